/*
 * Checks that the personal settings screen, still open beneath, redraws when a phone number is
 * bound on another screen. The session is set up directly through the SDK login, and the settings
 * screen's name label is blanked. Then a code is requested on the binding screen, read from the
 * server and submitted. Once binding finishes, the label shows the user's name again and the
 * session holds the new number, which could only come from the settings screen reacting to the
 * update event.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.user.UserInfoSetActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.UserInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Binding a phone number posts UserInfoUpdatedEvent; the personal settings screen still open
 * beneath subscribes to it and redraws the signed-in user's details.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingPhoneEventTest {

    @BeforeClass
    public static void backend() throws Exception {
        // The backend is started once for the class, before any test runs.
        TestBackend.start();
    }

    @Test
    public void bindingAPhoneRedrawsTheSettingsScreenBeneath() throws Exception {
        // The SDK login is called directly, and its data is both set as the session and saved, as
        // a real login leaves them.
        BaseResponse<UserInfo> login = UserInfo.login(RuntimeEnvironment.getApplication(), "reader", "reader123", "", "", "", 0, "", 0, 0, null);
        GlobalState.userInfo = login.getData();
        UserLoginManager.saveUserInfo(GlobalState.userInfo);
        GlobalState.isInitialized = true;

        UserInfoSetActivity settings = Robolectric.buildActivity(UserInfoSetActivity.class).setup().get();
        settle();
        TextView name = settings.findViewById(R.id.tv_labelName);
        // Blanking the label means the later name check can pass only if the screen was redrawn
        // after this point.
        name.setText("");

        BindingPhoneActivity binding = Robolectric.buildActivity(BindingPhoneActivity.class).setup().get();
        ((EditText) binding.findViewById(R.id.id_et_choose_country)).setText("13900000009");
        binding.findViewById(R.id.id_click_get_code).performClick();
        String code = null;
        for (int i = 0; i < 100 && code == null; i++) {
            settle();
            // The loop stops at the first code the server has recorded, or after 100 rounds.
            code = BackendServer.smsCode("13900000009");
        }
        assertNotNull("the server sent a code", code);
        ((EditText) binding.findViewById(R.id.id_et_code)).setText(code);
        binding.findViewById(R.id.bind_btn).performClick();
        // Finishing the binding screen is what ends the wait.
        for (int i = 0; i < 100 && !binding.isFinishing(); i++) {
            settle();
        }

        assertTrue(binding.isFinishing());
        assertEquals("13900000009", GlobalState.userInfo.getMobileNumber());
        assertEquals("Lin Reader", name.getText().toString());
    }

    private static void settle() throws InterruptedException {
        // The looper is idled again after the sleep, so tasks posted by background threads during
        // the pause also run.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
