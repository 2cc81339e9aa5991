/*
 * Tests ContentDetailActivity and the catalogue screen against the test backend for several
 * content ids. These are an e-book with its text, related list and catalogue, a course with its
 * recommend-purchase form, an audio with tab switching and Back, and an id the server lacks. Some
 * waits loop on the looper, advancing both looper time and real time. Others use
 * TestSession.settleUntil. hasText and findText search the view tree for a TextView with an exact
 * text match.
 */
package com.galronor.kezhiphone.ui.product;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import com.galronor.kezhiphone.ui.product.purchase.PurchaseSuccessDialog;

import galronor.netsdk.model.Content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A content's detail screen, opened with the content id as the app's launch() does, fills its
 * views with the content the stand-in server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void detailShowsServerContent() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class);
        // The id is passed as a long under the "CONTENTID" key.
        intent.putExtra("CONTENTID", 501L);
        ContentDetailActivity activity = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        boolean shown = false;
        // Up to 100 rounds, each advancing the looper by 50 ms and sleeping 30 ms, until all three
        // texts appear.
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
            shown = hasText(root, "A Short History of Paper") && hasText(root, "Mei Chen")
                    && hasText(root, "How paper was invented and how it spread.");
        }
        assertTrue("title, author and abstract from the server", shown);
        assertTrue("title shown", findText(root, "A Short History of Paper").isShown());
        assertTrue("abstract shown", findText(root, "How paper was invented and how it spread.").isShown());
        // the e-book panel's recommend-purchase button shows the word bindReadButton gives a recommended content
        String recommendWord = activity.getString(R.string.product_detail_kjts);
        com.galronor.kezhiphone.TestSession.settleUntil(() -> hasText(root, recommendWord));
        assertTrue("recommend button's word", findText(root, recommendWord).isShown());
        // an e-book's page has no tab fragments, so the tabs that switch them stay hidden
        assertFalse(root.findViewById(com.galronor.kezhiphone.R.id.catalog_text).isShown());
        // The related list: the seeded book that shares one of its keywords ("plants").
        RecyclerView related = activity.getSupportFragmentManager().findFragmentById(R.id.content_container).getView().findViewById(R.id.recycler);
        // The related list fills after its own request, so it gets its own poll with the same
        // budget.
        for (int i = 0; i < 100 && related.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
        }
        assertEquals(1, related.getAdapter().getItemCount());
        // The row is created and bound straight through the adapter, so the text check does not
        // depend on the list having laid the row out.
        RecyclerView.ViewHolder row = related.getAdapter().createViewHolder(related, related.getAdapter().getItemViewType(0));
        related.getAdapter().bindViewHolder(row, 0);
        assertTrue("related content shown", hasText(row.itemView, "Garden Poems"));

        // The catalogue's rows are laid out with a height, and its tab is on screen to be tapped.
        RecyclerView catalog = activity.findViewById(R.id.catalogRec);
        // Waits until all three rows exist and the last one has a height.
        com.galronor.kezhiphone.TestSession.settleUntil(() -> catalog.getChildCount() == 3 && catalog.getChildAt(2).getHeight() > 0);
        for (int i = 0; i < 3; i++) {
            assertTrue("catalogue row " + i + " has a height", catalog.getChildAt(i).getHeight() > 0);
        }
        assertTrue(hasText(catalog, "Chapter 2: Spread"));
        View tab = activity.findViewById(R.id.catalogShow);
        // performClick returns true only when a click listener ran, so the tab must also have one.
        assertTrue("the catalogue tab is shown and tapped", tab.isShown() && tab.getHeight() > 0 && tab.performClick());
    }

    /**
     * The detail's catalogue entry opens the catalogue screen: the catalogue fragment, which brings
     * its own header, shows in place of the screen's title bar.
     */
    @Test
    public void catalogueScreenShowsTheCatalogue() throws Exception {
        // The content is fetched first and passed as an extra keyed by ContentDetailActivity's
        // simple name, with type_name 0.
        Content content = Content.detail(RuntimeEnvironment.getApplication(), 501L, 0L, null, null).getData();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductRelevanceContentActivity.class)
                .putExtra(ContentDetailActivity.class.getSimpleName(), content).putExtra("type_name", 0);
        ProductRelevanceContentActivity activity = Robolectric.buildActivity(ProductRelevanceContentActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View catalogue = activity.findViewById(com.galronor.kezhiphone.R.id.catalog_content_rv);
        assertTrue("catalogue shown", catalogue != null && catalogue.isShown());
        // The title bar's text is still in the tree, but it is not shown.
        assertFalse("title bar hidden", findText(activity.getWindow().getDecorView(), "目录").isShown());
    }

    /** 课程荐购 as a Hillside reader: the server's success answer closes the form and shows the success dialog. */
    @Test
    public void courseRecommendSuccessClosesTheFormAndShowsSuccess() throws Exception {
        // Signs in as the other seeded account, so the purchase form is sent under that session.
        com.galronor.kezhiphone.TestSession.signIn("alice", "alice2026");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class);
        intent.putExtra("CONTENTID", 504L);
        ContentDetailActivity activity = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        com.galronor.kezhiphone.TestSession.settleUntil(() -> {
            View button = activity.findViewById(R.id.subscribeLayout);
            return button != null && button.isShown();
        });
        activity.findViewById(R.id.subscribeLayout).performClick();
        // The latest dialog after the click is the recommend-purchase form.
        com.galronor.kezhiphone.TestSession.settleUntil(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        ((TextView) form.findViewById(R.id.email_edit)).setText("alice@hillside.example");
        ((TextView) form.findViewById(R.id.tag_text)).setText("教学辅助，学习参考");
        form.findViewById(R.id.submit_button).performClick();
        // Waits for the success dialog to become the latest one, after the server's answer.
        com.galronor.kezhiphone.TestSession.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof PurchaseSuccessDialog);
        assertFalse("the form closed", form.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** An audio's tabs: Back after a tab switch shows the previous tab again, and the left tab opens anew. */
    @Test
    public void backAfterTabSwitchShowsThePreviousTab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class);
        intent.putExtra("CONTENTID", 503L);
        ContentDetailActivity activity = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for the comment tab and the first catalogue entry to be on screen.
        com.galronor.kezhiphone.TestSession.settleUntil(() -> activity.findViewById(R.id.comment_text).isShown()
                && hasText(root, "Episode 1"));
        activity.findViewById(R.id.comment_text).performClick();
        com.galronor.kezhiphone.TestSession.settleUntil(() -> hasText(root, "暂无评论") && findText(root, "暂无评论").isShown());
        // Back after a tab switch shows the previous tab again and keeps the screen open.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("the screen stays", activity.isFinishing());
        assertTrue("the catalogue shows again", findText(root, "Episode 1").isShown());
        // The catalogue tab is marked as selected again.
        assertTrue(activity.findViewById(R.id.catalog_text).isSelected());
        Thread.sleep(900);
        activity.findViewById(R.id.comment_text).performClick();
        com.galronor.kezhiphone.TestSession.settleUntil(() -> findText(root, "暂无评论").isShown());
    }

    /** A content the server does not have: the screen shows the server's answer in the app's toast. */
    @Test
    public void unknownContentShowsServerError() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentDetailActivity.class);
        intent.putExtra("CONTENTID", 999L);
        ContentDetailActivity activity = Robolectric.buildActivity(ContentDetailActivity.class, intent).setup().get();
        String shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
            Toast toast = ShadowToast.getLatestToast();
            // Reads the text from the toast's custom view, under the message id of the okserver
            // library; a toast without a custom view is skipped.
            if (toast != null && toast.getView() != null) {
                shown = ((TextView) toast.getView().findViewById(com.lzy.okserver.R.id.message)).getText().toString();
            }
        }
        assertEquals("资源不存在或已下架", shown);
        // None of the known e-book's content reached the screen.
        assertFalse(hasText(activity.getWindow().getDecorView(), "A Short History of Paper"));
    }

    private static boolean hasText(View view, String text) {
        // True when findText finds any match in the tree.
        return findText(view, text) != null;
    }

    private static View findText(View view, String text) {
        // contentEquals compares characters, so a styled CharSequence matches as well as a plain
        // String.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, in child order; the first match wins, and null means no TextView
                // under the view has exactly this text.
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
