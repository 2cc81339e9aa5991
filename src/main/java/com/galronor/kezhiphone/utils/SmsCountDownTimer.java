/*
 * Countdown for a resend-code button. While running, the TextView is unclickable and selected, and
 * it shows the whole seconds left. On finish it becomes clickable again, deselected, with resend
 * text. Nothing counts down until start() is called.
 */
package com.galronor.kezhiphone.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class SmsCountDownTimer extends CountDownTimer {

    private TextView timerView;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        timerView = textView;
        timerView.setClickable(false);//设置不可点击
        timerView.setSelected(true);//设置为选中状态
    }

    public void onFinish() {// 计时完毕时触发
        timerView.setText("重新获取");
        timerView.setClickable(true);
        timerView.setSelected(false);
    }

    public void onTick(long millisUntilFinished) {// 计时过程显示
        timerView.setClickable(false);
        timerView.setSelected(true);
        // Integer division truncates, so 59999 ms left shows as 59 seconds.
        timerView.setText((millisUntilFinished / 1000) + "秒");
    }
}
