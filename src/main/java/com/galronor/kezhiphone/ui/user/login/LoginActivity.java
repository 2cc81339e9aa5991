/*
 * Runs the sign-in screen: password or SMS-code login by phone, student-number login inside a
 * chosen organization, WeChat login, organization search, and organization single sign-on. onClick
 * sends each button to its flow. Each button-driven flow first checks the stored privacy consent,
 * showing PrivacyDialog when it is missing, and then the on-screen agreement checkbox. Every login
 * call to UserLoginManager gets the observer from createLoginObserver, which closes the loading
 * dialog and reacts to the result. Some login results arrive as EventBus events, so the activity
 * registers in onCreate and unregisters in onDestroy. The passwordMode and organizationId fields
 * carry the chosen mode and organization from the view switches to the login calls.
 */
package com.galronor.kezhiphone.ui.user.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.FreeSearchActivity;
import com.galronor.kezhiphone.ui.PrivacyActivity;
import com.galronor.kezhiphone.ui.dialogs.PrivacyDialog;
import com.galronor.kezhiphone.ui.multiwindow.events.ZoomEvent;
import com.galronor.kezhiphone.ui.product.model.KeyedTimestamp;
import com.galronor.kezhiphone.ui.product.model.StatusMessage;
import com.galronor.kezhiphone.ui.read.audio.AudioPlayUtils;
import com.galronor.kezhiphone.ui.read.audio.PlayService;
import com.galronor.kezhiphone.ui.read.audio.PlayServiceStarter;
import com.galronor.kezhiphone.ui.user.dialog.OrganizationSearchDialog;
import com.galronor.kezhiphone.ui.user.edit.ApiResult;
import com.galronor.kezhiphone.ui.user.modify.ModifyUserInfoActivity;
import com.galronor.kezhiphone.utils.CaptchaGenerator;
import com.galronor.kezhiphone.utils.SmsCountDownTimer;
import com.galronor.kezhiphone.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import hc.library.common.base.BaseActivity;
import hc.library.common.utils.DialogUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.RegularUtils;
import hc.library.common.utils.SHA1;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.model.OrganizationSso;
import galronor.netsdk.model.Sms;

import okhttp3.Call;
import okhttp3.Response;

