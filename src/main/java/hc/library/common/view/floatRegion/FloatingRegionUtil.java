/*
 * A process-wide singleton that keeps one bottom-anchored FrameLayout and moves it into the
 * content area of the current Activity. attach() records that Activity's content view weakly.
 * add() creates the region if needed and inserts it there. detach() takes the region out and
 * forgets the container when it is the recorded one. attach and add go together when an Activity
 * comes to the front, and detach when it leaves.
 */
package hc.library.common.view.floatRegion;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * 悬浮区域：贴在当前 Activity 内容区底部的一块区域（平时隐藏），随 Activity 切换挂上（attach + add）或取下（detach）。
 */
public class FloatingRegionUtil {

    /**
     * volatile lets the double-checked locking in get() publish a fully built instance.
     */
    private static volatile FloatingRegionUtil instance;

    /**
     * Held weakly so that the singleton does not keep a destroyed Activity's views alive.
     */
    private WeakReference<FrameLayout> container;
    /**
     * Held strongly, so the same region survives Activity changes. It is created with the
     * application Context so that it does not hold on to the first Activity.
     */
    private FrameLayout regionView;

    private FloatingRegionUtil() {
    }

    public static FloatingRegionUtil get() {
        if (instance == null) {
            synchronized (FloatingRegionUtil.class) {
                if (instance == null) {
                    instance = new FloatingRegionUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 记下当前 Activity 的内容区
     */
    public FloatingRegionUtil attach(Activity activity) {
        if (activity != null) {
            FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
            // A missing content view clears the previous container, so a following add() does
            // nothing.
            container = content == null ? null : new WeakReference<>(content);
        }
        return this;
    }

    /**
     * 把区域 View 加到已 attach 的内容区（已在其中则不动）
     */
    public FloatingRegionUtil add() {
        FrameLayout content = container == null ? null : container.get();
        if (content == null) {
            return this;
        }
        if (regionView == null) {
            regionView = new FrameLayout(content.getContext().getApplicationContext());
            // It starts as GONE, so it takes no space until it is made visible.
            regionView.setVisibility(View.GONE);
        }
        // If the region is already in this container, nothing changes. Otherwise it is first
        // removed from its old parent, because addView throws for a View that still has a parent.
        if (regionView.getParent() != content) {
            if (regionView.getParent() instanceof ViewGroup) {
                ((ViewGroup) regionView.getParent()).removeView(regionView);
            }
            content.addView(regionView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return this;
    }

    /**
     * 从该 Activity 的内容区取下区域 View
     */
    public FloatingRegionUtil detach(Activity activity) {
        if (activity == null) {
            return this;
        }
        FrameLayout content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (regionView != null && content != null && regionView.getParent() == content) {
            content.removeView(regionView);
        }
        // The container is forgotten only when it belongs to this Activity. A late detach from an
        // older Activity, arriving after a newer one attached, therefore leaves the newer
        // container in place.
        if (container != null && container.get() == content) {
            container.clear();
            container = null;
        }
        return this;
    }
}
