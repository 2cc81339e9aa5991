/*
 * Shows a success message chosen by an int extra and closes itself after a five-second countdown.
 * start puts the type into the intent and readIntent reads it in onCreate. showSuccessMessage
 * builds the text and runs a CountDownTimer whose ticks rewrite the view through setColoredText
 * and whose end calls finish. onDestroy cancels the timer, so no tick or finish runs afterwards.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.lzy.okserver.R;
import com.galronor.kezhiphone.app.TitleBar1Activity;

import hc.library.common.utils.ActivityUtils;

/**
 * 用户属性修改提交成功页面
 */
public class ModifySucceedActivity extends TitleBar1Activity implements View.OnClickListener {

    private TextView messageView;
    private int modifyType;
    private CountDownTimer countDownTimer;


    private void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // A missing extra or a null intent leaves modifyType at 0, which shows no congratulation
        // text.
        modifyType = intent.getIntExtra("ModifyUserInfoType", 0);
    }

    private void initViews() {
        messageView = (TextView) findViewById(R.id.id_modify_message_view);
        setTitle("提交成功");
    }

    private void showSuccessMessage() {
        String message = "";
        // Types 0 to 4 give an empty message, 5 to 9 and 15 have their own texts, and any other
        // value falls back to the bound-phone message.
        switch (modifyType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                message = "";
                break;
            case 5:
                message = "恭喜您" + "绑定手机成功";
                break;
            case 6:
                message = "恭喜您" + "绑定邮箱成功";
                break;
            case 7:
                message = "恭喜您" + "修改绑定手机成功";
                break;
            case 8:
                message = "恭喜您" + "修改绑定邮箱成功";
                break;
            case 9:
                message = "恭喜您" + "忘记密码";
                break;
            case 15: //app版本更新检查
                message = "恭喜您" + "检查更新";
                break;
            default:
                message = "恭喜您" + "绑定手机成功";
                break;
        }
        // The newline puts the countdown on its own line under the message, and the message length
        // marks where the coloured span starts.
        message += "\n";
        final String finalMessage = message;
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 4980 ms remaining reads as 4 and the first tick may
                // show 4 rather than 5.
                String secondMessage = millisUntilFinished / 1000 + "秒后自动返回";
                setColoredText(finalMessage, secondMessage, messageView);
            }

            @Override
            public void onFinish() {
                finish();
            }
        };
        countDownTimer.start();
    }

    private void setColoredText(String firstMessage, String secondMessage, TextView textView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(firstMessage);
        ssb.append(secondMessage);
        // Colours one character where secondMessage begins, which is the leading digit of the
        // countdown. With 恭喜您绑定手机成功 plus the newline (10 characters) the span is [10, 11); for
        // type 0 the first message is just the newline, so it is [1, 2).
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffea5503")), firstMessage.length(), firstMessage.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
    }

    public static void start(Activity activity, int modifyType) {
        Intent intent = new Intent(activity, ModifySucceedActivity.class);
        intent.putExtra("ModifyUserInfoType", modifyType);
        ActivityUtils.start(activity, intent);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_modify_success_layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        initViews();
        showSuccessMessage();
        showDefaultBack();
    }

    @Override
    protected void onDestroy() {
        // Cancels before super.onDestroy so a pending tick cannot update the view or call finish
        // on a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
