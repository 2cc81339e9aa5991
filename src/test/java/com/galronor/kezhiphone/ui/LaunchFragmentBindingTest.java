/*
 * Tests the launch splash's countdown on a virtual clock. agreedWithClock marks the privacy terms
 * as shown and accepted, sets the countdown to 3, and routes RxJava's computation scheduler to a
 * TestScheduler and its io scheduler to trampoline, so time only moves when a test calls
 * advanceTimeBy. One test reads the ticks through the data binding; the other builds MainActivity
 * by hand and checks that the splash is hidden once the count runs out. resetClock removes the
 * scheduler hooks after each test so they don't carry into later tests.
 */
package com.galronor.kezhiphone.ui;

import android.content.pm.Signature;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.binding.ItemTitleBinding;
import com.galronor.kezhiphone.ui.dialogs.PrivacyDialog;

import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hc.library.common.utils.SPUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.security.auth.x500.X500Principal;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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

    /** The user has already agreed to the privacy terms, so the countdown starts at once, on a test clock. */
    private static TestScheduler agreedWithClock() {
        // Both flags must be true for the count to start at once instead of waiting on the privacy
        // dialog.
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), PrivacyDialog.showPrivacyKey, true);
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), PrivacyDialog.allowPrivacyKey, true);
        // A static field, so it must be set before the fragment is created; 3 gives the expected
        // texts "3s" and then "2s".
        LaunchFragment.countdown = 3;
        TestScheduler clock = new TestScheduler();
        // The handlers take effect when the fragment asks for a scheduler, so they must be
        // installed before it is hosted.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Trampoline runs io work at once on the calling thread, so no real background thread
        // races the virtual clock.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        return clock;
    }

    @Test
    public void countdownTickShowsInBoundText() throws Exception {
        TestScheduler clock = agreedWithClock();
        LaunchFragment fragment = com.galronor.kezhiphone.TestSession.host(LaunchFragment.newInstance());

        ItemTitleBinding binding = DataBindingUtil.getBinding(fragment.getView());
        assertNotNull(binding);
        assertNotNull(binding.valueText);
        // Before any advance, the bound text already shows the starting value 3 as "3s".
        assertEquals("3s", binding.nameText.getText().toString());

        // One virtual second is one tick, 3 to 2; idle runs the main-thread part of the tick and
        // the binding's view update.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // The ObservableField and the TextView must agree, which shows that the binding pushed the
        // change without any setText call.
        assertEquals("2s", fragment.getCountdownText().get());
        assertEquals("2s", binding.nameText.getText().toString());
    }

    /**
     * MainActivity layers the splash over the home page and hides it on the splash's event. Its
     * signature check stays in force, so the test begins behind it, where onCreate goes on.
     */
    @Test
    public void countdownEndHidesSplashInMain() throws Exception {
        TestScheduler clock = agreedWithClock();
        // A device always knows the app's signer; this one is not the publisher's.
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Built from a new RSA key pair each run, so it can never match the publisher's signature;
        // it is valid from now for one day (86,400,000 ms).
        X509V1CertificateGenerator cert = new X509V1CertificateGenerator();
        cert.setSerialNumber(BigInteger.ONE);
        cert.setIssuerDN(new X500Principal("CN=test"));
        cert.setSubjectDN(new X500Principal("CN=test"));
        cert.setNotBefore(new Date());
        cert.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
        cert.setPublicKey(keys.getPublic());
        cert.setSignatureAlgorithm("SHA256withRSA");
        // Puts the certificate into the package info the package manager returns for this app, so
        // MainActivity reads this signer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .signatures = new Signature[]{new Signature(cert.generate(keys.getPrivate()).getEncoded())};
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The content view and the fragmentManager field have to be set before initFragments runs;
        // both are done by reflection or directly because the test goes on past the signature
        // check.
        DataBindingUtil.setContentView(main, R.layout.activity_main);
        Field manager = MainActivity.class.getDeclaredField("fragmentManager");
        manager.setAccessible(true);
        manager.set(main, main.getSupportFragmentManager());
        // Registering with EventBus lets MainActivity receive the splash's event that hides it.
        EventBus.getDefault().register(main);
        Method init = MainActivity.class.getDeclaredMethod("initFragments");
        init.setAccessible(true);
        init.invoke(main);
        shadowOf(Looper.getMainLooper()).idle();
        // The splash is found by its tag, "LaunchFragment", and starts out visible over the home
        // page.
        LaunchFragment launch = (LaunchFragment) main.getSupportFragmentManager().findFragmentByTag("LaunchFragment");
        assertFalse(launch.isHidden());

        // Three virtual seconds run the count from 3 to 0; idle then lets the main-looper work run
        // so the hide takes effect.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launch.isHidden());
        // EventBus.getDefault() is process-wide, so the activity is unregistered to keep it from
        // receiving events in later tests.
        EventBus.getDefault().unregister(main);
    }
}
