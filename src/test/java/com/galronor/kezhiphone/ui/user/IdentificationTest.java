package com.galronor.kezhiphone.ui.user;

import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.binding.AbstractProfileBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galronor.kezhiphone.TestSession.settleUntil;
import static com.galronor.kezhiphone.TestSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Identification as a signed-in reader: by the library found for the reader's address and by an
 * organisation code (IdentificationActivity2), where a wrong code gets the server's refusal; then
 * the temporary bind to the reader's organisation (IdentificationActivity).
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
    }

    private static AbstractProfileBinding binding(IdentificationActivity2 activity) {
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }
}
