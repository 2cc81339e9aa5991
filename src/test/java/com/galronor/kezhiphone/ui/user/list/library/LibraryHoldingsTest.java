/*
 * Checks the library holdings screen against the backend: reaching it from the user centre, then
 * narrowing its e-book list by category, by publisher, and resetting the category. Each narrowing
 * test signs in, builds the holdings activity directly, finds the nested BookListFragment and
 * waits until it lists rows. It then records the adapter's item count and drives the filter
 * dialogs by clicking views found by their text. Counts are polled with settleUntil, because the
 * list fills in from background responses.
 */
package com.galronor.kezhiphone.ui.user.list.library;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.ui.UserFragment;
import com.galronor.kezhiphone.ui.user.booklist.BookListFragment;

import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static com.galronor.kezhiphone.TestSession.host;
import static com.galronor.kezhiphone.TestSession.settleUntil;
import static com.galronor.kezhiphone.TestSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre's 图书馆藏书 opens the holdings (馆藏资源) of the signed-in reader's library; the 分类
 * sheet narrows them to a category, and its 重置 lists them all again; the 筛选 pop-up narrows them
 * to a publisher.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryHoldingsTest {

    @BeforeClass
    public static void backend() throws Exception {
        // The backend is started once for every test in the class.
        TestBackend.start();
    }

    @Test
    public void userCentreOpensTheLibraryHoldings() throws Exception {
        signIn("alice", "alice2026");
        UserFragment user = host(new UserFragment());
        // The click does not launch anything in Robolectric; it only records an intent, which the
        // next line reads back.
        user.getView().findViewById(R.id.library_oneday_list_iv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyLibraryActivity.class.getName(), next.getComponent().getClassName());

        // The activity is built from the recorded intent, so it gets the extras the user centre
        // put there.
        MyLibraryActivity holdings = Robolectric.buildActivity(MyLibraryActivity.class, next).setup().get();
        assertEquals("馆藏资源", holdings.getTitle().toString());
        ArrayList<View> found = new ArrayList<>();
        // The e-book page lists newest issued first: Hillside's newest holding leads.
        settleUntil(() -> {
            // Matching is a case-insensitive substring test, so any view whose text contains the
            // title counts.
            holdings.getWindow().getDecorView().findViewsWithText(found, "A Reading Guide", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }

    @Test
    public void aCategoryNarrowsTheHoldings() throws Exception {
        BookListFragment ebooks = riversideEbooks();
        // The count before narrowing is kept, and requiring more than one row later shows that the
        // category really narrowed the list.
        int all = listed(ebooks);
        tap(openCategories(ebooks), "History");
        settleUntil(() -> listed(ebooks) == 1);
        assertTrue(all > 1 && shows(ebooks.getView(), "A Short History of Paper"));
    }

    @Test
    public void resetClearsTheCategory() throws Exception {
        BookListFragment ebooks = riversideEbooks();
        int all = listed(ebooks);
        tap(openCategories(ebooks), "History");
        settleUntil(() -> listed(ebooks) == 1);
        View sheet = openCategories(ebooks);
        // The sheet is moved to its second tab before reset is clicked.
        sheet.findViewById(R.id.tab_second).performClick();
        sheet.findViewById(R.id.reset).performClick();
        // Reset passes only when the list is back to the exact count it had before the category
        // was applied.
        settleUntil(() -> listed(ebooks) == all);
    }

    @Test
    @Config(qualifiers = "h1000dp") // tall enough for both rows to be laid out
    public void aPublisherNarrowsTheHoldings() throws Exception {
        // The taller screen from the Config qualifier lets both publisher rows be laid out in the
        // pop-up.
        BookListFragment ebooks = riversideEbooks();
        ebooks.getView().findViewById(R.id.tvFilterPop).performClick();
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The row label includes the publisher's count in brackets, and it is tapped only once the
        // pop-up has loaded it.
        settleUntil(() -> shows(pop, "Maple Press (2)"));
        tap(pop, "Maple Press (2)");
        // Picking the row does nothing on its own; confirm applies the choice.
        pop.findViewById(R.id.confirm_button).performClick();
        settleUntil(() -> listed(ebooks) == 2);
        assertTrue(shows(ebooks.getView(), "A Short History of Paper") && shows(ebooks.getView(), "Garden Poems"));
        assertFalse(shows(ebooks.getView(), "A Reading Guide"));
    }

    /** The e-book page of reader's library holdings, once it lists them. */
    private static BookListFragment riversideEbooks() throws Exception {
        signIn("reader", "reader123");
        // The holdings activity is opened with myType 6.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLibraryActivity.class).putExtra("myType", 6);
        MyLibraryActivity holdings = Robolectric.buildActivity(MyLibraryActivity.class, intent).setup().get();
        // The fragment is searched for through nested child managers, because it is not a direct
        // child of the activity.
        BookListFragment ebooks = find(holdings.getSupportFragmentManager(), BookListFragment.class);
        // Waiting for at least one row means callers never take zero as the full count.
        settleUntil(() -> listed(ebooks) > 0);
        return ebooks;
    }

    private static int listed(BookListFragment books) {
        // This counts the adapter's items, not the rows laid out on screen, so off-screen rows are
        // counted too.
        return ((PullLoadMoreRecyclerView) books.getView().findViewById(R.id.bookList)).getRecyclerView().getAdapter().getItemCount();
    }

    /** The page's 分类 opens the category sheet; returns its window once its categories show. */
    private static View openCategories(BookListFragment books) throws Exception {
        books.getView().findViewById(R.id.tvSubjectNavigation).performClick();
        // Idling lets the dialog fragment's transaction commit first; without it findFragmentByTag
        // would still return null.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) books.getChildFragmentManager().findFragmentByTag("FilterClassBottomDialog");
        View window = sheet.getDialog().getWindow().getDecorView();
        settleUntil(() -> shows(window, "History"));
        return window;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // The search is depth-first: each fragment is tested itself, then its children are
            // searched before its next sibling. The result is null when nothing matches.
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first matching view is clicked; an empty match throws
        // IndexOutOfBoundsException.
        found.get(0).performClick();
    }
}
