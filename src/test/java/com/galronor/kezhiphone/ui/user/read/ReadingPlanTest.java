/*
 * Drives the reading-plan category screens with a signed-in reader. The add-list screen for a plan
 * type fills its RecyclerView, taps on rows pick categories, and confirm saves them and closes the
 * screen. After that, the user's detail and the details screen's tags must show the same set.
 * Another test destroys the screen while the save is still out, and a third searches for a term
 * with no hits. Between actions, waitFor pumps the main looper, and row binds each adapter
 * position into a fresh holder to find a row by title.
 */
package com.galronor.kezhiphone.ui.user.read;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.user.read.setdetails.ReadSetAddListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import galronor.netsdk.model.Category;
import galronor.netsdk.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reading plan's category screens against the stand-in server: a plan type lists the
 * categories seeded under its name and saves the ones chosen, also when the user leaves before the
 * save answers; a search without hits shows the screen's empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingPlanTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void planListsAndSavesTwoInterests() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Signs in the reader account through the API and keeps the returned UserInfo as the
        // current user. The empty strings and zeros fill the login call's other parameters.
        GlobalState.userInfo = UserInfo.login(app, "reader", "reader123", "", "", "", 0, "", 0, 0, null).getData();
        UserLoginManager.saveUserInfo(GlobalState.userInfo);
        // The type extra picks the plan category group. The same name keys the saved choices read
        // back below.
        Intent intent = new Intent(app, ReadSetAddListActivity.class).putExtra("type", "InterestClass");
        ReadSetAddListActivity screen = Robolectric.buildActivity(ReadSetAddListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.selectedList);
        // The rows arrive after the screen's request answers, so the test waits until the adapter
        // has any before looking them up.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertNotNull(row(list, "Gardening"));
        assertNotNull(row(list, "Poetry"));
        assertNotNull(row(list, "Science Talks"));

        // A row is tapped where its title is: the view that holds the title takes the tap.
        ((View) row(list, "Poetry").findViewById(R.id.tv_title).getParent()).performClick();
        ((View) row(list, "Gardening").findViewById(R.id.tv_title).getParent()).performClick();
        // Confirm starts the save. waitFor returns quietly when its rounds run out, so the
        // assertion that follows is what makes a screen that never finished fail.
        screen.findViewById(R.id.confirmButton).performClick();
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        // Read back as the plan screen reads the user's choices: under the plan type's name.
        Set<String> saved = new HashSet<>();
        // The detail request uses GlobalState.selectedCategoryId. getPersonnalHobby maps each plan
        // type name to that type's chosen categories.
        for (Category c : UserInfo.detail(app, GlobalState.selectedCategoryId, null).getData().getPersonnalHobby().get("InterestClass")) {
            saved.add(c.getTitle());
        }
        // Compared as sets, so the order of the saved choices does not matter. The taps were
        // Poetry first, then Gardening.
        assertEquals(new HashSet<>(Arrays.asList("Poetry", "Gardening")), saved);

        // The plan type's screen shows the saved choices as tags.
        intent = new Intent(app, ReadSetDetailsActivity.class).putExtra("type", "InterestClass");
        // A fresh details screen for the same type loads the choices on its own. Each child of the
        // tag layout holds one tag text.
        ViewGroup tags = Robolectric.buildActivity(ReadSetDetailsActivity.class, intent).setup().get().findViewById(R.id.readsetcontext_taglayout);
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            shown.add(((TextView) tags.getChildAt(i).findViewById(R.id.listview_tag_item_text)).getText().toString());
        }
        // The tags must equal the saved set exactly, so a missing or extra tag fails.
        assertEquals(saved, shown);
    }

    @Test
    public void leavingBeforeTheSaveAnswersDoesNotCrash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GlobalState.userInfo = UserInfo.login(app, "reader", "reader123", "", "", "", 0, "", 0, 0, null).getData();
        Intent intent = new Intent(app, ReadSetAddListActivity.class).putExtra("type", "AcademicClass");
        // The controller is kept so the lifecycle can be driven by hand below.
        ActivityController<ReadSetAddListActivity> screen = Robolectric.buildActivity(ReadSetAddListActivity.class, intent).setup();
        RecyclerView list = screen.get().findViewById(R.id.selectedList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        ((View) row(list, "History").findViewById(R.id.tv_title).getParent()).performClick();
        screen.get().findViewById(R.id.confirmButton).performClick();
        // The user leaves before the save answers; its answer then finds no screen.
        screen.pause().stop().destroy();
        // The sleep gives the save's answer time to return after the screen is gone. waitFor(() ->
        // false) then runs all 100 rounds of idling, so any callback posted to the main looper
        // runs, and a crash in one fails the test.
        Thread.sleep(1000);
        waitFor(() -> false);
    }

    @Test
    public void searchWithoutHitsShowsEmptyView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadSetSearchActivity.class).putExtra("type", "AcademicClass");
        ReadSetSearchActivity screen = Robolectric.buildActivity(ReadSetSearchActivity.class, intent).setup().get();
        ((TextView) screen.findViewById(R.id.search_edit)).setText("astronomy");
        // The search image starts the query with the text typed above.
        screen.findViewById(R.id.search_img).performClick();
        View loading = screen.findViewById(R.id.loading_layout);
        // The loading layout going GONE marks the point at which the other two views can be
        // checked.
        waitFor(() -> loading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noinfo_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_list).getVisibility());
    }

    /** The list's row whose title reads text (bound by the list's adapter), or null. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, String text) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for every position, not read from the list's
            // children, so rows are found even before the list lays any out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.tv_title);
            // A layout without tv_title is skipped. contentEquals compares against the
            // CharSequence as it is.
            if (title != null && text.contentEquals(title.getText())) {
                return holder.itemView;
            }
        }
        // Null when no position binds that title. The caller then fails on assertNotNull or on the
        // next call.
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of idling plus a 30 ms sleep, about 3 s. The condition is tested
        // before each round, so one that already holds returns at once.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // One last idle runs whatever the final round posted. It runs even after a timeout,
        // because waitFor reports no failure itself.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
