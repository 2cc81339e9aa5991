/*
 * Follows a search that starts on the home page. It opens HomeFragment2, switches to the ask tab,
 * types "paper" into the search box and presses Enter, then builds the started
 * AskSearchResultListActivity from the intent that was sent. It polls the result screen's view
 * tree until the content the server found shows, with its title wrapped in 《》 marks. hasText
 * counts only whole texts on visible views.
 */
package com.galronor.kezhiphone.ui.ask;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.TestSession;
import com.galronor.kezhiphone.binding.FragmentHome2Binding;
import com.galronor.kezhiphone.ui.HomeFragment2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page's search (the ask tab's search box) opens the result list, which shows what the
 * stand-in server found for the keyword.
 */
@RunWith(RobolectricTestRunner.class)
public class AskSearchTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void searchFromHomeListsServerResults() throws Exception {
        HomeFragment2 home = TestSession.openHome();
        AppCompatActivity host = (AppCompatActivity) home.getActivity();
        FragmentHome2Binding binding = DataBindingUtil.getBinding(home.getView());
        binding.tabAsk.performClick();
        // idle lets the tab switch finish so the ask page's views are in place before the search
        // box is looked up by id.
        shadowOf(Looper.getMainLooper()).idle();

        EditText box = host.findViewById(R.id.editText_hotask_search);
        box.setText("paper");
        // Only an ACTION_UP Enter event is sent, with no ACTION_DOWN before it, so the box's key
        // handling must act on key-up for the search to start.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();

        // The application-level record catches the start whichever context launched it.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AskSearchResultListActivity.class.getName(), next.getComponent().getClassName());
        AskSearchResultListActivity results = Robolectric.buildActivity(AskSearchResultListActivity.class, next).setup().get();
        View root = results.getWindow().getDecorView();
        boolean shown = false;
        // Each round moves the main looper's clock 50 ms and sleeps 30 ms of real time, up to 100
        // rounds, so both delayed posts and the network answer can land.
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
            // The title is expected inside 《》, so a bare "A Short History of Paper" label would
            // not match.
            shown = hasText(root, "《A Short History of Paper》");
        }
        assertTrue("the content the server found for \"paper\"", shown);
    }

    private static boolean hasText(View view, String text) {
        // Hidden views and everything under them are skipped, and the text must equal the whole
        // label.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText().toString())) {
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
