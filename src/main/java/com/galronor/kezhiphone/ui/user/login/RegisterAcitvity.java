/*
 * Registers a new account from a phone number or email, a verification code and a password typed
 * twice. The send-code button runs sendVerifyCode. It classifies the account, builds a 60-second
 * SmsCountDownTimer and requests a code through Sms.create, starting the countdown only when the
 * server reports success. The register button runs register, which checks every field locally
 * before calling UserInfo.reg behind a loading dialog. A successful registration and the back
 * control both go through onBackPressed, which reopens the login screen and closes this one;
 * onDestroy clears the inputs and cancels any running countdown.
 */
package com.galronor.kezhiphone.ui.user.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.utils.LogUtils;
import com.galronor.kezhiphone.utils.SmsCountDownTimer;
import com.lzy.okgo.callback.StringCallback;

import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.RegularUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.TextWatcherUtils;
import hc.library.common.utils.ToastUtil;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.model.Sms;
import galronor.netsdk.model.UserInfo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 常规注册
 */
public class RegisterAcitvity extends TitleBar1Activity implements View.OnClickListener {

    private EditText phoneEditText, passwordEditText, confirmPasswordEditText, codeEditText;
    private TextView backButton, sendCodeButton, registerButton;
    /**
     * A value of 0 after classification means the input matched neither pattern, and
     * sendVerifyCode then stops before any request.
     */
    private int accountKind = 0;                    //暂存账号类型(1:手机号，2、邮箱)
    /**
     * register writes it before the password checks, so it holds the code even when a later check
     * fails; UserInfo.reg receives this value.
     */
    private String verifyCode;                      //暂存验证码
    private SmsCountDownTimer codeTimer;            //验证码发送倒计时
    /**
     * Read only by the success toast, so the message names the channel the code went to.
     */
    private String accountName;                     //暂存账号类型名称


