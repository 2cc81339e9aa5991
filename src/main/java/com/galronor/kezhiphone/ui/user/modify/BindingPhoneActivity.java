/*
 * Binds a mobile number to the signed-in account in two steps. sendCode validates the number,
 * requests an SMS code through Sms.create and starts a 60-second countdown on the button only when
 * the server accepts. bindPhone sends the number and code to UserInfo.update1 on a background
 * task. On success it updates GlobalState.userInfo, stores the number under the login account key,
 * persists the user, posts UserInfoUpdatedEvent and closes. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy, where the countdown is also cancelled.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okserver.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.product.model.StatusMessage;
import com.galronor.kezhiphone.ui.user.event.UserInfoUpdatedEvent;
import com.galronor.kezhiphone.utils.SmsCountDownTimer;
import com.lzy.okgo.callback.StringCallback;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseActivity;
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

/**
 * 绑定手机号
 */
public class BindingPhoneActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView, bindButton, getCodeButton;
    private ImageView backImage;
    private EditText codeEditText, phoneEditText;
    private SmsCountDownTimer codeTimer;                //验证码发送倒计时
    private String phoneNumber, verifyCode;             //手机号/验证码

    private void sendCode() {
        // No request is attempted without initialised global state; the button is re-enabled and a
        // no-network toast shown.
        if (!GlobalState.isInitialized) {
            getCodeButton.setEnabled(true);
            ToastUtil.showNoNet();
            return;
        }
        String phoneNumber = phoneEditText.getText().toString();
        if (StringUtils.isEmpty(phoneNumber)) {
            ToastUtil.showShort("请输入手机号码");
            return;
        }
        if (!RegularUtils.isMobile(phoneNumber)) {
            ToastUtil.showShort("请输入正确的手机号码");
            return;
        }
        // Cancels any earlier countdown so repeated taps never leave two timers updating
        // getCodeButton.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        //开始发送验证码
        codeTimer = new SmsCountDownTimer(60 * 1000, 1000, getCodeButton);
        Sms.create(this, phoneNumber, 4, "", new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A null response with a non-empty body passes this check and goes on to parsing.
                // An empty body or a non-2xx status resets the button and shows the HTTP status
                // message, or a generic server error when there is no response.
                if (TextUtils.isEmpty(s) || (response != null && !response.isSuccessful())) {
                    if (response != null) {
                        ToastUtil.showShortToast(getCurrentActivity(), response.message());
                    } else {
                        ToastUtil.showServerError();
                    }
                    codeTimer.onFinish();
                    getCodeButton.setText("获取验证码");
                    return;
                }
                BaseResponse baseResponse = ParseUtils.fromJson(s,new TypeToken<BaseResponse>(){}.getType());
                // Only a server-side success starts the countdown; a refusal shows the server
                // Description and restores the label.
                if (baseResponse.isSuccess()) {
                    ToastUtil.showShortToast(getCurrentActivity(), "验证码已经发送到您的手机");
                    codeTimer.start();
                } else {
                    ToastUtil.showShortToast(getCurrentActivity(), baseResponse.Description);
                    codeTimer.onFinish();
                    getCodeButton.setText("获取验证码");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Transport errors reset the button the same way before the generic server error
                // toast.
                super.onError(call, response, e);
                codeTimer.onFinish();
                getCodeButton.setText("获取验证码");
                ToastUtil.showServerError();
            }
        });
    }

    private void initViews() {
        getCodeButton = (TextView) findViewById(R.id.id_click_get_code);
        bindButton = (TextView) findViewById(R.id.bind_btn);
        codeEditText = (EditText) findViewById(R.id.id_et_code);
        phoneEditText = (EditText) findViewById(R.id.id_et_choose_country);
        titleView = (TextView) findViewById(com.lzy.okserver.R.id.title);
        backImage = (ImageView) findViewById(R.id.back_image);

        backImage.setVisibility(View.VISIBLE);
        titleView.setText("手机号绑定");

        bindButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    private void bindPhone() {
        // Read on the main thread so onPostExecute stores the same number that was sent.
        final String number = phoneEditText.getText().toString().trim();
        final String code = codeEditText.getText().toString().trim();
        LoadingDialogUtils.showDetailLoading();
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse>() {
            @Override
            public BaseResponse doInBackground() {
                // Runs off the main thread and returns the parsed response synchronously;
                // onPostExecute treats a null result as a failure.
                return UserInfo.update1(getCurrentActivity(), number, code, null);
            }

            @Override
            public void onPostExecute(BaseResponse response) {
                // The dialog is closed first, so every outcome dismisses it, including the early
                // failure return.
                LoadingDialogUtils.cancel();
                // The toast falls back to 服务器响应出错 when there is no response or its description is
                // empty.
                if (response == null || !response.isSuccess()) {
                    ToastUtil.showShortToast(BindingPhoneActivity.this,
                            response == null || StringUtils.isEmpty(response.getDescription()) ? "服务器响应出错" : response.getDescription());
                    return;
                }
                // Server data replaces the whole cached user only when present; the bound number
                // is then written onto whichever object GlobalState now holds.
                if (response.getData() != null) {
                    GlobalState.userInfo = (UserInfo) response.getData();
                }
                GlobalState.userInfo.setMobileNumber(number);
                // The key is UserLoginManager's simple name followed by account, and the number is
                // written there before the full user record is saved.
                SPUtils.putString(AppContext.getInstance(), UserLoginManager.class.getSimpleName() + "account", number);

                UserLoginManager.saveUserInfo(GlobalState.userInfo);

                // Posted after the cache and storage are updated, so listeners see the new number.
                EventBus.getDefault().post(new UserInfoUpdatedEvent());

                ToastUtil.showShortToast(BindingPhoneActivity.this, "绑定成功");
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.bind_btn:
                bindPhone();
                break;
            case R.id.id_click_get_code:
                sendCode();
                break;
        }
    }


    public static void start(Context context) {
        // A null context returns without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BindingPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration succeeds because the class declares a @Subscribe method; EventBus rejects
        // subscribers that have none.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_phone_bind_layout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.clearEditText(phoneEditText);
        KeyboardUtil.clearEditText(codeEditText);
        // Matches the register call in onCreate; the timer is then cancelled so no tick reaches
        // getCodeButton after destruction.
        EventBus.getDefault().unregister(this);
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Written on every resume, so the flag is true once this screen has been shown at least
        // once.
        SPUtils.putBoolean(this, "ShowBinding", true);
    }

    /**
     * EventBus - 主线程回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusMessage statusMessage) {
    }
}
