/*
 * Verifies the user's current phone number or email before a change: the user types the old
 * account, requests a code for it and confirms that code with the server. editType 7 selects phone
 * rules and any other value selects email, and both send Sms.create type 7. sendVerificationCode
 * checks the input against GlobalState.userInfo and records the account a code was sent to.
 * onClick compares later input with that account, and verifyOldAccount calls UserInfo.confirm
 * through NormalAsyncTask. Success is published on EventBus as a TabItem holding editType, the old
 * account and the code.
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
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.user.model.TabItem;
import com.galronor.kezhiphone.utils.SmsCountDownTimer;
import com.lzy.okgo.callback.StringCallback;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.RegularUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.model.Sms;
import galronor.netsdk.model.UserInfo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class OldAccountFragment extends LoadStatusFragment implements View.OnClickListener{

    private TextView getCodeView,nextStepView;
    private EditText oldAccountInput,codeInput;
    private UserInfo userInfo;
    /**
     * Countdown for the get-code view; it is replaced on each request and cancelled in onDestroy.
     */
    private SmsCountDownTimer countDownTimer;
    private String accountTypeName; //手机号或邮箱
    /**
     * Old account a code was last sent to, set on a successful send and again on each next-step
     * press. Once it is set, next-step rejects any other input.
     */
    private String verifiedOldAccount;
    private String validateCode;
    /**
     * The default 7 (phone) applies only without arguments; a bundle missing the key gives 0,
     * which is treated as email.
     */
    private int editType=7;

    @Override
    protected int setContentViewId() {
        return R.layout.modify_old_account_fragment;
    }

    /**
     * Only the mode is passed; the old account comes from user input.
     */
    public static OldAccountFragment newInstance(int editType){
        OldAccountFragment fragment=new OldAccountFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("editPhoneEmilType",editType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            editType=getArguments().getInt("editPhoneEmilType");
        }
    }


    private void initView(View view) {
        getCodeView=(TextView)view.findViewById(R.id.get_code);
        oldAccountInput=(EditText) view.findViewById(R.id.account_edit);
        codeInput=(EditText)view.findViewById(R.id.ver_code);
        nextStepView=(TextView)view.findViewById(R.id.submit);
        getCodeView.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a logged-in user the layout defaults stay, accountTypeName stays null and
        // sendVerificationCode returns early.
        userInfo = GlobalState.userInfo;
        if(userInfo==null){
            return;
        }
        if(editType==7){
            accountTypeName="手机号";
            nextStepView.setText("下一步");
            oldAccountInput.setHint("请输入旧手机号");
        }else{
            accountTypeName="邮箱";
            nextStepView.setText("下一步");
            oldAccountInput.setHint("请输入旧邮箱");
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
                // Code requests require initialization; offline presses re-enable the button and
                // show the no-network toast.
                if(GlobalState.isInitialized){
                    sendVerificationCode(oldAccountInput.getText().toString().trim());
                }else{
                    getCodeView.setEnabled(true);
                    ToastUtil.showNoNet();
                }
                break;
            case R.id.submit: //下一步
                // Acts only while the button label matches the next-step text set in
                // onActivityCreated.
                if(nextStepView.getText().toString().trim().equals("下一步")){
                    String oldAccount = oldAccountInput.getText().toString().trim();
                    String validateCode = codeInput.getText().toString().trim();
                    if (StringUtils.isEmpty(oldAccount)) {
                        ToastUtil.showShortToast(getContext(), "旧"+accountTypeName+"不可为空");
                        return;
                    }
                    // Example: if a code was sent to A and B is typed here, B is rejected. If no
                    // code was sent yet, any non-empty account goes on to the server check.
                    if (!StringUtils.isEmpty(verifiedOldAccount)&&!oldAccount.equals(verifiedOldAccount)) {
                        ToastUtil.showShortToast(getContext(), "旧"+accountTypeName+"不正确");
                        return;
                    }
                    if (StringUtils.isEmpty(validateCode)) {
                        ToastUtil.showShortToast(getContext(), "验证码不可为空");
                        return;
                    }
                    // Saved to fields that the background task and the posted TabItem read.
                    this.verifiedOldAccount=oldAccount;
                    this.validateCode=validateCode;
                    verifyOldAccount();
                }
                break;
        }
    }
    /**
     * 获取验证码
     */
    private void sendVerificationCode(final String oldAccount) {

        // Checks run in order: non-empty, logged-in user, format by editType, then equality with
        // the stored number or email. Any failure stops before a request is made.
        if (StringUtils.isEmpty(oldAccount)) {
            ToastUtil.showShortToast(getContext(), "旧"+accountTypeName+"不可为空");
            return;
        }
        if(userInfo==null){
            return;
        }
        if(editType==7){
            if(!RegularUtils.isMobile(oldAccount)){
                ToastUtil.showShortToast(getContext(), "请输入正确的旧手机号");
                return;
            }else{
                if(!userInfo.getMobileNumber().equals(oldAccount)&&nextStepView.getText().toString().trim().equals("下一步")){
                    ToastUtil.showShortToast(getContext(), "您输入旧手机号有误");
                    return;
                }
            }
        }else{
            if (!RegularUtils.isEmails(oldAccount)) {
                ToastUtil.showShortToast(getContext(), "请输入正确的旧邮箱");
                return;
            }else{
                if(!userInfo.getEmail().equals(oldAccount)&&nextStepView.getText().toString().trim().equals("下一步")){
                    ToastUtil.showShortToast(getContext(), "您请输入旧邮箱有误");
                    return;
                }
            }
        }
        // Cancelling first keeps an older countdown from also driving getCodeView.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        // A 60-second countdown with 1-second ticks, started only after the server accepts the
        // send.
        countDownTimer=new SmsCountDownTimer(60000,1000,getCodeView);

            // Type 7 is used for both phone and email here, unlike NewAccountFragment, which uses
            // 4 or 6.
            Sms.create(this,oldAccount,7, "", new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if(!TextUtils.isEmpty(s)&&response.isSuccessful()){
                        BaseResponse entity = (BaseResponse) ParseUtils.fromJson(s, new TypeToken<BaseResponse>() {}.getType());
                        // On failure the server description is shown, the countdown is ended with
                        // onFinish and the button label is reset.
                        if(entity.isSuccess()){
                            if(editType==7){
                                ToastUtil.showShortToast(getContext(), "验证码已经发送到您"+accountTypeName);
                            }else{
                                ToastUtil.showShortToast(getContext(), "邮箱验证码已发送到"+ oldAccount +"，请及时查看");
                            }
                            countDownTimer.start();
                            // Records which account the code went to, for the later check in
                            // onClick.
                            if(nextStepView.getText().toString().trim().equals("下一步")){
                                verifiedOldAccount=oldAccount;
                            }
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

    public void verifyOldAccount() {
        LoadingDialogUtils.showDetailLoading();
        // The confirm call takes 1 for phone (editType 7) and 2 for email.
        final int type = editType==7?1:2;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
            @Override
            public BaseResponse doInBackground() {
                // Only the code and type are sent; the old account itself is compared on the
                // client.
                return UserInfo.confirm(getCurrentActivity(),validateCode,type,null);
            }
            @Override
            public void onPostExecute(BaseResponse entity) {
                LoadingDialogUtils.cancel();
                if (entity != null && entity.isSuccess()) {
                    //旧账号验证通过后发送事件
                    EventBus.getDefault().post(new TabItem(editType,verifiedOldAccount,validateCode));
                } else {
                    // Falls back to the generic server-error text when the entity is null or has
                    // no description.
                    String throwable=entity==null?null:entity.getDescription();
                    ToastUtil.showShortToast(getContext(),entity != null && !StringUtils.isEmpty(throwable) ? entity.getDescription(): "服务器响应出错");
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        // Clears the inputs, hides the keyboard and stops the countdown so it no longer touches
        // getCodeView.
        super.onDestroy();
        KeyboardUtil.clearEditText(oldAccountInput);
        KeyboardUtil.clearEditText(codeInput);
        KeyboardUtil.closeKeyboard(oldAccountInput,getContext());
        KeyboardUtil.closeKeyboard(codeInput,getContext());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
