/*
 * Collects a new phone number or email plus a verification code and submits it as the account
 * change for the logged-in user. editType picks the mode: 5 and 7 use phone rules and SMS type 4,
 * and any other value uses email rules and SMS type 6. submit() maps modes 5, 6, 7 and 8 to
 * separate server calls. The get-code button sends a code through Sms.create and drives a
 * 60-second countdown. The submit button runs the chosen call through NormalAsyncTask and, on
 * success, updates GlobalState.userInfo and the saved login data, posts AccountModifiedEvent and
 * replaces the hosting activity.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.user.event.AccountModifiedEvent;
import com.galronor.kezhiphone.utils.AesCrypto;
import com.galronor.kezhiphone.utils.SmsCountDownTimer;
import com.lzy.okgo.callback.StringCallback;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.RegularUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.model.Sms;
import galronor.netsdk.model.UserInfo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewAccountFragment extends LoadStatusFragment implements View.OnClickListener{

    private TextView getCodeView,submitView;
    private EditText newAccountInput,codeInput;
    private String accountTypeName;
    /**
     * Mode selector read from the arguments: 5 or 7 means phone, and any other value means email.
     * The default of 5 applies only when there are no arguments; a bundle without the key yields
     * 0, which is treated as email.
     */
    private int editType=5;
    /**
     * Countdown bound to the get-code view; it is replaced on every code request and cancelled in
     * onDestroy.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Stored uid read in onActivityCreated; whether it is empty decides which bind call mode 7
     * uses.
     */
    private String currentUid;
    /**
     * Account and code captured from the inputs at submit time; submit() reads these fields rather
     * than the views.
     */
    private String newAccount;
    private String validateCode;
    /**
     * Snapshot of GlobalState.userInfo, used to reject a new account equal to the current one, and
     * replaced by the server's copy after a successful mode 5 or 7 change.
     */
    private UserInfo userInfo;
    /**
     * SMS type passed to Sms.create: 4 for phone and 6 for email, set in onActivityCreated.
     */
    private int smsType=4;

    @Override
    protected int setContentViewId() {
        return R.layout.modify_new_account_fragment;
    }

    /**
     * Packs the mode and the old account and code into the fragment arguments, so they survive
     * fragment recreation.
     */
    public static NewAccountFragment newInstance(int editType,String oldAccount,String oldValidateCode){
        NewAccountFragment fragment=new NewAccountFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("editMobileEmilType",editType);
        bundle.putString("oldAccount",oldAccount);
        bundle.putString("oldValidateCode",oldValidateCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        if(getArguments()!=null){
            editType=getArguments().getInt("editMobileEmilType");
            getArguments().getString("oldAccount");
            getArguments().getString("oldValidateCode");
        }
    }

    private void initView(View view) {
        getCodeView=(TextView)view.findViewById(R.id.get_code);
        newAccountInput=(EditText) view.findViewById(R.id.account_edit);
        codeInput=(EditText)view.findViewById(R.id.ver_code);
        submitView=(TextView)view.findViewById(R.id.submit);
        getCodeView.setOnClickListener(this);
        submitView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userInfo = GlobalState.userInfo;
        // The key is the class simple name plus "uid", e.g. "UserLoginManageruid"; the empty
        // default means no stored uid.
        currentUid= SPUtils.getString(AppContext.getInstance(),UserLoginManager.class.getSimpleName()+"uid","");
        // Without a logged-in user the labels and hints stay as in the layout, accountTypeName
        // stays null and smsType keeps 4.
        if(userInfo==null){
            return;
        }
        // The views used here exist because onViewCreated, which binds them, runs before
        // onActivityCreated.
        if(editType==5||editType==7){
            smsType=4;
            accountTypeName="手机号";
            submitView.setText("提交");
            newAccountInput.setHint("请输入新手机号");
        }else {
            smsType=6;
            accountTypeName="邮箱";
            submitView.setText("提交");
            newAccountInput.setHint("请输入新邮箱");
            codeInput.setHint("请输入邮箱收到的验证码");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        showSuccess();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code: //获取验证码
                if(GlobalState.isInitialized){
                    // Validation and the request both happen in sendVerificationCode; the input is
                    // trimmed first.
                    sendVerificationCode(newAccountInput.getText().toString().trim());
                }else{
                    // Offline path: re-enables the get-code button and shows the no-network toast
                    // without sending anything.
                    getCodeView.setEnabled(true);
                    ToastUtil.showNoNet();
                }
                break;
            case R.id.submit: //提交更改
                if(GlobalState.isInitialized){
                    String newAccount = newAccountInput.getText().toString().trim();
                    String validateCode = codeInput.getText().toString().trim();
                    if (StringUtils.isEmpty(newAccount)) {
                        ToastUtil.showShortToast(getContext(), "新"+accountTypeName+"不可为空");
                        return;
                    }
                    if (StringUtils.isEmpty(validateCode)) {
                        ToastUtil.showShortToast(getContext(), "验证码不可为空");
                        return;
                    }
                    // Saved to fields so the background task in submit() sees the exact values
                    // that passed these checks.
                    this.newAccount=newAccount;
                    this.validateCode=validateCode;
                    submit();
                }else{
                    getCodeView.setEnabled(true);
                    ToastUtil.showNoNet();
                }
                break;
        }
    }
    /**
     * 获取验证码
     */
    private void sendVerificationCode(final String newAccount) {

        // Checks run in order: non-empty, then phone or email format by editType, then not equal
        // to the current account. The first failure shows a toast and stops before any request.
        if (StringUtils.isEmpty(newAccount)) {
            ToastUtil.showShortToast(getContext(), "新"+accountTypeName+"不可为空");
            return;
        }
        if(editType==7||editType==5){
            if(!RegularUtils.isMobile(newAccount)){
                ToastUtil.showShortToast(getContext(), "请输入正确的新手机号");
                return;
            }else{
                // The same-number check applies only while the user has a stored number and the
                // submit label reads as set in onActivityCreated.
                if(userInfo!=null&&!StringUtils.isEmpty(userInfo.getMobileNumber())&&userInfo.getMobileNumber().equals(newAccount)&&submitView.getText().toString().trim().equals("提交")){
                    ToastUtil.showShortToast(getContext(), "新手机号不可和旧手机号相同");
                    return;
                }
            }
        }else{
            if (!RegularUtils.isEmails(newAccount)) {
                ToastUtil.showShortToast(getContext(), "请输入正确的新邮箱");
                return;
            }else{
                if(userInfo!=null&&!StringUtils.isEmpty(userInfo.getEmail())&&userInfo.getEmail().equals(newAccount)&&submitView.getText().toString().trim().equals("提交")){
                    ToastUtil.showShortToast(getContext(), "新邮箱不可和旧邮箱相同");
                    return;
                }
            }
        }
        // Cancelling the previous timer keeps two countdowns from writing to the same view when
        // the button is pressed again.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        // 60,000 ms in total with 1,000 ms ticks, i.e. 60 updates of getCodeView; the timer is
        // started only after the server confirms the send.
        countDownTimer=new SmsCountDownTimer(60000,1000,getCodeView);

            Sms.create(this,newAccount, smsType, "", new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // A non-empty body with an HTTP success code is parsed as BaseResponse;
                    // anything else shows the HTTP message or a server-error toast.
                    if(!TextUtils.isEmpty(s)&&response.isSuccessful()){
                        BaseResponse entity = (BaseResponse) ParseUtils.fromJson(s, new TypeToken<BaseResponse>() {}.getType());
                        // An unparseable body ends the countdown through onFinish without it ever
                        // having been started.
                        if(entity==null){
                            ToastUtil.showShortToast(getContext(), "获取验证码失败！");
                            countDownTimer.onFinish();
                            return;
                        }
                        if(entity.isSuccess()){
                            if(smsType==6){
                                ToastUtil.showShortToast(getContext(), "邮箱验证码已发送到"+ newAccount + "，请及时查看");
                            }else{
                                ToastUtil.showShortToast(getContext(), "验证码已经发送到您"+accountTypeName);
                            }
                            countDownTimer.start();
                            // Records the account the code went to; submit() still uses the value
                            // typed at submit time.
                            NewAccountFragment.this.newAccount =newAccount;
                        }else{
                            ToastUtil.showShortToast(getContext(), entity.Description);
                            countDownTimer.onFinish();
                            getCodeView.setText("获取验证码");
                        }
                    }else{
                        if (response != null) {
                            ToastUtil.showShortToast(getContext(), response.message());
                        } else {
                            ToastUtil.showServerError();
                        }
                        countDownTimer.onFinish();
                        getCodeView.setText("获取验证码");
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtil.showServerError();
                }
            });

    }

    /**
     * 提交更改
     *
     */
    private void submit() {
        // The loading dialog is dismissed at the start of onPostExecute, on both success and
        // failure.
        LoadingDialogUtils.showDetailLoading();
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
            @Override
            public BaseResponse doInBackground() {
                BaseResponse entity = null;
                // Chooses the server call by editType; any other value leaves entity null, which
                // onPostExecute reports with the generic server-error toast.
                switch (editType){
                    case 5: //修改手机号
                        entity = UserInfo.update1(getCurrentActivity(), newAccount,validateCode,null);
                        break;
                    case 6: //绑定邮箱
                        entity = UserInfo.bindEmail(getCurrentActivity(), newAccount,validateCode,null);
                        break;
                    case 7: //绑定手机号
                        // With no stored uid, bindNum is used; otherwise the uid is encrypted with
                        // AesCrypto and passed to bind.
                        if(StringUtils.isEmpty(currentUid)){
                            entity = UserInfo.bindNum(getCurrentActivity(), newAccount,validateCode,null);
                        }else{
                            try {
                                entity = UserInfo.bind(getCurrentActivity(),newAccount,validateCode,""+ AesCrypto.encrypt("YOUR_UID_ENCRYPTION_KEY",currentUid),null);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        break;
                    case 8: //绑定邮箱
                        entity = UserInfo.bindEmail(getCurrentActivity(), newAccount,validateCode,null);
                        break;
                }
                return entity;
            }

            @Override
            public void onPostExecute(BaseResponse entity) {
                LoadingDialogUtils.cancel();
                if (entity != null && entity.isSuccess()) {
                    ToastUtil.showShortToast(getContext(), "提交成功");
                    // Modes 5 and 7 adopt the returned UserInfo when there is one, then set the
                    // new number on both the global and local copies. Modes 6 and 8 only set the
                    // email.
                    switch (editType){
                        case 5:
                            if(entity.getData()!=null){
                                UserInfo userInfoTemp= (UserInfo) entity.getData();
                                GlobalState.userInfo=userInfoTemp;
                                userInfo=(UserInfo) entity.getData();
                            }
                            GlobalState.userInfo.setMobileNumber(newAccount);
                            userInfo.setMobileNumber(newAccount);
                            break;
                        case 6:
                            GlobalState.userInfo.setEmail(newAccount);
                            userInfo.setEmail(newAccount);
                            break;
                        case 7:
                            if(entity.getData()!=null){
                                UserInfo userInfoTemp= (UserInfo) entity.getData();
                                GlobalState.userInfo=userInfoTemp;
                                userInfo=(UserInfo) entity.getData();
                            }
                            GlobalState.userInfo.setMobileNumber(newAccount);
                            userInfo.setMobileNumber(newAccount);
                            break;
                        case 8:
                            GlobalState.userInfo.setEmail(newAccount);
                            userInfo.setEmail(newAccount);
                            break;
                    }
                    // Persists the new account under the class simple name plus "account", then
                    // saves the updated user and announces the change before leaving.
                    SPUtils.putString(AppContext.getInstance(),UserLoginManager.class.getSimpleName()+"account", NewAccountFragment.this.newAccount);
                    UserLoginManager.saveUserInfo(userInfo);
                    EventBus.getDefault().post(new AccountModifiedEvent());
                    // getActivity() returns null once the fragment is detached, so navigation is
                    // skipped in that case.
                    if(getActivity()!=null){
                        ModifySucceedActivity.start(getActivity(),editType);
                        getActivity().finish();
                    }
                } else {
                    // The server description is shown when present; a null entity or an empty
                    // description falls back to the generic message.
                    String throwable=entity==null?null:entity.getDescription();
                    ToastUtil.showShortToast(getContext(),entity != null && !StringUtils.isEmpty(throwable) ? entity.getDescription(): "服务器响应出错");
                }
            }
        });
    }

    //EventBus 注册需要至少一个订阅方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AccountModifiedEvent event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
        KeyboardUtil.clearEditText(newAccountInput);
        KeyboardUtil.clearEditText(codeInput);
        KeyboardUtil.closeKeyboard(newAccountInput,getContext());
        KeyboardUtil.closeKeyboard(codeInput,getContext());
        // Cancelling stops the countdown from updating getCodeView after the fragment is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
