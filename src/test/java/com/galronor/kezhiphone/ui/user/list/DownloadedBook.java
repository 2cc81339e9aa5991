/*
 * Drives a book from the server to the reader screen inside Robolectric, so other tests can start
 * from an opened, downloaded book. open signs in, builds the detail screen, taps download and
 * polls the download manager until the item is finished, then builds the download list and taps
 * its first row, returning the intent that row started. The shared statics in GlobalState carry
 * the session and the selected category from step to step, so the steps must run in this order.
 * waitFor and field are the polling and reflection helpers the steps lean on, and tap sends a real
 * down/up touch pair.
 */
package com.galronor.kezhiphone.ui.user.list;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import galronor.netsdk.R;
import galronor.netsdk.model.UserInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * A book as a reader gets it: signed in as the seeded reader, downloaded from its detail screen (the
 * server sends it encrypted) and tapped in "我的下载"; hands back the reader screen's intent.
 */
public final class DownloadedBook {

    /**
     * Only static helpers live here, so no instance is ever made.
     */
    private DownloadedBook() {
    }

    public static Intent open(long contentId, String externalId) throws Exception {
        // Both storage permissions are granted before any screen is built, since the download
        // writes to external storage and the list reads from it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // the host tells the app it is online, as a device does
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The SDK login call returns its response directly, and its data becomes the process-wide
        // session that the screens below read from GlobalState.
        GlobalState.userInfo = UserInfo.login(RuntimeEnvironment.getApplication(), "reader", "reader123", "", "", "", 0, "", 0, 0, null).getData();
        UserLoginManager.saveUserInfo(GlobalState.userInfo);

        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class);
        detailIntent.putExtra("CONTENTID", contentId);
        // setup() runs the activity through create, start and resume, so the detail request is
        // already under way when the next line starts polling.
        ContentDetailActivity detail = Robolectric.buildActivity(ContentDetailActivity.class, detailIntent).setup().get();
        // The private field content is read by reflection; the download button is clicked only
        // once the detail has arrived.
        waitFor(() -> field(detail, "content") != null);
        ((View) field(field(detail, "binding"), "downloadButton")).performClick();
        waitFor(() -> {
            // The lookup key is the selected category id less 100; with selectedCategoryId 103 the
            // item is looked up under 3.
            DownloadInfo info = DownloadManager.getInstance().getDownloadInfoByExternalId(externalId, GlobalState.selectedCategoryId - 100L);
            return info != null && info.getState() == DownloadManager.FINISH;
        });

        Intent listIntent = new Intent(RuntimeEnvironment.getApplication(), DownActivity.class);
        // The list screen is opened with myType 3; its tab fragment is then found under
        // content_frame.
        listIntent.putExtra("myType", 3);
        DownActivity down = Robolectric.buildActivity(DownActivity.class, listIntent).setup().get();
        ResourceTabFragment tabs = (ResourceTabFragment) down.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // firstPage is the tab fragment's private first page, read by reflection, and its root
        // view holds the rows.
        View downloaded = ((ResourceListFragment) field(tabs, "firstPage")).getView();
        // The first view with id container is tapped once one has been laid out.
        waitFor(() -> downloaded.findViewById(R.id.container) != null);
        downloaded.findViewById(R.id.container).performClick();
        // A one-slot array lets the lambda store the intent it finds, since a captured local must
        // stay effectively final.
        Intent[] reader = {null};
        // getNextStartedActivity consumes each intent it returns, so the loop keeps the first one
        // that turns up.
        waitFor(() -> (reader[0] = shadowOf(down).getNextStartedActivity()) != null);
        return reader[0];
    }

    /** Touches the window at the middle of the view, as a finger does. */
    public static void tap(View window, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // The touch point is the view's centre on screen; a 50 by 30 view at (100, 200) is touched
        // at (125, 215).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Sending the events to the window makes them go through hit-testing down to the view
        // under the point, unlike performClick on the view itself.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is wall-clock time, 10000 ms from the first check.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the looper is idled, so a condition that already holds
        // returns at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs the main-thread tasks queued so far, and the short sleep gives
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Object field(Object o, String name) throws Exception {
        // Lookup starts at the runtime class and climbs superclasses, so a field in a subclass
        // hides one of the same name higher up.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Reached only when no class up to Object declares the name.
        throw new NoSuchFieldException(name);
    }
}
