/*
 * Settings screen for account, notification and cache options. onCreate registers the fragment
 * with EventBus, onViewCreated runs initView to look up views and wire listeners, and each
 * onResume runs refreshBindingView to match the rows to the current login state and recompute the
 * cache size off the main thread. Row clicks go through onClick; the phone, email, logout and
 * password actions pass through handleOptionClick, which sends logged-out users to LoginActivity.
 * GlobalState.isRunning serves as the logged-in flag throughout, and GlobalState.userInfo supplies
 * the user data copied into currentUser.
 */
package com.galronor.kezhiphone.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.base.events.ToggleEvent;
import com.galronor.kezhiphone.ui.MainActivity;
import com.galronor.kezhiphone.ui.PrivacyActivity;
import com.galronor.kezhiphone.ui.dialogs.ConfirmDialog;
import com.galronor.kezhiphone.ui.integral.placeholder.IntegralPlaceholder;
import com.galronor.kezhiphone.ui.localbook.FileBeanManager;
import com.galronor.kezhiphone.ui.user.dialog.EventConfirmDialog;
import com.galronor.kezhiphone.ui.user.edit.ApiResult;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.ui.user.modify.ModifyUserInfoActivity;
import com.galronor.kezhiphone.utils.CacheUtils;
import com.galronor.kezhiphone.utils.LogUtils;
import com.lzy.okserver.R;
import com.suke.widget.SwitchButton;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.base.progressdialog.SweetAlertDialog;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.DialogUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends LoadStatusFragment implements View.OnClickListener{

	/**
	 * Read only in the logout callback: true finishes the host activity, false returns to
	 * MainActivity with clear-top; set through setAutoFinish.
	 */
	public boolean finishOnLogout;
	private SwitchButton switchPush,switchMessage;//消息推送开关、推荐开关
	private RelativeLayout layoutNickname,layoutPassword,layoutPhone,layoutEmail,
			                         maskLayout,layoutDeleteAccount,layoutUserAgreement,layoutBindAccount,
			                         layoutIdentity,layoutPrivacyPolicy,layoutSettings;
	private TextView textPhoneStatus, textEmailStatus,textLogout,textCacheSize;//绑定手机、绑定邮箱、退出登录、缓存大小
	private RelativeLayout layoutClearCache;//清除缓存布局
	private ImageView imgLoading;//注销账号时加载中动画
	private UserInfo currentUser;//当前的用户对象
	private ScrollView scrollView;//主体布局

	//配置邮箱,用户名中间部分换为*
	public static String maskEmail(String str){
		return str.replaceAll("(\\w?)(\\w+)(\\w)(@\\w+\\.[a-z]+(\\.[a-z]+)?)","$1****$3$4");
	}

	//配置手机号,中间4位换为*
	public static String maskPhone(String str){
		// Masks digits four to seven of each 11-digit run, e.g. "13812345678" becomes
		// "138****5678"; shorter numbers are returned unchanged.
		return str.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
	}

	//尚未绑定时的绑定操作-type:1:手机，其他：邮箱
	private void startModifyPhone(int type){
		// Used when the contact is not bound yet; passes code 5 for a phone (type 1) and code 6
		// for any other type, which means email.
		int code=6;
		if(type==1) code=5;
		ApiResult result=ApiResult.create();
		result.setCode(code);
		ModifyUserInfoActivity.start(getActivity(), result);
	}

	//已绑定时的修改操作-type:1:手机，其他：邮箱
	private void startModifyEmail(int type){
		// Used when the contact is already bound; passes code 7 for a phone (type 1) and code 8
		// for email.
		int code=8;
		if(type==1) code=7;
		ApiResult result=ApiResult.create();
		result.setCode(code);
		ModifyUserInfoActivity.start(getActivity(), result);
	}

	//绑定手机或邮箱-type:1:手机，其他：邮箱
	private void bindContact(int type){
		// Does nothing when logged out. Otherwise it refreshes currentUser and picks bind or
		// modify by whether the field is empty, e.g. type 2 with no email calls
		// startModifyPhone(2), which sends code 6.
		if(GlobalState.isRunning) {
			UserInfo currentUser_temp=GlobalState.userInfo;
			currentUser=currentUser_temp;
			if(type==1){
				if(StringUtils.isEmpty(currentUser.getMobileNumber()))
					startModifyPhone(type);
				else startModifyEmail(type);
			}else{
				if(StringUtils.isEmpty(currentUser.getEmail()))
					startModifyPhone(type);
				else startModifyEmail(type);
			}
		}
	}

	/**
	 * Must run before refreshBindingView, which uses scrollView and the status views;
	 * onViewCreated runs before onResume, which keeps that order.
	 */
	private void initView(View v){
		switchPush = v.findViewById(R.id.switch_msg_push);
		switchMessage = v.findViewById(R.id.switch_msg);
		layoutIdentity = v.findViewById(R.id.layout_identification);
		layoutNickname = v.findViewById(R.id.layout_personal);
		layoutPrivacyPolicy = v.findViewById(R.id.layout_private_policy);
		maskLayout = v.findViewById(R.id.layout_mask);
		layoutPassword = v.findViewById(R.id.layout_password);
		layoutPhone = v.findViewById(R.id.layout_phone);
		layoutEmail = v.findViewById(R.id.layout_email);
		layoutDeleteAccount = v.findViewById(R.id.layout_delete_account);
		textPhoneStatus = v.findViewById(R.id.text_status_phone);
		textEmailStatus = v.findViewById(R.id.text_status_email);
		textLogout = v.findViewById(R.id.text_log_out);
		imgLoading = v.findViewById(R.id.img_loading);
		layoutBindAccount = v.findViewById(R.id.layout_bind_account);
		layoutClearCache = v.findViewById(R.id.layout_clear_cache);
		textCacheSize = v.findViewById(R.id.text_cache_size);
		layoutUserAgreement = v.findViewById(R.id.layout_user_agreement);
		layoutSettings = v.findViewById(R.id.layout_setting);
		scrollView = v.findViewById(R.id.scrollView);

		//设置监听
		layoutNickname.setOnClickListener(this);
		layoutPassword.setOnClickListener(this);
		layoutPhone.setOnClickListener(this);
		layoutEmail.setOnClickListener(this);
		layoutDeleteAccount.setOnClickListener(this);
		layoutBindAccount.setOnClickListener(this);
		textLogout.setOnClickListener(this);
		layoutClearCache.setOnClickListener(this);
		layoutIdentity.setOnClickListener(this);
		layoutPrivacyPolicy.setOnClickListener(this);
		layoutUserAgreement.setOnClickListener(this);
		layoutSettings .setOnClickListener(this);
		// 遮罩层拦截触摸，防止加载动画时点击其他按钮
		maskLayout.setOnTouchListener((View v1, MotionEvent event) -> true);
		// Initial states are set before the listeners are attached, so restoring stored values
		// does not fire them or post events.
		switchPush.setChecked(StoragePaths.isUmengMessageEnabled());
		switchMessage.setChecked(StoragePaths.isRecommendEnabled());
		// 设置开关监听
		switchPush.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				LogUtils.info("SettingFragment", "onCheckedChanged: b:" + isChecked);
				switchPush.setChecked(isChecked);
				// The push preference is applied through AppContext at once, with no confirmation,
				// unlike the recommendation switch.
				AppContext.getInstance().setPushEnabled(isChecked);
			}
		});

		// 设置开关监听
		switchMessage.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				LogUtils.info("SettingFragment", "onCheckedChanged: b:" + isChecked);
				// Turning recommendations off waits for confirmation. Cancel dismisses and turns
				// the switch back on, which runs this listener again with true.
				if( !isChecked ){
					//关闭前弹窗确认
					ConfirmDialog dialog = new ConfirmDialog(getCurrentActivity(), 0);
					dialog.setConfirmListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// The stored preference only changes here on confirm; while the dialog
							// is open the switch already shows off but the saved value is still
							// on.
							StoragePaths.setRecommendEnabled(isChecked);
							EventBus.getDefault().post(new ToggleEvent(false));
						}
					});

					dialog.setCancelListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							switchMessage.setChecked(true);
						}
					});
					dialog.show();
				}else{
					// Turning on saves and broadcasts immediately; this branch also runs when the
					// cancel handler switches it back on.
					StoragePaths.setRecommendEnabled(isChecked);
					EventBus.getDefault().post(new ToggleEvent(true));
				}
			}
		});
	}

	//页面项点击时操作
	private void handleOptionClick(View v){
		// Only the password, phone, email and logout ids are handled; any other id falls through
		// with no action.
		if(!GlobalState.isRunning){
			LoginActivity.launch(getCurrentActivity());
		}else{
			switch (v.getId()){
				case R.id.layout_password:
					openModifyPassword();
					break;
				case R.id.layout_phone://绑定手机
					bindContact(1);
					break;
				case R.id.layout_email://绑定邮箱
					bindContact(2);
					break;
				case R.id.text_log_out://退出登录
					DialogUtils.showWarning("退出登录","确认退出当前账号",new SweetAlertDialog.OnSweetClickListener(){

						@Override
						public void onClick(SweetAlertDialog sweetAlertDialog) {
							DialogUtils.cancel();
							// Clears the third-party OAuth state before logging out; the logout
							// callback then closes or redirects according to finishOnLogout.
							UserLoginManager.deleteWeixinOauth(AppContext.getInstance(), getActivity());
							UserLoginManager.logout(true, new Consumer() {
								@Override
								public void accept(Object o) throws Exception {
									//退出成功，关闭页面或跳转至主页
									if(finishOnLogout)
										getCurrentActivity().finish();
									else
									    ActivityUtils.backActivityWithClearTop(getCurrentActivity(), MainActivity.class);
								}
							});
						}},null).show();

					break;
			}
		}

	}

	//删除账号，先注销当前账号，再删除本地数据库中的资源列表
	private void deleteAccount(){
		// The visible mask swallows touches (see initView) so no other row can be tapped while the
		// delete request runs.
		maskLayout.setVisibility(View.VISIBLE);
		startAnimation(imgLoading);
		NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>(){
			//注销当前账号
			@Override
			public String doInBackground() {
				// A null response is reported as a network problem; a failed response shows the
				// server's description.
				BaseResponse ret = UserInfo.delete(SettingFragment.this, "" + GlobalState.userInfo.getId(), null);
				if (ret != null) {
					if (ret.isSuccess()) {
						return "账号注销成功";
					} else {
						return ret.getDescription();
					}
				}
				return "当前网络不稳定，请稍后再试";
			}

			@Override
			public void onPostExecute(String result) {
				maskLayout.setVisibility(View.GONE);
				stopAnimation(imgLoading);
				// Success is recognised only by matching the exact string returned from
				// doInBackground, so that string also acts as the status.
				if("账号注销成功".equals(result)){
					// Posts the deletion event and closes the activity before clearing the local
					// file list and logging out; the toast is shown from the logout callback.
					EventBus.getDefault().post(new IntegralPlaceholder());
					getCurrentActivity().finish();
					//清空本地资源列表并退出登录
					FileBeanManager.create().deleteAll();
					UserLoginManager.deleteWeixinOauth(AppContext.getInstance(), getActivity());
					UserLoginManager.logout(true, new Consumer() {
						@Override
						public void accept(Object o) throws Exception {
							ToastUtil.showLongToast(getCurrentActivity(),"注销成功");
						}
					});
				}else
					ToastUtil.showShortToast(getCurrentActivity(), result);
			}
		});

	}

	//修改登录密码
	private void openModifyPassword(){
		// Code 4 opens password editing in ModifyUserInfoActivity.
		ApiResult result=ApiResult.create();
		result.setCode(4);
		ModifyUserInfoActivity.start(getActivity(), result);
	}

	//更新view绑定信息并计算缓存
	private void refreshBindingView(){
		// Resets to the logged-out defaults first, so after a logout the bind and delete rows are
		// hidden and the labels lose any old masked values.
		layoutBindAccount.setVisibility(View.GONE);
		layoutDeleteAccount.setVisibility(View.GONE);
		textPhoneStatus.setText("绑定手机");
		textEmailStatus.setText("绑定邮箱");
		if(GlobalState.isRunning){
			RelativeLayout.LayoutParams paramsLayout=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			// When logged in, the scroll view gets a 50dp bottom margin; the logged-out branch
			// sets it back to zero.
			paramsLayout.setMargins(0,0,0, PxDpUtils.dipToPx(AppContext.getInstance(),50));
			scrollView.setLayoutParams(paramsLayout);
			layoutDeleteAccount.setVisibility(View.VISIBLE);
			layoutBindAccount.setVisibility(View.VISIBLE);
			currentUser=GlobalState.userInfo;
			if(!StringUtils.isEmpty(currentUser.getMobileNumber()))
				textPhoneStatus.setText("修改绑定手机" + "   " + maskPhone(currentUser.getMobileNumber()));
			if(!StringUtils.isEmpty(currentUser.getEmail()))
				textEmailStatus.setText("修改绑定邮箱" + "   " + maskEmail(currentUser.getEmail()));
		}else{
			RelativeLayout.LayoutParams paramsLayout=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT);
			paramsLayout.setMargins(0,0,0,0);
			scrollView.setLayoutParams(paramsLayout);
		}
		//查询缓存
		NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>() {
			@Override
			public String doInBackground() {
				// If the size calculation throws, "0KB" is shown instead.
				String cache="0KB";
				try {
					cache = CacheUtils.getTotalCacheSize(AppContext.getInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
				return cache;
			}

			@Override
			public void onPostExecute(String result) {
				textCacheSize.setText(result);
			}
		});
	}

	//设置退出登录时是否自己关闭页面
	public void setAutoFinish(boolean flag){ finishOnLogout = flag; }

	//页面控件监听
	@Override
	public void onClick(View v) {

		// Some cases check login themselves and others rely on handleOptionClick; layout_personal
		// opens the editor with code 15 after preparing storage dirs, with no login check.
		switch (v.getId()){

		  case R.id.layout_personal:
			    StoragePaths.initDirs(AppContext.context);
			    ApiResult result=ApiResult.create();
			    result.setCode(15);
				ModifyUserInfoActivity.start(getActivity(), result);
			break;
		  case R.id.layout_password://已登录时修改密码，否则跳转登录
				// Requires a non-null userInfo as well as isRunning, a stricter check than
				// handleOptionClick makes.
				if(GlobalState.isRunning&&GlobalState.userInfo!=null)
		 			handleOptionClick(layoutPassword);
				else
			        LoginActivity.launch(getActivity());
				break;
		  case R.id.layout_phone:
			 	handleOptionClick(layoutPhone);
				break;
		  case R.id.layout_email:
			    handleOptionClick(layoutEmail);
				break;
		  case R.id.text_log_out:
			  	handleOptionClick(textLogout);
				break;
		  case R.id.layout_delete_account:
				// No login check is made here; the row is only made visible by refreshBindingView
				// when logged in.
				EventConfirmDialog confirm=new EventConfirmDialog(getCurrentActivityNotEmpt(),"");
				confirm.show();
				confirm.setOnSuccessListener(new EventConfirmDialog.OnSuccessListener() {
					@Override
					public void onSuccessChange() {
					    confirm.dismiss();
					    deleteAccount();
					}
				});
				break;
		  case R.id.layout_clear_cache:
				com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog confirm1=new com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog(getCurrentActivityNotEmpt(),"确认清除缓存");
				confirm1.show();
				confirm1.setOnSuccessListener(new com.galronor.kezhiphone.ui.user.dialog.ConfirmDialog.OnSuccessListener() {
					@Override
					public void onSuccessChange() {
						// After clearing, the size is recomputed on the main thread; if that
						// throws, the old size text stays.
						CacheUtils.clearCache2(getCurrentActivity());

						try {
							textCacheSize.setText(CacheUtils.getTotalCacheSize(AppContext.getInstance()));
						} catch (Exception e) {
							e.printStackTrace();
						}
						confirm1.dismiss();
						DialogUtils.cancel();
						ToastUtil.showShortToast(getCurrentActivity(),"缓存已清除");
					}
				});
				break;
		  case R.id.layout_identification:
				if(GlobalState.isRunning&&GlobalState.userInfo!=null)
		 		   IdentificationActivity2.start(getCurrentActivity());
				else
				   LoginActivity.launch(getActivity());
				break;
		  case R.id.layout_private_policy:
				// PrivacyActivity gets 1 for the privacy policy and 2 for the user agreement.
				PrivacyActivity.start(getCurrentActivity(),1);
				break;
		  case R.id.layout_user_agreement:
				PrivacyActivity.start(getCurrentActivity(),2);
				break;
		  case R.id.layout_setting:
		  		if(GlobalState.isRunning&&GlobalState.userInfo!=null)
		 		   ViewSetActivity.start(getCurrentActivity());
				else
				   LoginActivity.launch(getActivity());
				break;
			default:
				break;
		}
	}

	//订阅账号注销事件，此处无需处理
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(IntegralPlaceholder event) {
	}

	/**
	 * Layout whose view ids initView looks up.
	 */
	@Override
	protected int setContentViewId() {
		return R.layout.splash_user;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// EventBus rejects registering a class with no @Subscribe methods, which the empty
		// IntegralPlaceholder handler supplies.
		super.onCreate(savedInstanceState);
		// 注册 EventBus
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroyView() {
		// Paired with the registration in onCreate.
		super.onDestroyView();
		// 反注册 EventBus
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so changes made in the login or edit screens show up when
		// returning here.
		refreshBindingView();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are wired before showSuccess switches the load-status base class to its content
		// state.
		initView(view);
		showSuccess();
	}
}
