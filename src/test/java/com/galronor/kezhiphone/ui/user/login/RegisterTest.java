/*
 * Registers a new phone number from start to finish against the backend. The test asks for a code,
 * reads it from the server side, fills in the password twice and submits. It then checks that the
 * screen finished, that the loading dialog is gone, that the login screen was launched and that
 * the new credentials sign in.
 */
package com.galronor.kezhiphone.ui.user.login;

import android.content.Intent;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.app.GlobalState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import hc.library.common.utils.LoadingDialogUtils;

import static com.galronor.kezhiphone.TestSession.settleUntil;
import static com.galronor.kezhiphone.TestSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering a new phone number with the code the server sends: the loading dialog closes, the
 * screen goes on to the login screen, and the new account logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void newPhoneNumberRegistersThenLogsIn() throws Exception {
        // The flag is set by hand, so the screen sees the app as online without a connectivity
        // broadcast.
        GlobalState.isInitialized = true; // online, as the app's connectivity receiver records it
        RegisterAcitvity register = Robolectric.buildActivity(RegisterAcitvity.class).setup().get();
        ((TextView) register.findViewById(R.id.id_login_phone_number_et)).setText("13900000123");
        register.findViewById(R.id.id_register_send_code_btn).performClick();
        // The code is read from the server's own record once it exists, not from any message on
        // the device.
        settleUntil(() -> BackendServer.smsCode("13900000123") != null);
        ((TextView) register.findViewById(R.id.id_register_code_et)).setText(BackendServer.smsCode("13900000123"));
        ((TextView) register.findViewById(R.id.id_register_new_password_et)).setText("fresh2026");
        ((TextView) register.findViewById(R.id.id_register_password_again_et)).setText("fresh2026");
        register.findViewById(R.id.id_register_btn).performClick();
        // The screen finishing is taken as the sign that registration got past the server.
        settleUntil(register::isFinishing);

        assertFalse(LoadingDialogUtils.myIsShowing());
        // The intent is only recorded here and never run, so this checks that the login screen was
        // the one requested.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // signIn fails the test if the new account cannot log in.
        signIn("13900000123", "fresh2026");
    }
}
