/*
 * Base activity for screens that use scene transitions. transitionTo starts another activity with
 * an options bundle whose shared elements come from TransitionHelper. setupWindowAnimations
 * installs a fade, timed by a resource integer, as the window's enter transition. The toolbar Up
 * button is routed to the normal back handling.
 */
package hc.library.common.base.transition;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.Visibility;

import hc.library.R;
import hc.library.common.base.BaseActivity;

public abstract class TransitionActivity extends BaseActivity {
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_SAMPLE = "sample";

    public static final int TYPE_PROGRAMMATICALLY = 0;
    public static final int TYPE_XML = 1;

    /**
     * Up is treated exactly like Back, and returning true reports the navigation as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void transitionTo(Intent intent) {
        // Passing true asks the helper to include the status bar background among the shared
        // elements, next to the navigation bar background.
        startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        TransitionHelper.createSafeTransitionParticipants(this, true))
                        .toBundle());
    }

    public void setupWindowAnimations() {
        Visibility enterTransition = buildEnterTransition();
        getWindow().setEnterTransition(enterTransition);
    }

    /**
     * @desc 创建进入动画
     */
    private Visibility buildEnterTransition() {
        Visibility enterTransition = new Fade();
        // Duration comes from the shared integer resource, so enter timing changes in one place.
        enterTransition.setDuration(getResources().getInteger(R.integer.anim_duration_long));
        return enterTransition;
    }

    private Visibility buildReturnTransition() {
        Visibility returnTransition = new Slide();
        returnTransition.setDuration(getResources().getInteger(R.integer.anim_duration_long));
        return returnTransition;
    }
}