    //获取验证码
    private void sendVerifyCode(String account) {
        // Empty input is rejected here, before any classification or timer work.
        if (StringUtils.isEmpty(account)) {
            ToastUtil.showShortToast(getCurrentActivity(), "手机号或邮箱不可为空");
            return;
        }
        // Reset on every call so a kind left from an earlier input never carries over.
        accountKind = 0;
        //判断账号类型
        if (RegularUtils.isMobile(account)) {
            accountKind = 1;
            accountName = "手机";
        }
        // Email is tested after mobile, so an input matching both patterns ends as kind 2 with the
        // email name.
        if (RegularUtils.isEmails(account)) {
            accountKind = 2;
            accountName = "邮箱";
        }
        if (accountKind == 0) {
            ToastUtil.showShortToast(getCurrentActivity(), "请输入正确的手机号或邮箱");
            return;
        }
        // Stops the earlier countdown so a repeated tap never leaves two timers driving
        // sendCodeButton.
        if(codeTimer != null){
            codeTimer.cancel();
        }

        //开始发送验证码
        codeTimer = new SmsCountDownTimer(60 * 1000, 1000, sendCodeButton);
        Sms.create(this, account, 1, "", new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body or a non-2xx status counts as failure: the toast shows the HTTP
                // status message, the timer's onFinish is called directly and the label is set
                // back so the user can ask again.
                if (TextUtils.isEmpty(s) || !response.isSuccessful()) {
                    if (response != null) {
                        ToastUtil.showShortToast(getCurrentActivity(), response.message());
                    } else {
                        ToastUtil.showServerError();
                    }
                    codeTimer.onFinish();
                    sendCodeButton.setText("获取验证码");
                    return;
                }
                // The body is parsed as a plain BaseResponse; only its success flag and
                // Description are read.
                BaseResponse res = ParseUtils.fromJson(s,new TypeToken<BaseResponse>(){}.getType());
                if (res.isSuccess()) {
                    ToastUtil.showShortToast(getCurrentActivity(), "验证码已经发送到您" + accountName);
                    codeTimer.start();
                } else {
                    ToastUtil.showShortToast(getCurrentActivity(), res.Description);
                    codeTimer.onFinish();
                    sendCodeButton.setText("获取验证码");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport errors reset the button the same way as a refused request, then show
                // the generic server error.
                codeTimer.onFinish();
                sendCodeButton.setText("获取验证码");
                ToastUtil.showServerError();
            }
        });
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_register_layout;
    }

    private void initViews() {
        sendCodeButton = (TextView) findViewById(R.id.id_register_send_code_btn);
        phoneEditText = (EditText) findViewById(R.id.id_login_phone_number_et);
        codeEditText = (EditText) findViewById(R.id.id_register_code_et);
        passwordEditText = (EditText) findViewById(R.id.id_register_new_password_et);
        confirmPasswordEditText = (EditText) findViewById(R.id.id_register_password_again_et);
        registerButton = (TextView) findViewById(R.id.id_register_btn);
        // The back control is looked up by a numeric id, and onClick matches the same number, so
        // both places must change together.
        backButton = (TextView) findViewById(2131231472);

        sendCodeButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        passwordEditText.addTextChangedListener(new TextWatcherUtils(2,passwordEditText));
        confirmPasswordEditText.addTextChangedListener(new TextWatcherUtils(2,confirmPasswordEditText));

    }


    //注册操作
    private void register() {
        // All four inputs are trimmed, so surrounding spaces never count toward the password
        // length or the match check.
        String phone = phoneEditText.getText().toString().trim();
        String code = codeEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String confirmPassword = confirmPasswordEditText.getText().toString().trim();

        // Checked before any field, so uninitialised global state stops here with a network error
        // whatever the inputs are.
        if (!GlobalState.isInitialized) {
            ToastUtil.showNetworkError();
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.showShortToast(getCurrentActivity(), "手机号或邮箱不可为空");
            return;
        }
        // Either format is accepted without recording which one; the server receives the account
        // as typed.
        if (RegularUtils.isMobile(phone) || RegularUtils.isEmails(phone)) {
        } else {
            ToastUtil.showShortToast(getCurrentActivity(), "请输入正确的手机号或邮箱");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showShortToast(getCurrentActivity(), "验证码不可为空");
            return;
        }
        verifyCode = code;
        if (StringUtils.isEmpty(password)) {
            ToastUtil.showShortToast(getCurrentActivity(), "密码不可为空");
            return;
        }
        if (StringUtils.isEmpty(confirmPassword)) {
            ToastUtil.showShortToast(getCurrentActivity(), "确认密码不可为空");
            return;
        }

        // Compares the trimmed texts exactly, case included.
        if (!password.equals(confirmPassword)) {
            ToastUtil.showShortToast(getCurrentActivity(), "密码和确认密码不匹配");
            return;
        }

        // Accepts 6 to 16 characters: length 5 falls to the else toast, 16 passes and 17 is
        // refused.
        if (password.length() > 5 && password.length() <= 16) {
            // Every answer below cancels this dialog; success leaves the way back does.
            LoadingDialogUtils.showDetailLoading();
            UserInfo.reg(this, phone, password, verifyCode, "", "", new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Unlike the parsed-failure path below, this one shows a fixed message instead
                    // of server text.
                    if (StringUtils.isEmpty(s) || !response.isSuccessful()) {
                        LoadingDialogUtils.cancel();
                        ToastUtil.showShortToast(getCurrentActivity(), "注册失败");
                        return;
                    }
                    BaseResponse<UserInfo> res = ParseUtils.fromJson(s,new TypeToken<BaseResponse<UserInfo>>(){}.getType());
                    // Success false keeps the user on the form and shows the server Description;
                    // success returns through onBackPressed.
                    if(!res.Success)
                    {
                        LoadingDialogUtils.cancel();
                        LogUtils.info("RegisterAcitvity", "onSuccess: " + res.Description);
                        ToastUtil.showShortToast(getCurrentActivity(),res.Description);
                    } else {
                        LoadingDialogUtils.cancel();
                        onBackPressed();
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Closes the dialog, then shows the exception message as the toast text.
                    super.onError(call, response, e);
                    LoadingDialogUtils.cancel();
                    LogUtils.info("RegisterAcitvity", "onError: " + e.getMessage());
                    ToastUtil.showShortToast(getCurrentActivity(),e.getMessage());
                }
            });
        } else {
            ToastUtil.showShortToast(getCurrentActivity(), "密码为6-16位数字或英文");
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then opens login through LoginActivity.start3 and
        // finishes the current activity, so both the back control and a successful registration
        // end on the login screen.
        super.onBackPressed();
        LoginActivity.start3(getCurrentActivity());
        getCurrentActivity().finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131231472:
                onBackPressed();
                break;
            case R.id.id_register_send_code_btn:     //发送验证码
                if (GlobalState.isInitialized) {
                    sendVerifyCode(phoneEditText.getText().toString().trim());
                } else {
                    // No request is made without initialised global state; the button is
                    // re-enabled and a no-network toast is shown.
                    sendCodeButton.setEnabled(true);
                    ToastUtil.showNoNet();
                }
                break;
            case R.id.id_register_btn:
                register();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().unregister(this);
        initViews();
        setTitle("注册");
        showDefaultBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties and hides the keyboard for each input; the timer is cancelled last so no tick
        // touches sendCodeButton after the activity is gone.
        KeyboardUtil.clearEditText(phoneEditText);
        KeyboardUtil.clearEditText(codeEditText);
        KeyboardUtil.clearEditText(passwordEditText);
        KeyboardUtil.clearEditText(confirmPasswordEditText);
        KeyboardUtil.closeKeyboard(phoneEditText, getApplicationContext());
        KeyboardUtil.closeKeyboard(codeEditText, getApplicationContext());
        KeyboardUtil.closeKeyboard(passwordEditText, getApplicationContext());
        KeyboardUtil.closeKeyboard(confirmPasswordEditText, getApplicationContext());
        EventBus.getDefault().unregister(this);
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
