/*
 * Robolectric tests of SubjectDetailActivity against the local backend. One test opens subject 801
 * and waits until its content list fills, then checks the title, the category bar and the list.
 * The other test opens the screen with no subject id and checks that tapping share leaves the
 * screen open.
 */
package com.galronor.kezhiphone.ui.product;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A subject (topic) from the stand-in server: its title, its category bar ("全部" and its three
 * categories) and the contents its search finds.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectDetailTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void subjectOpensWithItsCategoriesAndContents() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class)
                .putExtra(SubjectDetailActivity.INTENT_SUBJECT_ID, 801L);
        SubjectDetailActivity screen = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
        // The list is a wrapper view, so the adapter is taken from the RecyclerView inside it.
        RecyclerView contents = ((PullLoadMoreRecyclerView) screen.findViewById(R.id.firstListView)).getRecyclerView();
        // The title and category assertions run only after this wait, so they see whatever has
        // arrived by the time the first contents show.
        waitFor(() -> contents.getAdapter().getItemCount() > 0);
        assertEquals("Reading Week Picks", ((TextView) screen.findViewById(R.id.tv_subject_title)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_category).getVisibility());
        // Four items: the "全部" entry plus the subject's three categories.
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.recycler_category)).getAdapter().getItemCount());
        assertTrue(contents.getAdapter().getItemCount() > 0);
    }

    /** Share tapped before the subject's detail has come (no subject id): the screen stays, nothing crashes. */
    @Test
    public void shareBeforeTheSubjectHasLoadedKeepsTheScreen() throws Exception {
        // The intent carries no INTENT_SUBJECT_ID, so the screen has no subject to load.
        SubjectDetailActivity screen = Robolectric.buildActivity(SubjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SubjectDetailActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View share = screen.findViewById(R.id.btn_share);
        // isShown also needs every ancestor to be visible, so the share button must be reachable
        // before any detail has loaded.
        assertTrue("share shown", share.isShown());
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!screen.isFinishing());
    }

    /**
     * Up to 100 rounds of idling and 30 ms of sleep (about 3 s). A last idle then runs callbacks
     * that the final result posted. It does not fail on timeout; the caller's assertions do.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
