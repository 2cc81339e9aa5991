/*
 * A singleton that moves one shared View between the content FrameLayouts of different Activities.
 * attach() re-parents the view into the given container and records that container weakly.
 * detach() removes the view only from that same container and forgets the container if it is the
 * recorded one. The Activity overloads look up android.R.id.content and forward to the FrameLayout
 * versions.
 */
package hc.library.common.view.floatView;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * 跨 Activity 的悬浮 View：同一个 View 在每个 Activity 可见时挂到它的内容区（attach），离开时取下（detach）。
 * 没有设置悬浮 View 时 attach/detach 只记录容器。
 */
public class FloatingView {

    private static volatile FloatingView instance;

    private View floatingView;
    private WeakReference<FrameLayout> container;

    private FloatingView() {
    }

    public static FloatingView get() {
        if (instance == null) {
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new FloatingView();
                }
            }
        }
        return instance;
    }

    public FloatingView attach(Activity activity) {
        if (activity != null) {
            attach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
        }
        return this;
    }

    public FloatingView attach(FrameLayout frameLayout) {
        if (frameLayout == null) {
            return this;
        }
        if (floatingView != null && floatingView.getParent() != frameLayout) {
            // The view is removed from the previous container first, because addView throws while
            // the View still has a parent.
            if (floatingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) floatingView.getParent()).removeView(floatingView);
            }
            frameLayout.addView(floatingView);
        }
        // The container is recorded even when no view is set. It is held weakly so a finished
        // Activity's layout can be collected.
        container = new WeakReference<>(frameLayout);
        return this;
    }

    public FloatingView detach(Activity activity) {
        if (activity != null) {
            detach((FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content));
        }
        return this;
    }

    public FloatingView detach(FrameLayout frameLayout) {
        if (frameLayout != null && floatingView != null && floatingView.getParent() == frameLayout) {
            frameLayout.removeView(floatingView);
        }
        // The reference is cleared only when the recorded container is this one, so a late detach
        // from the previous Activity does not drop the newer container.
        if (container != null && container.get() == frameLayout) {
            container.clear();
            container = null;
        }
        return this;
    }
}
