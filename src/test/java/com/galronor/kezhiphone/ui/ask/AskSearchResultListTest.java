/*
 * Starts AskSearchResultListActivity through its own start method with the keyword "paper", so the
 * launch intent is the one the app builds, and then builds the screen from that intent. The test
 * waits until the server's matches appear in the list and the header reports two results. It then
 * pulls to refresh, waits for the spinner to stop, and checks that the list still holds two items.
 * waitFor and hasText are the polling and view-search helpers that both stages use.
 */
package com.galronor.kezhiphone.ui.ask;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hc.library.common.utils.ActivityUtils;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ask page's search screen (hc.library BaseActivity with a PullLoadMoreRecyclerView): it lists
 * the server's matching contents, and a pull to refresh loads page 1 again and ends the spinner.
 */
@RunWith(RobolectricTestRunner.class)
public class AskSearchResultListTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void searchListsContentsAndPullRefreshReloads() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Resets ActivityUtils' last start time so the start guard can't swallow this start just
        // because an earlier test started a screen moments before.
        ActivityUtils.lastTime = 0;
        AskSearchResultListActivity.start(host, "paper");
        // The started intent is taken from the application's record of starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AskSearchResultListActivity screen = Robolectric.buildActivity(AskSearchResultListActivity.class, intent).setup().get();
        PullLoadMoreRecyclerView list = screen.findViewById(R.id.search_result_list);
        TextView header = screen.findViewById(R.id.search_key);

        waitFor(() -> hasText(list, "A Short History of Paper"));
        assertTrue(hasText(list, "A Short History of Paper"));
        // The header's text includes the result count; the server is expected to find two matches
        // for "paper".
        assertTrue(header.getText().toString(), header.getText().toString().contains("找到2个相关结果"));

        // refresh() turns the spinner on at once, before page 1 has been reloaded, which is why
        // isRefreshing is true right after.
        list.refresh();
        assertTrue(list.getSwipeRefreshLayout().isRefreshing());
        waitFor(() -> !list.getSwipeRefreshLayout().isRefreshing());
        assertFalse(list.getSwipeRefreshLayout().isRefreshing());
        RecyclerView recycler = list.getRecyclerView();
        // Two items after the reload shows that page 1 replaced the list; appending it to the old
        // list would give four.
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertTrue(hasText(list, "A Short History of Paper"));
    }

    /**
     * Polls up to 100 times, idling the main looper and sleeping 30 ms (about 3 s) so network
     * callbacks can land, then idles once more; on timeout it returns without failing and leaves
     * the caller's assertion to report it.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean hasText(View view, String text) {
        // Unlike the helpers in the other tests, this one matches a substring and ignores
        // visibility, so text inside a longer label or on a hidden view counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
