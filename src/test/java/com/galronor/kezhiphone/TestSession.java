package com.galronor.kezhiphone;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.dialogs.PrivacyDialog;

import com.galronor.kezhiphone.ui.HomeFragment2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import galronor.netsdk.ApiClient;
import hc.library.common.base.BaseActivity;
import hc.library.common.utils.SPUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in start for the screens that need a user: the app's own account login, and waiting on the main looper. */
public final class TestSession {

    private TestSession() {
    }

    /** The host's connectivity broadcast, the privacy policy agreed to, then the app's account login. */
    public static void signIn(String account, String password) throws InterruptedException {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), PrivacyDialog.allowPrivacyKey, true);
        UserLoginManager.loginByAccount(account, password, "", 0, new Observer<String>() {
            public void onSubscribe(Disposable d) { }
            public void onNext(String s) { }
            public void onError(Throwable e) { }
            public void onComplete() { }
        });
        // The login thread sets the running flag before it hands the token on: wait for both.
        settleUntil(() -> GlobalState.isRunning && !ApiClient.ACToken.isEmpty());
    }

    /** Runs the main looper (its clock moving) until done holds, or fails after about 8 s. */
    public static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(30);
        }
        assertTrue("not reached in time", done.getAsBoolean());
    }

    /** The home page in a plain host, as MainActivity hosts its pages (its signature check stays in force). */
    public static HomeFragment2 openHome() {
        HomeFragment2 home = host(HomeFragment2.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** A plain activity of the app's base class, as MainActivity is, to host its pages. */
    public static class Host extends BaseActivity {
    }

    /** A fragment added at once to a plain activity's content. */
    public static <T extends android.support.v4.app.Fragment> T host(T fragment) {
        AppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
        FrameLayout container = new FrameLayout(host);
        container.setId(View.generateViewId());
        host.setContentView(container);
        host.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment;
    }
}
