package com.galronor.kezhiphone.ui;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.binding.ItemTitleBinding;
import com.galronor.kezhiphone.ui.dialogs.PrivacyDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hc.library.common.utils.SPUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;


/**
 * The launch fragment inflates fragment_launch through DataBindingUtil; its countdown is an
 * ObservableField that the binding shows, so each tick appears on screen by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFragmentBindingTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @After
    public void resetClock() {
        RxJavaPlugins.reset();
    }

    @Test
    public void countdownTickShowsInBoundText() throws Exception {
        // The user has already agreed to the privacy terms, so the countdown starts at once.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), PrivacyDialog.showPrivacyKey, true);
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), PrivacyDialog.allowPrivacyKey, true);
        LaunchFragment.countdown = 3;
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        LaunchFragment fragment = LaunchFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

        ItemTitleBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertNotNull(binding);
        assertNotNull(binding.valueText);
        assertEquals("3s", binding.nameText.getText().toString());

        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2s", fragment.getCountdownText().get());
        assertEquals("2s", binding.nameText.getText().toString());
    }
}
