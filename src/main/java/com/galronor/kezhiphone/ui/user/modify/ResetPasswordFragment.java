/*
 * Lets the user request a verification code for a mobile number or e-mail and then set a new
 * password, either resetting a forgotten one or changing the current account's. onCreate turns the
 * "param1" argument into flowMode, which picks both the request type passed to Sms.create and the
 * server call made in submit. sendVerifyCode checks the account and starts a 60-second countdown
 * on the code button once the server accepts. submit checks every field and runs the request in
 * the background. On success it stores the encrypted password, logs out after 500 ms and closes
 * the screen. EventBus registration in onCreate is paired with unregistration in onDestroy.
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
import com.galronor.kezhiphone.ui.user.event.PasswordChangedEvent;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.utils.AesCrypto;
import com.galronor.kezhiphone.utils.SmsCountDownTimer;
import com.lzy.okgo.callback.StringCallback;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.RegularUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.TextWatcherUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.model.Sms;
import galronor.netsdk.model.UserInfo;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ResetPasswordFragment extends LoadStatusFragment implements View.OnClickListener{
    private TextView codeButton;
    private EditText accountInput;
    private EditText codeInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private TextView submitButton;
    // 0: not recognised, 1: mobile number, 2: e-mail
    private int accountKind = 0;
    /**
     * Set together with accountKind and shown in the toast confirming that the code was sent.
     */
    private String accountKindLabel;
    /**
     * Copied from the code field in submit, because the background task reads it from this field
     * rather than from the view.
     */
    private String verifyCode;
    // 2: reset a forgotten password, 3: change the password of the current account
    private int flowMode = 2;
    /**
     * Replaced on every code request, and cancelled before replacement and in onDestroy, so an old
     * timer stops driving codeButton.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * Prefills the account with the logged-in user's mobile number when one exists, and routes
     * both buttons to onClick.
     */
    private void initView(View rootView) {
        codeButton = rootView.findViewById(R.id.mBtnGetCode);
        accountInput = rootView.findViewById(R.id.mEtAccount);
        codeInput = rootView.findViewById(R.id.mEtCode);
        passwordInput = rootView.findViewById(R.id.mEtPassWord);
        confirmInput = rootView.findViewById(R.id.mEtRePassWord);
        submitButton = rootView.findViewById(R.id.mBtnConfirm);
        // 设置默认手机号码
        if (null != GlobalState.userInfo && !StringUtils.isEmpty(GlobalState.userInfo.getMobileNumber())) {
            accountInput.setText(GlobalState.userInfo.getMobileNumber());
        }
        codeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        passwordInput.addTextChangedListener(new TextWatcherUtils(2, passwordInput));
        confirmInput.addTextChangedListener(new TextWatcherUtils(2, confirmInput));
    }

    /**
     * Classifies the account before any request; the e-mail check runs after the mobile check, so
     * an input matched by both ends as kind 2.
     */
    private void sendVerifyCode(String account) {
        if(StringUtils.isEmpty(account)) {
            ToastUtil.showShortToast(getContext(), "手机号或邮箱不可为空");
            return;
        }
        // Reset on every call so a kind left over from an earlier input cannot let an invalid
        // account through.
        accountKind = 0;
        if(RegularUtils.isMobile(account)) {
            accountKind = 1;
            accountKindLabel = "手机";
        }
        if(RegularUtils.isEmails(account)) {
            accountKind = 2;
            accountKindLabel = "邮箱";
        }
        if(accountKind == 0) {
            ToastUtil.showShortToast(getContext(), "请输入正确的手机号或邮箱");
            return;
        }
        // When changing the password, the account must equal the current user's stored e-mail or
        // mobile number.
        if(flowMode == 3 && !(account.equals(GlobalState.userInfo.getEmail())
                || account.equals(GlobalState.userInfo.getMobileNumber()))) {
            ToastUtil.showShortToast(getContext(), "您输入和原手机号或邮箱不匹配");
            return;
        }
        if(null != countDownTimer) {
            countDownTimer.cancel();
        }
        // 60*1000 ms total with 1000 ms ticks gives a 60-second countdown; the timer is created
        // here but started only after the server reports success.
        countDownTimer = new SmsCountDownTimer(60*1000, 1000, codeButton);
        Sms.create(this, account, flowMode, "", new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // An empty body or a non-successful HTTP status counts as failure; the timer is
                // finished by hand and the button label restored so the user can request again.
                if(TextUtils.isEmpty(s) || !response.isSuccessful()) {
                    if (response != null) {
                        ToastUtil.showShortToast(getContext(), response.message());
                    } else {
                        ToastUtil.showServerError();
                    }
                    countDownTimer.onFinish();
                    codeButton.setText("获取验证码");
                    return;
                }
                // The body is parsed into BaseResponse, and its isSuccess flag decides between
                // starting the countdown and showing the server's Description.
                BaseResponse baseResponse = ParseUtils.fromJson(s, new TypeToken<BaseResponse>(){}.getType());
                if(baseResponse.isSuccess()) {
                    ToastUtil.showShortToast(getContext(), "验证码已经发送到您"+accountKindLabel);
                    countDownTimer.start();
                } else {
                    ToastUtil.showShortToast(getContext(), baseResponse.Description);
                    countDownTimer.onFinish();
                    codeButton.setText("获取验证码");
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
     * @param param1 entry type; 4 changes the password of the current account, any other value resets a forgotten password.
     */
    public static ResetPasswordFragment newInstance(int param1){
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks run in order and the first failing one shows its toast and returns, so nothing is
     * sent unless every field passes.
     */
    private void submit() {
        final String account = accountInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        final String password = passwordInput.getText().toString().trim();
        String confirm = confirmInput.getText().toString().trim();
        if(!GlobalState.isInitialized) {
            ToastUtil.showNetworkError();
            return;
        }
        if(StringUtils.isEmpty(account)) {
            ToastUtil.showShortToast(getContext(), "手机号或邮箱不可为空");
            return;
        }
        if(!RegularUtils.isMobile(account) && !RegularUtils.isEmails(account)) {
            ToastUtil.showShortToast(getContext(), "请输入正确的手机号或邮箱");
            return;
        }
        if(StringUtils.isEmpty(code)) {
            ToastUtil.showShortToast(getContext(), "验证码不可为空");
            return;
        }
        verifyCode = code;
        if(StringUtils.isEmpty(password)) {
            ToastUtil.showShortToast(getContext(), "密码不可为空");
            return;
        }
        if(StringUtils.isEmpty(confirm)) {
            ToastUtil.showShortToast(getContext(), "确认密码不可为空");
            return;
        }
        if(!password.equals(confirm)) {
            ToastUtil.showShortToast(getContext(), "密码和确认密码不匹配");
            return;
        }
        // Accepts lengths 6 to 16: a 5-character password fails the first test and a 17-character
        // one fails the second.
        if(password.length() <= 5 || password.length() > 16) {
            ToastUtil.showShortToast(getContext(), "密码为6-16位数字或英文");
            return;
        }
        LoadingDialogUtils.showDetailLoading();
        // The server call runs in doInBackground, and onPostExecute then handles the result and
        // the UI updates.
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
            //在子线程中执行的代码
            @Override
            public BaseResponse doInBackground() {
                BaseResponse baseResponse = null;
                // flowMode 2 calls UserInfo.back and 3 calls UserInfo.changePwd; any other value
                // leaves the result null, which onPostExecute reports as a generic failure.
                switch (flowMode) {
                    case 2:
                        baseResponse = UserInfo.back(this, account, password, verifyCode, null);
                        break;
                    case 3:
                        baseResponse = UserInfo.changePwd(this, account, password, verifyCode, null);
                        break;
                }
                return baseResponse;
            }
            //在主线程中执行的代码
            @Override
            public void onPostExecute(final BaseResponse result) {
                LoadingDialogUtils.cancel();
                // A null result or one without a Description falls back to the generic failure
                // message.
                if (null == result || !result.isSuccess()) {
                    if(null == result || StringUtils.isEmpty(result.getDescription())) {
                        ToastUtil.showShortToast(getContext(), "修改密码失败");
                    } else {
                        ToastUtil.showShortToast(getContext(), result.getDescription());
                    }
                    return;
                }
                ToastUtil.showShortToast(getContext(), "修改成功");
                // The new password is saved AES-encrypted under the UserLoginManager class name
                // plus "password"; an encryption error is only printed and does not stop logout or
                // navigation.
                try {
                    SPUtils.putString(AppContext.getInstance(),
                            UserLoginManager.class.getSimpleName() + "password", AesCrypto.encrypt("<AES_KEY>", password));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logout and navigation run 500 ms later through the submit button's handler, on
                // the main thread.
                submitButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserLoginManager.logout(true, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {

                            }
                        });
                        // Reset mode only closes the activity; change mode also opens the login
                        // screen and posts PasswordChangedEvent.
                        switch (flowMode) {
                            case 2:
                                getCurrentActivity().finish();
                                break;

                            case 3:
                                LoginActivity.startAfterPasswordChange(getCurrentActivity());
                                getCurrentActivity().finish();
                                EventBus.getDefault().post(new PasswordChangedEvent());
                                break;
                        }
                    }
                }, 500);
            }
        });
    }

    @Override
    protected int setContentViewId() {
        return R.layout.f_user_reset;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mBtnGetCode:
                // Without initialised global state no code is requested; the button is re-enabled
                // and a no-network toast shown.
                if(GlobalState.isInitialized) {
                    sendVerifyCode(accountInput.getText().toString().trim());
                } else {
                    codeButton.setEnabled(true);
                    ToastUtil.showNoNet();
                }
                break;
            case R.id.mBtnConfirm:
                submit();
                break;
            default:
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(PasswordChangedEvent event) {
        // Do not remove
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // A missing key defaults to 2; only 4 selects change mode (3), and every other value
            // selects reset mode (2).
            int loginType = getArguments().getInt("param1", 2);
            if (loginType == 4) {
                flowMode = 3;
            } else if(loginType == 7) {
                flowMode = 2;
            } else {
                flowMode = 2;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceStatefinal) {
        super.onViewCreated(view, savedInstanceStatefinal);
        initView(view);
        showSuccess();
    }
}
