package com.galronor.kezhiphone.ui.user.list.library;

import android.content.Intent;
import android.view.View;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.ui.UserFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.galronor.kezhiphone.TestSession.host;
import static com.galronor.kezhiphone.TestSession.settleUntil;
import static com.galronor.kezhiphone.TestSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre's 图书馆藏书 opens the holdings (馆藏资源) of the signed-in reader's library.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryHoldingsTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void userCentreOpensTheLibraryHoldings() throws Exception {
        signIn("alice", "alice2026");
        UserFragment user = host(new UserFragment());
        user.getView().findViewById(R.id.library_oneday_list_iv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyLibraryActivity.class.getName(), next.getComponent().getClassName());

        MyLibraryActivity holdings = Robolectric.buildActivity(MyLibraryActivity.class, next).setup().get();
        assertEquals("馆藏资源", holdings.getTitle().toString());
        ArrayList<View> found = new ArrayList<>();
        // The e-book page lists newest issued first: Hillside's newest holding leads.
        settleUntil(() -> {
            holdings.getWindow().getDecorView().findViewsWithText(found, "A Reading Guide", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
    }
}
