/*
 * Signs in and walks the feedback flow across three activities. The types list is loaded from the
 * server. Tapping a type starts FeedbackActivity, which the test builds itself from the captured
 * intent. The editor's text is set through its JavaScript bridge. A save with no problem chosen is
 * refused with a toast; a save after choosing one is sent, and the test then waits for that text
 * to appear in MyFeedbackListActivity.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import hc.library.common.view.richeditor.RichEditor;

import static com.galronor.kezhiphone.TestSession.settleUntil;
import static com.galronor.kezhiphone.TestSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feedback as a signed-in reader gives it: the server's types list with their descriptions, a type
 * offers its problems, saving without a chosen problem is refused by the screen, and a feedback
 * with a problem and text is sent and then listed under "my feedback".
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void feedbackWithAChosenProblemIsSentAndListed() throws Exception {
        signIn("reader", "reader123");

        FeedbackListActivity list = Robolectric.buildActivity(FeedbackListActivity.class).setup().get();
        RecyclerView types = list.findViewById(2131232156);
        // Three children must be laid out before the second one is read and tapped.
        settleUntil(() -> types.getChildCount() == 3);
        assertEquals("A screen that fails, stops or shows the wrong thing.", text(types.getChildAt(1), 2131231390));
        types.getChildAt(1).performClick();

        // Robolectric does not launch the started activity, so the intent is captured and built
        // here by hand.
        Intent started = shadowOf(list).getNextStartedActivity();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        RecyclerView problems = screen.findViewById(R.id.recyclerView);
        settleUntil(() -> problems.getChildCount() == 2);
        assertEquals("A book does not open", text(problems.getChildAt(0), 2131231396));

        // The text typed into the editor's page, as its script reports it.
        RichEditor editor = screen.findViewById(R.id.editor);
        // The editor's WebView runs no script under Robolectric, so the bridge registered as
        // "RichEditorBridge" is called by reflection, as the page would call it when the text
        // changes.
        Object bridge = shadowOf(editor).getJavascriptInterface("RichEditorBridge");
        Method onTextChange = bridge.getClass().getDeclaredMethod("onTextChange", String.class);
        onTextChange.setAccessible(true);
        onTextChange.invoke(bridge, "The reader stops on page 2.");
        // The condition holds at once, so this only lets the settle helper run the looper.
        settleUntil(() -> true);

        View save = screen.findViewById(galronor.netsdk.R.id.tvSave);
        save.performClick();
        // Nothing has been chosen yet, so the screen refuses to save and shows this toast.
        assertEquals("请选择反馈问题", ShadowToast.getTextOfLatestToast());

        problems.getChildAt(0).performClick();
        save.performClick();

        MyFeedbackListActivity mine = Robolectric.buildActivity(MyFeedbackListActivity.class).setup().get();
        View page = mine.getWindow().getDecorView();
        // The null check comes first because the row may not exist yet, and `text` would throw on
        // a missing view.
        settleUntil(() -> page.findViewById(2131231389) != null
                && "The reader stops on page 2.".equals(text(page, 2131231389)));
    }

    private static String text(View parent, int id) {
        // The view with this id must exist and be a TextView, otherwise this throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
