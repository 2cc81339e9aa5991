/*
 * Checks that the launch screen counts down from 3 s, that tapping its time text starts
 * MainActivity and finishes the launcher, and that a new launch counts from 3 again. The
 * computation scheduler is swapped for a manual TestScheduler, so seconds pass only when the test
 * advances it. I/O work runs inline on the trampoline scheduler. RxJavaPlugins is reset after each
 * test.
 */
package com.galronor.kezhiphone;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.ui.LaunchActivity;
import com.galronor.kezhiphone.ui.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class, before any activity is built, so the app's URL settings already
        // point at the local server.
        TestBackend.start();
    }

    @After
    public void resetClock() {
        // Clears the scheduler handlers, or later tests in the same JVM would keep the frozen
        // clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void launcherCountsDownAndTapOpensMain() {
        TestScheduler clock = new TestScheduler();
        // Must be set before setup(), so the countdown gets the manual clock when it asks for its
        // scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        assertNotNull(AppContext.instance);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView subtitle = activity.findViewById(R.id.timeText);
        // The countdown label is the first child of the time text's parent.
        TextView title = (TextView) ((ViewGroup) subtitle.getParent()).getChildAt(0);
        assertEquals("3s", title.getText().toString());

        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // Advancing the clock fires one tick; idling the main looper then runs what that tick
        // handed to it, so "3s" becomes "2s".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2s", title.getText().toString());

        subtitle.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second launch in the same process counts from 3 again.
        LaunchActivity again = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        TextView againTitle = (TextView) ((ViewGroup) again.findViewById(R.id.timeText).getParent()).getChildAt(0);
        // The clock is still installed. One more second shows "2s" here, not "1s", so each
        // activity keeps its own count.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2s", againTitle.getText().toString());
    }
}
