/*
 * Base fragment that keeps a weak reference to its host activity from onCreate until onDestroy. It
 * offers helpers that start and stop a frame animation on an ImageView, and
 * getCurrentActivityNotEmpt picks an activity from three sources in order of preference.
 */
package hc.library.common.base;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.trello.rxlifecycle2.components.support.RxFragment;

import hc.library.R;
import hc.library.common.app.AppManager;

import java.lang.ref.WeakReference;

/**
 * description: Fragment基类<br>
 */
public abstract class AbstractFragment extends RxFragment {

    public static void stopAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // The cast throws ClassCastException if the view holds another drawable type; only a null
        // view or a null drawable is tolerated.
        AnimationDrawable anim = (AnimationDrawable)imageView.getDrawable();
        if (anim == null) {
            return;
        }
        anim.stop();
    }

    private WeakReference<FragmentActivity> currentActivity = null;

    public <T extends View> T findView(View root, int viewId) {
        return root.findViewById(viewId);
    }

    /**
     * 获取当前的Activity。
     * 注意静态方法不能调用。
     */
    public FragmentActivity getCurrentActivity() {
        return currentActivity == null ? null : currentActivity.get();
    }

    /**
     * 获取当前实例的Activity
     */
    public Activity getCurrentActivityNotEmpt() {
        Activity activity = null;
        // AppManager's current activity is taken first, then replaced by this fragment's own
        // reference while it is still alive, and getActivity() is used only when both are null.
        if (AppManager.getInstance().currentActivity() != null) {
            activity = AppManager.getInstance().currentActivity();
        }
        if (getCurrentActivity() != null) {
            activity = getCurrentActivity();
        }
        return activity == null ? getActivity() : activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentActivity = new WeakReference<FragmentActivity>(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentActivity != null) {
            currentActivity.clear();
            // Dropping the reference makes getCurrentActivity return null after destruction.
            currentActivity = null;
        }
    }

    public void startAnimation(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // loading_anim must be an animation-list, so that getDrawable yields an AnimationDrawable
        // for the cast below.
        imageView.setImageResource(R.drawable.loading_anim);
        AnimationDrawable anim = (AnimationDrawable)imageView.getDrawable();
        if (anim == null) {
            return;
        }
        anim.start();
    }
}
