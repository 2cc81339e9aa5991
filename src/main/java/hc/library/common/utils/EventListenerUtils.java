package hc.library.common.utils;

import android.view.View;

import hc.library.common.base.BaseActivity;

/**
 * 把点击交给所属 BaseActivity 的 onMyClick
 */
public class EventListenerUtils implements View.OnClickListener {

    private final BaseActivity activity;

    public EventListenerUtils(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            activity.onMyClick(v);
        }
    }
}
