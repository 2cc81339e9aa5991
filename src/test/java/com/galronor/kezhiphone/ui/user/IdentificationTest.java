package com.galronor.kezhiphone.ui.user;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.binding.AbstractProfileBinding;
import com.galronor.kezhiphone.ui.user.dialog.ClosableDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.galronor.kezhiphone.TestSession.settleUntil;
import static com.galronor.kezhiphone.TestSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Identification as a signed-in reader: by the library found for the reader's address and by an
 * organisation code (IdentificationActivity2), where a wrong code gets the server's refusal; then
 * the temporary bind to the reader's organisation (IdentificationActivity) and to a library picked
 * in its picker.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentificationTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void identifiesByLibraryAndByCode() throws Exception {
        signIn("alice", "alice2026");

        // By library: the organisation the server finds for this address, then submit.
        IdentificationActivity2 byLibrary = Robolectric.buildActivity(IdentificationActivity2.class).setup().get();
        settleUntil(() -> "127.0.0.1".contentEquals(binding(byLibrary).titleText.getText()));
        assertEquals("Riverside University Library", binding(byLibrary).chooseName.getText().toString());
        byLibrary.findViewById(R.id.beginButton).performClick();
        settleUntil(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(byLibrary.isFinishing());

        // By code: the code tab, a wrong code, then the right one.
        IdentificationActivity2 byCode = Robolectric.buildActivity(IdentificationActivity2.class).setup().get();
        ShadowToast.reset();
        byCode.findViewById(R.id.chooseNameText).performClick();
        ((TextView) byCode.findViewById(R.id.choosePhoneButton)).setText("NOPE");
        byCode.findViewById(R.id.beginButton).performClick();
        settleUntil(() -> "机构码无效".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) byCode.findViewById(R.id.choosePhoneButton)).setText("HILL2026");
        Thread.sleep(2000); // the submit view takes one tap in 2 s
        byCode.findViewById(R.id.beginButton).performClick();
        settleUntil(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(byCode.isFinishing());

        // The temporary bind to the organisation the server finds for this user and address.
        IdentificationActivity temporary = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        ShadowToast.reset();
        settleUntil(() -> "Hillside City Library".contentEquals(((TextView) temporary.findViewById(R.id.library_name)).getText()));
        assertEquals("127.0.0.1", ((TextView) temporary.findViewById(R.id.ip_address)).getText().toString());
        temporary.findViewById(R.id.submit).performClick();
        settleUntil(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));

        // The picker: a keyword lists the libraries, a narrower one only Riverside, whose pick is
        // shown and submitted (a new bind for this user: the screen asks to close).
        IdentificationActivity picking = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        settleUntil(() -> "127.0.0.1".contentEquals(((TextView) picking.findViewById(R.id.ip_address)).getText()));
        picking.findViewById(R.id.library_name).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        EditText keyword = picker.findViewById(R.id.keywordInput);
        keyword.setText("Library");
        keyword.onEditorAction(keyword.getImeOptions()); // the keyboard's action key
        settleUntil(() -> rows(picker, "Library").size() == 2);
        keyword.setText("River");
        keyword.onEditorAction(keyword.getImeOptions());
        settleUntil(() -> rows(picker, "Library").size() == 1);
        ((View) rows(picker, "Riverside").get(0).getParent()).performClick();
        assertEquals("Riverside University Library", ((TextView) picking.findViewById(R.id.library_name)).getText().toString());
        picking.findViewById(R.id.submit).performClick();
        settleUntil(() -> ShadowDialog.getLatestDialog() instanceof ClosableDialog);
    }

    /** Opened without "isBack" its back is hidden and swallowed: its close leaves the screen. */
    @Test
    public void closeLeavesTheScreen() {
        IdentificationActivity screen = Robolectric.buildActivity(IdentificationActivity.class).setup().get();
        screen.findViewById(R.id.close).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The picker's rows showing the text (its search field left out). */
    private static ArrayList<View> rows(Dialog picker, String text) {
        ArrayList<View> found = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> view instanceof EditText);
        return found;
    }

    private static AbstractProfileBinding binding(IdentificationActivity2 activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
