/*
 * Tests the user centre's check-in flow against the test backend, plus a plain unit check of the
 * check-in calendar adapter. The flow test logs in, hosts UserFragment, taps check-in and follows
 * the started CheckedActivity to claim its task reward. It then resumes the host and checks the
 * button text and that only one check-in record exists. Its waitFor polls the main looper up to
 * 100 times with 30 ms real sleeps, about 3 s in all.
 */
package com.galronor.kezhiphone.ui.integral;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.binding.IntegralPageBindingBase;
import com.galronor.kezhiphone.ui.integral.adapter.CheckInAdapter;
import com.galronor.kezhiphone.ui.integral.model.CheckInItem;
import com.galronor.kezhiphone.ui.UserFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.model.History;
import galronor.netsdk.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre's check-in button (UserFragment, hosted in a plain activity since MainActivity's
 * signature check stays in force): the first tap checks in and opens the check-in page; back on the
 * user centre the button shows "已签到", and a second tap opens the page without checking in again.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void checkInOnceThenShowsCheckedIn() throws Exception {
        // Logs in through the backend and saves the session, as the app's login does.
        GlobalState.userInfo = UserInfo.login(RuntimeEnvironment.getApplication(), "reader", "reader123", "", "", "", 0, "", 0, 0, null).getData();
        UserLoginManager.saveUserInfo(GlobalState.userInfo);
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FrameLayout container = new FrameLayout(host.get());
        // A generated id gives the fragment transaction a container it can refer to.
        container.setId(View.generateViewId());
        host.get().setContentView(container);
        UserFragment user = new UserFragment();
        // commitNow adds the fragment at once, so its view can be searched on the next line.
        host.get().getSupportFragmentManager().beginTransaction().add(container.getId(), user).commitNow();
        TextView button = user.getView().findViewById(R.id.check_in);
        // The button's text is set after the view is created, so the test waits for it.
        waitFor(() -> "签到".contentEquals(button.getText()));
        assertEquals("签到", button.getText().toString());

        button.performClick();
        // peek leaves the intent in place, so the next line can still take it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckedActivity.class.getName(), page.getComponent().getClassName());
        // The check-in page: the day's check-in task (type 6) has its reward to claim, then taken.
        CheckedActivity checked = Robolectric.buildActivity(CheckedActivity.class, page).setup().get();
        // Reaches the data binding of the fragment placed in the page's content layout.
        IntegralPageBindingBase binding = DataBindingUtil.getBinding(
                checked.getSupportFragmentManager().findFragmentById(R.id.layout_content).getView());
        TextView task = binding.pointsValueText;
        waitFor(() -> checked.getString(R.string.check_in_button_checked).contentEquals(task.getText()));
        assertEquals(checked.getString(R.string.check_in_button_checked), task.getText().toString());
        task.performClick();
        waitFor(() -> checked.getString(R.string.check_in_button_finished).contentEquals(task.getText()));
        assertEquals(checked.getString(R.string.check_in_button_finished), task.getText().toString());

        // Pausing and resuming the host passes the fragment through onPause and onResume, after
        // which the button must read checked in.
        host.pause().resume();
        waitFor(() -> "已签到".contentEquals(button.getText()));
        assertEquals("已签到", button.getText().toString());
        ActivityUtils.lastTime = 0; // one screen start per 600 ms goes through
        button.performClick();
        assertEquals(CheckedActivity.class.getName(), nextStarted());
        // Two taps on the button still leave exactly one check-in record on the server.
        assertEquals(1, History.checkInRecord(null, null).getData().getItemList().size());
    }

    /** The calendar's rule: a checked day is marked, today keeps its own mark, an unchecked record clears a day. */
    @Test
    public void markCheckedKeepsTodayAndClearsUncheckedDays() {
        // Worked case, with the items and the records matched by date. Day 1 has status 0 and is
        // checked, so it becomes 1. Day 2 has status 3 and is checked, so it keeps 3. Day 3 has
        // status 1 and is not checked, so it becomes 0.
        CheckInAdapter adapter = new CheckInAdapter(RuntimeEnvironment.getApplication());
        ArrayList<CheckInItem> items = new ArrayList<>();
        ArrayList<History> records = new ArrayList<>();
        int[] before = {0, 3, 1};
        String[] checked = {"true", "true", "false"};
        for (int i = 0; i < 3; i++) {
            CheckInItem item = new CheckInItem();
            item.setDate("2026-12-0" + (i + 1));
            item.setStatus(before[i]);
            items.add(item);
            History record = new History();
            record.setDate(item.getDate());
            record.setIsCheck(checked[i]);
            records.add(record);
        }
        adapter.setItems(items);
        adapter.markChecked(records);
        assertEquals(1, items.get(0).getStatus());
        assertEquals(3, items.get(1).getStatus());
        assertEquals(0, items.get(2).getStatus());
    }

    /**
     * Takes the next started intent, so a later call sees the one after it; returns null when none
     * was started.
     */
    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Only idles the looper, with no advance of looper time, between real sleeps.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