import org.geometerplus.zlibrary.ui.android.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the single click listener for every button wired in initViews, so onClick tells
 * them apart by view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView wechatLoginButton;
    private ImageView schoolSearchButton;
    private ImageView carsiLoginButton;
    private ImageView ssoLoginButton;
    private ImageView backButton;
    private ImageView modeIcon;
    private ImageView captchaImage;

    private TextView passwordTab;
    private TextView smsTab;
    private TextView hintText;
    private TextView sendCodeButton;
    private TextView modifyInfoButton;

    private EditText accountInput;
    private EditText passwordInput;
    private EditText captchaInput;
    private LinearLayout thirdPartyLayout;
    private LinearLayout thirdPartyRow;

    private TextView switchToLoginButton;
    private TextView loginButton;

    /**
     * Drives the 60-second resend countdown on the send-code button. It is replaced on each send
     * request and cancelled in onDestroy so it cannot keep updating the button after the screen is
     * gone.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * True for account-and-password login and false for phone-and-SMS-code login. loginWithAccount
     * reads it to choose the prompts and to decide whether the second input is sent as a password
     * or as an SMS code.
     */
    private boolean passwordMode = true;
    /**
     * Holds the result of the last UMShareAPI authorization check made by loginWithPlatform.
     */
    private boolean authorized;

    /**
     * Its selected state is the agreement checkbox. Each login flow reads isSelected, and
     * toggleAgreement flips it on each tap.
     */
    private ImageView agreeCheckBox;
    private ImageView loadingImage;

    private TextView agreementText;

    /**
     * Shown only for student-number login after an organization is picked. While it is visible,
     * the back button returns to the SMS layout instead of closing the screen.
     */
    private RelativeLayout accountLayout;
    private RelativeLayout smsLayout;

    private TextView studentLoginButton;

    private EditText studentNumberInput;
    private EditText studentPasswordInput;
    private TextView orgNameText;
    /**
     * Holds the image captcha. generateImage creates a new image and getCode returns the text that
     * loginWithAccount compares against the user's input.
     */
    private CaptchaGenerator captchaManager;
    /**
     * Set when an organization that logs in by social number is picked in showOrganizationPicker.
     * It is passed to loginByAccount by student login, while phone and account login pass 0
     * instead.
     */
    private long organizationId;

    public static void start(Activity activity) {
        // A null activity makes the call a no-op, so callers may pass a possibly missing activity.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the login screen when an action needs a signed-in user (reading, buying, notes).
     */
    public static void start3(Activity activity) {
        start(activity);
    }

    /**
     * Opens the login screen from the account pages (settings, mine, web pages).
     */
    public static void launch(Activity activity) {
        start(activity);
    }

    /**
     * Opens the login screen after a password change has logged the user out, so that the new
     * password is used to sign in again.
     */
    public static void startAfterPasswordChange(Activity activity) {
        start(activity);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_modify_info) {
            openModifyInfo();
        } else if (id == R.id.tv_password_mode) {
            switchMode(v);
        } else if (id == R.id.tv_sms_mode) {
            switchMode(v);
        } else if (id == R.id.tv_send_code) {
            sendVerifyCode();
        } else if (id == R.id.tv_login) {
            loginWithAccount();
        } else if (id == R.id.tv_student_login) {
            loginWithStudentNumber();
        } else if (id == R.id.iv_back) {
            // When the student-number layout is open, back returns to the default SMS layout and
            // mode rather than closing the activity.
            if (accountLayout.getVisibility() == View.VISIBLE) {
                toggleLayouts(false);
                switchToSmsMode();
            } else {
                finish();
                // A ZoomEvent is posted only when GlobalState.isRunning is false; onBackPressed
                // applies the same rule.
                if (!GlobalState.isRunning) {
                    EventBus.getDefault().post(new ZoomEvent());
                }
            }
        } else if (id == R.id.tv_to_login) {
            toggleLayouts(false);
            switchToSmsMode();
        } else if (id == R.id.iv_wechat_login) {
            // When the consent preference is not yet stored, agreeing in the dialog goes straight
            // to WeChat login. The agreement checkbox is consulted only on the branch where the
            // preference is already set.
            if (!isPrivacyAgreed()) {
                // The dialog callback runs later, after the user answers; declining only shows a
                // four-second centered toast offset downward.
                PrivacyDialog dialog=new PrivacyDialog(getCurrentActivity(),galronor.netsdk.R.style.customDialogStyle);
                dialog.setCallback(new PrivacyDialog.PrivacyCallback() {
                    @Override
                    public void onResult(boolean isAgree) {
                        if (isAgree) {
                            loginWithPlatform(SHARE_MEDIA.WEIXIN);
                        } else {
                            ToastUtils.showToastWithOffset(LoginActivity.this, "您不同意隐私政策，很遗憾我们将无法提供服务", 4000, Gravity.CENTER, 0, 500);
                        }
                    }
                });
                dialog.show();
            } else {
                if (!agreeCheckBox.isSelected()) {
                    Toast.makeText(LoginActivity.this, "请阅读并勾选协议！", Toast.LENGTH_LONG).show();
                } else {
                    loginWithPlatform(SHARE_MEDIA.WEIXIN);
                }

            }
        } else if (id == R.id.iv_school_search_login) {
            // Same consent gate as WeChat login, except that after agreeing in the dialog the
            // checkbox must also be selected before the organization search screen opens with mode
            // 1.
            if (!isPrivacyAgreed()) {
                PrivacyDialog dialog=new PrivacyDialog(getCurrentActivity(),galronor.netsdk.R.style.customDialogStyle);
                dialog.setCallback(new PrivacyDialog.PrivacyCallback() {
                    @Override
                    public void onResult(boolean isAgree) {
                        if (isAgree) {
                            if (!agreeCheckBox.isSelected()) {
                                Toast.makeText(LoginActivity.this, "请阅读并勾选协议！", Toast.LENGTH_LONG).show();
                            } else {
                                FreeSearchActivity.start(LoginActivity.this, 1);
                            }
                        } else {
                            ToastUtils.showToastWithOffset(LoginActivity.this, "您不同意隐私政策，很遗憾我们将无法提供服务", 4000, Gravity.CENTER, 0, 500);
                        }
                    }
                });
                dialog.show();
            } else {
                if (!agreeCheckBox.isSelected()) {
                    Toast.makeText(LoginActivity.this, "请阅读并勾选协议！", Toast.LENGTH_LONG).show();
                } else {
                    FreeSearchActivity.start(LoginActivity.this, 1);
                }

            }

        } else if (id == R.id.iv_sso_login) {
            // Same consent and checkbox gate; once both pass, the organization list is fetched and
            // shown in a picker.
            if (!isPrivacyAgreed()) {
                PrivacyDialog dialog=new PrivacyDialog(getCurrentActivity(),galronor.netsdk.R.style.customDialogStyle);
                dialog.setCallback(new PrivacyDialog.PrivacyCallback() {
                    @Override
                    public void onResult(boolean isAgree) {
                        if (isAgree) {
                            if (!agreeCheckBox.isSelected()) {
                                Toast.makeText(LoginActivity.this, "请阅读并勾选协议！", Toast.LENGTH_LONG).show();
                            } else {
                                showOrganizationPicker();
                            }
                        } else {
                            ToastUtils.showToastWithOffset(LoginActivity.this, "您不同意隐私政策，很遗憾我们将无法提供服务", 4000, Gravity.CENTER, 0, 500);
                        }
                    }
                });
                dialog.show();
            } else {
                if (!agreeCheckBox.isSelected()) {
                    Toast.makeText(LoginActivity.this, "请阅读并勾选协议！", Toast.LENGTH_LONG).show();
                } else {
                    showOrganizationPicker();
                }

            }

        } else if (id == R.id.iv_agree) {
            toggleAgreement();
        } else if (id == R.id.image_captcha) {
            // Tapping the captcha image makes a new code, so the old text stops matching in
            // loginWithAccount.
            Bitmap bitmap = captchaManager.generateImage();
            captchaImage.setImageBitmap(bitmap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any login flow starts, because single sign-on results are
        // delivered to the @Subscribe handlers below.
        EventBus.getDefault().register(this);
        setContentView(R.layout.kz_activity_login);
        initViews();
        // Runs after initViews so that any consent handling can rely on the views already being
        // bound.
        checkPrivacyPolicy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtil.closeDialog();
        // Both credential fields are cleared through KeyboardUtil as the screen is destroyed.
        KeyboardUtil.clearEditText(passwordInput);
        KeyboardUtil.clearEditText(accountInput);
        // Pairs with the register call in onCreate. Leaving it out would keep this destroyed
        // activity registered as an event subscriber.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // PlayService is started again through the current activity when AudioPlayUtils reports
        // play position 2 or 3.
        if (AudioPlayUtils.getPlayPosition() == 2 || AudioPlayUtils.getPlayPosition() == 3) {
            PlayServiceStarter.startPlayService(AppContext.getInstance().currentActivity.get(), PlayService.class);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity first; the ZoomEvent is then posted only when
        // GlobalState.isRunning is false.
        super.onBackPressed();
        if (!GlobalState.isRunning) {
            EventBus.getDefault().post(new ZoomEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag eventBean) {
        if (eventBean != null) {
            boolean enabled = eventBean.enabled;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses the foreground, so it does not stay
        // over the next screen.
        KeyboardUtil.hideInput(this);
    }

    private void initViews() {
        modifyInfoButton = findViewById(R.id.ll_modify_info);
        passwordTab = findViewById(R.id.tv_password_mode);
        smsTab = findViewById(R.id.tv_sms_mode);
        hintText = findViewById(R.id.tv_org_hint);


        sendCodeButton = findViewById(R.id.tv_send_code);
        captchaImage = findViewById(R.id.image_captcha);
        captchaInput = findViewById(R.id.et_captcha);

        backButton = findViewById(R.id.iv_back);
        wechatLoginButton = findViewById(R.id.iv_wechat_login);
        schoolSearchButton = findViewById(R.id.iv_school_search_login);
        carsiLoginButton = findViewById(R.id.iv_carsi_login);
        ssoLoginButton = findViewById(R.id.iv_sso_login);
        // The loading image comes from the network SDK's resources, not from the app's R class.
        loadingImage = findViewById(galronor.netsdk.R.id.loading_img);

        studentLoginButton = findViewById(R.id.tv_student_login);
        studentNumberInput = findViewById(R.id.et_student_number);
        studentPasswordInput = findViewById(R.id.et_student_password);

        accountLayout = findViewById(R.id.rl_account_layout);
        orgNameText = findViewById(R.id.tv_org_name);

        smsLayout = findViewById(R.id.rl_sms_layout);
        thirdPartyLayout = findViewById(R.id.ll_third_part_layout);
        thirdPartyRow = findViewById(R.id.rl_third_part_row);

        switchToLoginButton = findViewById(R.id.tv_to_login);
        modeIcon = findViewById(R.id.iv_mode_icon);

        LinearLayout buttonLayout = findViewById(R.id.ll_login_buttons);
        accountInput = findViewById(R.id.et_account);
        passwordInput = findViewById(R.id.et_password);
        loginButton = findViewById(R.id.tv_login);

        TextView studentLoginLayout = findViewById(R.id.tv_student_login_layout);

        agreementText = findViewById(R.id.tv_agreement);
        agreeCheckBox = findViewById(R.id.iv_agree);
        // This HTML text is replaced soon after by setupAgreementText, which sets the clickable
        // version with its own wording.
        agreementText.setText(Html.fromHtml("我同意并愿意遵守<font color=#ffea5503>《隐私政策》</font>、<font color=#ffea5503>《用户服务协议》</font>"));

        backButton.setOnClickListener(this);
        modifyInfoButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        studentLoginButton.setOnClickListener(this);
        wechatLoginButton.setOnClickListener(this);
        schoolSearchButton.setOnClickListener(this);
        carsiLoginButton.setOnClickListener(this);
        ssoLoginButton.setOnClickListener(this);
        switchToLoginButton.setOnClickListener(this);

        agreeCheckBox.setOnClickListener(this);
        passwordTab.setOnClickListener(this);
        smsTab.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        captchaImage.setOnClickListener(this);
        // Runs after the listener setup and replaces the agreement text set above with one that
        // has tappable links.
        setupAgreementText();
        captchaManager = CaptchaGenerator.getInstance();
        // Shows an initial captcha image so the user has a code to type before the first tap on
        // the image.
        captchaImage.setImageBitmap(captchaManager.generateImage());

    }

    private void setupAgreementText() {
        // The span offsets below are character indexes into this exact string, so changing the
        // wording means recomputing them.
        SpannableStringBuilder agreement = new SpannableStringBuilder("我同意并愿意遵守《隐私政策》和《用户协议》");
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens PrivacyActivity with page 1 on top of whichever activity AppContext
                // reports as current.
                PrivacyActivity.start(AppContext.instance.currentActivity.get(), 1);
            }

            @RequiresApi(api = Build.VERSION_CODES.Q)
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Only the link color is set and super is not called, so the default underline and
                // link color from ClickableSpan are not applied.
                ds.setColor(getResources().getColor(galronor.netsdk.R.color.color_ea5503));
            }
        };

        ClickableSpan agreementSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same as the privacy link, but opens PrivacyActivity with page 2.
                PrivacyActivity.start(AppContext.instance.currentActivity.get(), 2);
            }

            @RequiresApi(api = Build.VERSION_CODES.Q)
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(galronor.netsdk.R.color.color_ea5503));
            }
        };
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan handlers.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        // Offsets 8 to 14 cover the six characters from the first opening bracket through its
        // closing bracket (indexes 8 to 13), and 15 to 21 cover the second bracketed title
        // (indexes 15 to 20). The connecting character at index 14 stays plain text.
        agreement.setSpan(privacySpan, 8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setSpan(agreementSpan, 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setText(agreement);
    }

    @SuppressLint("CheckResult")
    public void showPrivacyPolicy() {
    }

    /**
     * Puts the login area into phone-and-SMS mode without clearing the inputs or recoloring the
     * tabs, unlike switchMode. It also changes the password tab's label to the mobile sign-in
     * string.
     */
    private void switchToSmsMode() {
        sendCodeButton.setVisibility(View.VISIBLE);
        passwordTab.setText(R.string.mobile_number_sign_in);
        passwordMode = false;
        accountInput.setHint(getResources().getString(R.string.hint_mobile_number));
        accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordInput.setHint(getResources().getString(R.string.hint_sms));
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        modeIcon.setImageResource(R.mipmap.sms_icon);
        loginButton.setText("登录/注册");

    }

    /**
     * True shows only the student-number layout and hides the SMS layout and both third-party
     * rows; false restores those rows and hides the student layout.
     */
    private void toggleLayouts(boolean isAccountVisible) {
        if (isAccountVisible) {
            accountLayout.setVisibility(View.VISIBLE);
            smsLayout.setVisibility(View.GONE);
            thirdPartyRow.setVisibility(View.GONE);
            thirdPartyLayout.setVisibility(View.GONE);
        } else {
            accountLayout.setVisibility(View.GONE);
            smsLayout.setVisibility(View.VISIBLE);
            thirdPartyRow.setVisibility(View.VISIBLE);
            thirdPartyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void toggleAgreement() {
        if (agreeCheckBox.isSelected()) {
            agreeCheckBox.setSelected(false);
        } else {
            agreeCheckBox.setSelected(true);
        }

    }

    /**
     * Sends an SMS code to the number in the account field and shows the resend countdown.
     */
    private void sendVerifyCode() {
        // With GlobalState.isInitialized false, the button is re-enabled and a no-network toast is
        // shown instead of a request.
        if (GlobalState.isInitialized) {
            String mobileNumber = accountInput.getText().toString();
            if (StringUtils.isEmpty(mobileNumber)) {
                ToastUtil.showShort("请输入手机号码");
                return;
            } else {
                // Empty input and malformed numbers are rejected separately, each with its own
                // toast and no request.
                if (!RegularUtils.isMobile(mobileNumber)) {
                    ToastUtil.showShort("请输入正确的手机号码");
                    return;
                }
            }

            // Cancelling the previous timer first keeps only one countdown bound to the button at
            // a time.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // The timer runs 60,000 ms and ticks every 1,000 ms, so it counts down 60 seconds. It
            // is created here but started only after the server confirms the code was sent.
            countDownTimer = new SmsCountDownTimer(60 * 1000, 1000, sendCodeButton);
            Sms.create(this, mobileNumber, 8, "", new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // An empty body or a non-2xx HTTP response is treated as failure. The toast
                    // shows the HTTP status message when a response exists, and a generic server
                    // error otherwise.
                    if (TextUtils.isEmpty(s) || (response != null && !response.isSuccessful())) {
                        // 失败处理
                        if (response != null) {
                            ToastUtil.showShortToast(getCurrentActivity(), response.message());
                        } else {
                            ToastUtil.showServerError();
                        }
                        // Calling onFinish directly, rather than cancel, moves the button straight
                        // to its finished state, and the label is then reset to the default text.
                        countDownTimer.onFinish();
                        sendCodeButton.setText("获取验证码");

                    } else {
                        // 成功处理
                        TypeToken<BaseResponse> typeToken = new TypeToken<BaseResponse>() {
                        };
                        // The body is parsed as a bare BaseResponse, and its success flag decides
                        // the outcome; on failure the server's Description is shown.
                        BaseResponse baseResponse = ParseUtils.fromJson(s, typeToken.getType());
                        if (baseResponse.isSuccess()) {
                            ToastUtil.showShortToast(getCurrentActivity(), "验证码已经发送到您的手机");
                            countDownTimer.start();
                        } else {
                            ToastUtil.showShortToast(getCurrentActivity(), baseResponse.Description);
                            countDownTimer.onFinish();
                            sendCodeButton.setText("获取验证码");
                        }
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A transport error resets the countdown and label the same way as a rejected
                    // response, so the user can request again at once.
                    super.onError(call, response, e);
                    countDownTimer.onFinish();
                    sendCodeButton.setText("获取验证码");
                    ToastUtil.showServerError();
                }
            });

        } else {
            sendCodeButton.setEnabled(true);
            ToastUtil.showNoNet();
        }

    }

    private void checkPrivacyPolicy() {
        if (!isPrivacyAgreed()) {
            showPrivacyPolicy();
        }
    }

    /**
     * An already authorized platform goes straight to fetching the profile. Otherwise OAuth runs
     * first, and its listener then fetches the profile with the same user-info listener.
     */
    private void loginWithPlatform(SHARE_MEDIA platform) {
        authorized = UMShareAPI.get(getCurrentActivity()).isAuthorize(getCurrentActivity(), platform);
        if (authorized) {
            ((BaseActivity) getCurrentActivity()).api.getPlatformInfo(getCurrentActivity(), platform, createUserInfoListener());
        } else {
            ((BaseActivity) getCurrentActivity()).api.doOauthVerify(getCurrentActivity(), platform, createPlatformAuthListener());

        }

    }

    private boolean isPrivacyAgreed() {
        // Reads the consent flag that PrivacyDialog stores; an absent key counts as not agreed.
        return SPUtils.getBoolean(LoginActivity.this, PrivacyDialog.allowPrivacyKey, false);
    }


    private UMAuthListener createUserInfoListener() {
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // 开始授权
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // 授权完成，处理用户信息
                if (map != null && !map.isEmpty()) {

                    String openid = map.get("uid");
                    String name = map.get("screen_name");
                    String headimage = map.get("profile_image_url");
                    SHA1 sha1Util = new SHA1();

                    // The signature is the SHA1 digest of a fixed prefix joined to the platform
                    // uid, so the same uid always produces the same value.
                    String string = "YOUR_LOGIN_SIGN_SALT" + openid;
                    String md5 = sha1Util.getDigest(string);
                    String sex = map.get("gender");
                    // The platform is mapped to the server's type code: QQ 1, Sina 2, WeChat 3.
                    // Any other platform keeps -1.
                    int thirdPartType = -1;
                    if (share_media == SHARE_MEDIA.QQ) {
                        thirdPartType = 1;
                    } else if (share_media == SHARE_MEDIA.SINA) {
                        thirdPartType = 2;
                    } else if (share_media == SHARE_MEDIA.WEIXIN) {
                        thirdPartType = 3;
                    }
                    // The loading dialog is shown only if none is up already, so a dialog opened
                    // earlier in the flow is not stacked.
                    if (!DialogUtils.isShowing()) {
                        DialogUtils.showLoading("登录中");
                    }
                    UserLoginManager.loginByThirdPartyAsync(openid, thirdPartType, name, headimage, md5, sex, createLoginObserver());
                } else {
                    DialogUtils.cancel();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // 授权错误
                if (throwable != null) {
                    // A non-empty error message is shown as is. Without one, QQ and WeChat get a
                    // prompt to install their client.
                    if (!TextUtils.isEmpty(throwable.getMessage()))
                        ToastUtil.showLong(throwable.getMessage());
                    else {
                        if (share_media == SHARE_MEDIA.QQ) {
                            ToastUtil.showLong("请安装QQ客户端！");
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            ToastUtil.showLong("请安装微信客户端！");
                        } else if (share_media == SHARE_MEDIA.SINA) {
                            if (!TextUtils.isEmpty(throwable.getMessage()))
                                ToastUtil.showLong(throwable.getMessage());
                        }
                    }
                } else {
                    ToastUtil.showLong("第三方平台用户信息获取失败");
                }

                // The loading dialog is cancelled on every error path, whatever toast was shown.
                DialogUtils.cancel();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // 授权取消
                ToastUtil.showLong("取消第三方登录");
                DialogUtils.cancel();
            }
        };
    }

    private UMAuthListener createPlatformAuthListener() {
        return new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // 开始授权
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // 授权完成，获取用户信息

                if (((BaseActivity) getCurrentActivity()) != null)
                    ((BaseActivity) getCurrentActivity()).api.getPlatformInfo(getCurrentActivity(), share_media, createUserInfoListener());

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // 授权错误
                if (throwable != null) {
                    if (!TextUtils.isEmpty(throwable.getMessage()))
                        ToastUtil.showLong(throwable.getMessage());
                    else {
                        if (share_media == SHARE_MEDIA.QQ) {
                            ToastUtil.showLong("请安装QQ客户端！");
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            ToastUtil.showLong("请安装微信客户端！");
                        } else if (share_media == SHARE_MEDIA.SINA) {
                            if (!TextUtils.isEmpty(throwable.getMessage()))
                                ToastUtil.showLong(throwable.getMessage());
                        }
                    }
                } else {
                    ToastUtil.showLong("第三方平台用户信息获取失败");
                }

                DialogUtils.cancel();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                // 授权取消
                ToastUtil.showLong("取消第三方登录");
                DialogUtils.cancel();
            }
        };
    }

    /**
     * Validates the form and logs in by account password or by phone SMS code, depending on
     * passwordMode.
     */
    private void loginWithAccount() {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        // The captcha is compared without regard to case: input "aB3d" and code "Ab3D" both become
        // "ab3d" and match.
        String captcha = captchaInput.getText().toString().toLowerCase();
        // The checks run in a fixed order: captcha empty, account empty, password or code empty,
        // captcha mismatch, then length. Only the first failure is reported, and focus moves to
        // the field concerned.
        if (TextUtils.isEmpty(captcha)) {
            ToastUtil.showShortToast(getCurrentActivity(), "请输入图形码");
            captchaInput.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(account)) {
            if (passwordMode) {
                ToastUtil.showShortToast(getCurrentActivity(), "请" + getResources().getString(R.string.hint_account));
            } else {
                ToastUtil.showShortToast(getCurrentActivity(), "请输入手机号");
            }
            accountInput.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(password)) {
            if (passwordMode) {
                ToastUtil.showShortToast(getCurrentActivity(), "请输入密码！");
            } else {
                ToastUtil.showShortToast(getCurrentActivity(), "请输入验证码！");
            }
            passwordInput.requestFocus();
            return;
        }
        if (!captcha.equals(captchaManager.getCode().toLowerCase())) {
            ToastUtil.showShortToast(getCurrentActivity(), "图形码错误,请重新输入!");
            return;
        }

        // The same minimum of six characters applies to the SMS code in SMS mode, so a five-digit
        // entry such as 12345 is rejected.
        if (password.length() < 6) {
            if (passwordMode) {
                ToastUtil.showShortToast(getCurrentActivity(), "请输入正确的密码！");
            } else {
                ToastUtil.showShortToast(getCurrentActivity(), "请输入正确的验证码！");
            }
            passwordInput.requestFocus();
            return;
        }
        KeyboardUtil.closeKeyboard(accountInput, getCurrentActivity());
        KeyboardUtil.closeKeyboard(passwordInput, getCurrentActivity());
        if (!isPrivacyAgreed()) {
            PrivacyDialog dialog=new PrivacyDialog(getCurrentActivity(),galronor.netsdk.R.style.customDialogStyle);
            dialog.setCallback(new PrivacyDialog.PrivacyCallback() {
                @Override
                public void onResult(boolean isAgree) {
                    if (isAgree) {
                        // Only on this path, where consent is given in the dialog, is Umeng
                        // initialized before logging in.
                        AppContext.instance.initUmeng(false);
                        if (!agreeCheckBox.isSelected()) {
                            Toast.makeText(LoginActivity.this, "请阅读并勾选协议！", Toast.LENGTH_LONG).show();
                        } else {
                            if (GlobalState.isInitialized) {
                                DialogUtils.showLoading("登录中");
                                // In password mode the secret is passed as the second argument
                                // with an empty code. In SMS mode it is passed as the third
                                // argument with an empty password. The organization id is always 0
                                // here.
                                if (passwordMode) {
                                    // 登录逻辑
                                    UserLoginManager.loginByAccount(account.trim(), password.trim(), "", 0, createLoginObserver());
                                } else {
                                    UserLoginManager.loginByAccount(account.trim(), "", password.trim(), 0, createLoginObserver());
                                }

                            } else {
                                ToastUtil.showShortToast(getCurrentActivity(), "网络连接失败，请检查您的网络配置后重试！");
                            }

                        }
                    } else {
                        ToastUtils.showToastWithOffset(LoginActivity.this, "您不同意隐私政策，很遗憾我们将无法提供服务", 4000, Gravity.CENTER, 0, 500);
                    }
                }
            });
            dialog.show();
        } else {
            if (!agreeCheckBox.isSelected()) {
                Toast.makeText(LoginActivity.this, "请阅读并勾选协议！", Toast.LENGTH_LONG).show();
            } else {
                if (GlobalState.isInitialized) {
                    DialogUtils.showLoading("登录中");
                    if (passwordMode) {
                        // 登录逻辑
                        UserLoginManager.loginByAccount(account.trim(), password.trim(), "", 0, createLoginObserver());
                    } else {
                        UserLoginManager.loginByAccount(account.trim(), "", password.trim(), 0, createLoginObserver());
                    }

                } else {
                    ToastUtil.showShortToast(getCurrentActivity(), "网络连接失败，请检查您的网络配置后重试！");
                }

            }

        }


    }

    /**
     * Builds the observer shared by every login call. The flows above show the loading dialog, and
     * every terminal callback below closes it again.
     */
    private Observer<String> createLoginObserver() {
        return new Observer<String>() {
            // Kept from onSubscribe so each terminal callback can drop the subscription once it is
            // no longer needed.
            Disposable disposable;

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(String s) {
                // Only the first emission matters; disposing here stops any further events from
                // this login call.
                if (null != disposable) {
                    disposable.dispose();
                }
                // After a successful login, vibrator support and crash reporting are initialized.
                AppContext.instance.initVibrator();
                CrashReport.initCrashReport(AppContext.instance, "YOUR_BUGLY_APP_ID", false);
                checkPrivacyPolicy();
                // When the app is running, the screen closes after one second; the 100 ms ticks do
                // nothing. Otherwise the server's message is shown for 8000 ms, centered, and the
                // screen stays open.
                if (GlobalState.isRunning) {
                    CountDownTimer timer = new CountDownTimer(1000, 100) {
                        @Override
                        public void onTick(long l) { }

                        @Override
                        public void onFinish() {
                            DialogUtils.cancel();
                            if (LoginActivity.this != null) {
                                LoginActivity.this.finish();
                            }
                        }
                    };
                    timer.start();
                } else {
                    // The toast is skipped when the message is empty or the activity is already
                    // finishing.
                    if (!TextUtils.isEmpty(s) && LoginActivity.this != null && !LoginActivity.this.isFinishing()) {
                        ToastUtils.showToastWithDuration(LoginActivity.this, s, 8000, Gravity.CENTER);
                    }
                    DialogUtils.cancel();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (null != disposable) {
                    disposable.dispose();
                }
                // Every failure shows the same generic server message, whatever the cause.
                ToastUtil.showShortToast(getCurrentActivity(), "服务器罢工，休息一下，喝杯茶吧！");
                DialogUtils.cancel();
            }

            @Override
            public void onComplete() {
                if (null != disposable) {
                    disposable.dispose();
                }
                DialogUtils.cancel();
            }
        };
    }

    /**
     * Logs in with the student or staff number and password against the organization saved in
     * organizationId.
     */
    private void loginWithStudentNumber() {
        String studentNumber = studentNumberInput.getText().toString();
        String studentPassword = studentPasswordInput.getText().toString();
        if (TextUtils.isEmpty(studentNumber)) {
            ToastUtil.showShortToast(getCurrentActivity(), "请输入学号或工号");
            studentNumberInput.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(studentPassword)) {
            ToastUtil.showShortToast(getCurrentActivity(), "请输入密码！");
            studentPasswordInput.requestFocus();
            return;
        }
        // The password must be at least six characters before any request is made.
        if (studentPassword.length() < 6) {
            ToastUtil.showShortToast(getCurrentActivity(), "请输入正确的密码！");
            studentPasswordInput.requestFocus();
            return;
        }
        // Only the keyboards of the account and password fields are closed here, not those of the
        // student-number fields.
        KeyboardUtil.closeKeyboard(accountInput, getCurrentActivity());
        KeyboardUtil.closeKeyboard(passwordInput, getCurrentActivity());
        if (!isPrivacyAgreed()) {
            PrivacyDialog dialog=new PrivacyDialog(getCurrentActivity(),galronor.netsdk.R.style.customDialogStyle);
            dialog.setCallback(new PrivacyDialog.PrivacyCallback() {
                @Override
                public void onResult(boolean isAgree) {
                    if (isAgree) {
                        if (!agreeCheckBox.isSelected()) {
                            Toast.makeText(LoginActivity.this, "请阅读并勾选协议！", Toast.LENGTH_LONG).show();
                        } else {
                            if (GlobalState.isInitialized) {
                                DialogUtils.showLoading("登录中");
                                // 登录逻辑
                                UserLoginManager.loginByAccount(studentNumber.trim(), studentPassword.trim(), "", organizationId, createLoginObserver());
                            } else {
                                ToastUtil.showShortToast(getCurrentActivity(), "网络连接失败，请检查您的网络配置后重试！");
                            }

                        }
                    } else {
                        ToastUtils.showToastWithOffset(LoginActivity.this, "您不同意隐私政策，很遗憾我们将无法提供服务", 4000, Gravity.CENTER, 0, 500);
                    }
                }
            });
            dialog.show();


        } else {
            if (!agreeCheckBox.isSelected()) {
                Toast.makeText(LoginActivity.this, "请阅读并勾选协议！", Toast.LENGTH_LONG).show();
            } else {
                if (GlobalState.isInitialized) {
                    DialogUtils.showLoading("登录中");
                    // 登录逻辑
                    UserLoginManager.loginByAccount(studentNumber.trim(), studentPassword.trim(), "", organizationId, createLoginObserver());
                } else {
                    ToastUtil.showShortToast(getCurrentActivity(), "网络连接失败，请检查您的网络配置后重试！");
                }

            }

        }

    }

    /**
     * Fetches the organization list, shows it in a bottom dialog, and routes the pick to
     * student-number login or to the organization's web login.
     */
    private void showOrganizationPicker() {
        // The spinner is shown before the request and hidden on both success and error.
        loadingImage.setVisibility(View.VISIBLE);
        startAnimation(loadingImage);
        OrganizationSso.list(this, 0, 1, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                loadingImage.setVisibility(View.GONE);
                BaseActivity.stopAnimation(loadingImage);
                TypeToken<BaseResponse<DataList<OrganizationSso>>> typeToken = new TypeToken<BaseResponse<DataList<OrganizationSso>>>() {
                };
                BaseResponse<DataList<OrganizationSso>> baseResponse = ParseUtils.fromJson(s, typeToken.getType());
                // A failed response, missing data or an empty item list shows nothing beyond
                // hiding the spinner.
                if (baseResponse.isSuccess() && baseResponse.getData() != null) {
                    DataList<OrganizationSso> dataList = baseResponse.getData();
                    if (dataList.getItemList().size() > 0) {
                        ArrayList<OrganizationSso> organizations = new ArrayList<>();
                        for (OrganizationSso organization : dataList.getItemList()) {
                            organizations.add(organization);
                        }
                        OrganizationSearchDialog dialog = new OrganizationSearchDialog(LoginActivity.this);
                        dialog.setOrganizations(organizations);
                        dialog.setOnOrganizationSelectListener(new OrganizationSearchDialog.OnOrganizationSelectListener() {
                            @Override
                            public void onOrganizationSelected(OrganizationSso organization) {
                                if (organization != null && organization.getOrganizationInfo() != null) {
                                    // Organizations that log in by social number switch to the
                                    // student-number layout, but only if it is not already shown.
                                    // Otherwise the earlier organization name and id stay as they
                                    // are.
                                    if (organization.isLoginBySocialNumber()) {
                                        if (accountLayout.getVisibility() == View.GONE) {
                                            toggleLayouts(true);
                                            orgNameText.setText(organization.getOrganizationInfo().getTitle());
                                            organizationId = organization.getOrganizationInfo().getId();
                                            // The hint line is shown only for this particular
                                            // organization id and hidden for every other.
                                            if (organizationId == 988834L) {
                                                hintText.setVisibility(View.VISIBLE);
                                            } else {
                                                hintText.setVisibility(View.GONE);
                                            }
                                        }

                                    } else {
                                        // Other organizations open FreeSearchActivity in mode 2
                                        // with their OAuth URL, validation parameter name and id.
                                        FreeSearchActivity.startWithParams(LoginActivity.this, 2, organization.getOauthUrl(), organization.getValidationParamName(), organization.getOrganizationInfo().getId());
                                    }
                                }
                                // The dialog is dismissed after every pick, including one rejected
                                // by the null checks above.
                                dialog.dismiss();
                            }
                        });
                        // Padding, full width, bottom gravity and a white background make the
                        // dialog appear as a full-width bottom sheet.
                        Window window = dialog.getWindow();
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams layoutParams = window.getAttributes();
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        window.setGravity(Gravity.BOTTOM);
                        window.setAttributes(layoutParams);
                        window.getDecorView().setBackgroundColor(Color.WHITE);
                        dialog.show();
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                BaseActivity.stopAnimation(loadingImage);
                loadingImage.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Clears both inputs and moves focus to the account field, so a value typed for one mode is
     * not reused in the other. It then applies that mode's hints, input types, icon, button text
     * and tab colors.
     */
    private void switchMode(View v) {
        accountInput.setText("");
        passwordInput.setText("");
        accountInput.requestFocus();
        if (v.getId() == R.id.tv_password_mode) {
            sendCodeButton.setVisibility(View.GONE);
            passwordMode = true;
            accountInput.setHint(getResources().getString(R.string.hint_account));
            accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
            passwordInput.setHint(getResources().getString(R.string.hint_password));
            // Combining the text class with the password variation makes the field mask its
            // characters.
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            modeIcon.setImageResource(R.mipmap.password_icon);
            loginButton.setText("登录");
            // The captcha input is cleared, but the captcha image is left as it is, so the current
            // code remains valid.
            captchaInput.setText("");
            captchaInput.setHint("图形码");
            passwordTab.setTextColor(getResources().getColor(galronor.netsdk.R.color.color_ea5503));
            smsTab.setTextColor(getResources().getColor(R.color.txt_color_333333));
        } else if (v.getId() == R.id.tv_sms_mode) {
            sendCodeButton.setVisibility(View.VISIBLE);
            passwordMode = false;
            accountInput.setHint(getResources().getString(R.string.hint_mobile_number));
            accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
            passwordInput.setHint(getResources().getString(R.string.hint_sms));
            passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            modeIcon.setImageResource(R.mipmap.sms_icon);
            loginButton.setText("登录/注册");
            captchaInput.setText("");
            captchaInput.setHint("图形码");
            passwordTab.setTextColor(getResources().getColor(R.color.txt_color_333333));
            smsTab.setTextColor(getResources().getColor(galronor.netsdk.R.color.color_ea5503));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StatusMessage eventBean) {
        if (eventBean != null) {
            Log.e("CarsiLoginEvent", "eventBean " + eventBean.toString());
            if (eventBean.success) {
                // Without an initialized network state, a connection toast is shown and no login
                // is attempted.
                if (GlobalState.isInitialized) {
                    DialogUtils.showLoading(this, "登录中");
                    UserLoginManager.loginByCarsi(eventBean.message, createLoginObserver());
                } else {
                    ToastUtil.showShortToast(getCurrentActivity(), "网络连接失败，请检查您的网络配置后重试！");
                }
            } else {
                ToastUtil.showShortToast(this, "登录失败");
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KeyedTimestamp eventBean) {
        if (eventBean != null) {
            Log.e("CarsiLoginEvent", "eventBean " + eventBean.toString());
            if (eventBean.enabled) {
                if (GlobalState.isInitialized) {
                    DialogUtils.showLoading(this, "登录中");
                    UserLoginManager.loginWithSso(eventBean.key, eventBean.timestamp, createLoginObserver());
                } else {
                    ToastUtil.showShortToast(getCurrentActivity(), "网络连接失败，请检查您的网络配置后重试！");
                }
            } else {
                ToastUtil.showShortToast(this, "登录失败");
            }

        }
    }

    /**
     * Closes the keyboards and opens ModifyUserInfoActivity with an ApiResult whose code is set to
     * 9.
     */
    private void openModifyInfo() {
        KeyboardUtil.closeKeyboard(accountInput, getCurrentActivity());
        KeyboardUtil.closeKeyboard(passwordInput, getCurrentActivity());
        ApiResult apiResult = ApiResult.create();
        apiResult.setCode(9);
        ModifyUserInfoActivity.start(LoginActivity.this.getCurrentActivity(), apiResult);
    }
}
