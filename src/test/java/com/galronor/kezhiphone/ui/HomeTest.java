/*
 * Checks that HomeFragment2, opened through TestSession.openHome, gives its pager and all four
 * tabs real sizes, and that tapping the ask tab fills it with the questions the test server holds.
 * Because the list arrives from a network call, the test polls the window's view tree with hasText
 * while advancing the main looper's clock.
 */
package com.galronor.kezhiphone.ui;

import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.TestSession;
import com.galronor.kezhiphone.binding.FragmentHome2Binding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home page (HomeFragment2, hosted in a plain activity since MainActivity's signature check
 * stays in force): its ask tab lists the questions the stand-in server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void askTabListsServerQuestions() throws Exception {
        HomeFragment2 home = TestSession.openHome();
        AppCompatActivity host = (AppCompatActivity) home.getActivity();

        FragmentHome2Binding binding = DataBindingUtil.getBinding(home.getView());
        // A zero height would mean the pager got no room above the tab bar, so nothing on it could
        // show.
        assertTrue("the pages get the room above the tabs", binding.viewPager.getHeight() > 0);
        for (View tab : new View[]{binding.tabHome, binding.tabAsk, binding.tabShelf, binding.tabMine}) {
            assertTrue("each home tab is laid out to be tapped", tab.isShown() && tab.getHeight() > 0 && tab.getWidth() > 0);
        }
        binding.tabAsk.performClick();

        // Up to 100 rounds of 50 ms looper time plus 30 ms real time, so both delayed posts and
        // the background request get their chance; stops as soon as the question appears.
        boolean shown = false;
        for (int i = 0; i < 100 && !shown; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(30);
            shown = hasText(host.getWindow().getDecorView(), "Why can I not open a book?");
        }
        // The ask tab must be marked selected, not just have its content shown.
        assertTrue(binding.tabAsk.isSelected());
        assertTrue("the week's question shows on the ask tab", shown);
        // The precise list's question (list type 1) is not among the week's, and its tab is for
        // logged-in readers.
        assertFalse(hasText(host.getWindow().getDecorView(), "How do I add a book to my shelf?"));
    }

    /**
     * Matches whole texts only and skips each view that is not VISIBLE together with its whole
     * subtree, so text on hidden tabs doesn't count; contentEquals compares with the CharSequence
     * without converting it.
     */
    private static boolean hasText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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
