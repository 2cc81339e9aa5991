/*
 * Shows one switch for the "recommend full text" reading setting. The starting state comes from
 * GlobalState.userInfo. A click flips the switch and its icon right away, then sends the new value
 * in the background. On success the value is stored in GlobalState and a ViewSetChangedEvent is
 * posted. On any other result the switch and icon go back to the earlier state.
 */
package com.galronor.kezhiphone.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.ViewSetEvent;
import com.galronor.kezhiphone.base.events.ViewSetChangedEvent;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseActivity;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.R;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 阅读设置页面，推荐全文开关
 */
public class ViewSetActivity extends BaseActivity {

    private ImageView toggleIcon;
    private ImageView leftTitleView;
    private LinearLayout toggleLayout;
    /**
     * Local copy of the setting. It is true only when userInfo holds 1.
     */
    private boolean recommendReadFull = false;
    /**
     * Time of the last accepted click. Starting at 0 lets the first click through.
     */
    private long lastClickTime = 0;

    public static void start(Activity activity){
        activity.startActivity(new Intent(activity, ViewSetActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(2131427401);

        toggleLayout = findViewById(galronor.netsdk.R.id.lr_container);
        toggleIcon = findViewById(galronor.netsdk.R.id.recommend_read_full_avatar);
        leftTitleView = findViewById(R.id.ivLeftTitle);

        UserInfo u = GlobalState.userInfo;
        // A null userInfo or any value other than 1 leaves the switch off.
        if (null != u && u.getRecommendReadFull() == 1) {
            recommendReadFull = true;
            // Resource 2131558748 is shown for on and 2131558747 for off, here and in the click
            // handler.
            toggleIcon.setImageResource(2131558748);
        } else {
            toggleIcon.setImageResource(2131558747);
        }

        leftTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toggleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Clicks within 1000ms of the last accepted one are dropped. A click 400ms later
                // is ignored, and one 1200ms later is handled.
                if (now - lastClickTime < 1000) return;
                lastClickTime = now;

                recommendReadFull = !recommendReadFull;
                if (recommendReadFull) {
                    toggleIcon.setImageResource(2131558748);
                } else {
                    toggleIcon.setImageResource(2131558747);
                }

                // A final copy of the value just sent, used by both callbacks.
                final int newRecommend = recommendReadFull ? 1 : 0;

                NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Object>() {
                    @Override
                    public Object doInBackground() {
                        // Sends the new value with no third argument. The result is checked in
                        // onPostExecute.
                        return UserInfo.updateViewSet(ViewSetActivity.this, newRecommend, null);
                    }

                    @Override
                    public void onPostExecute(Object result) {
                        // Anything other than a successful BaseResponse, including null, counts as
                        // failure.
                        if (result instanceof BaseResponse && ((BaseResponse) result).isSuccess()) {
                            GlobalState.userInfo.setRecommendReadFull(newRecommend);
                            EventBus.getDefault().post(new ViewSetChangedEvent());
                        } else {
                            // 回滚
                            recommendReadFull = newRecommend != 1;
                            // newRecommend was the flipped value, so newRecommend != 1 restores
                            // the earlier state. For example, a failed switch-on with newRecommend
                            // 1 sets it back to false and shows the off icon.
                            toggleIcon.setImageResource(recommendReadFull ? 2131558748 : 2131558747);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The body is empty, so ViewSetEvent is received and ignored. The method still gives the
     * EventBus registration in onCreate a subscriber method, which EventBus requires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ViewSetEvent event) {
    }
}
