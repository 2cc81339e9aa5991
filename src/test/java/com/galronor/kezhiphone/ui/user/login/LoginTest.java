package com.galronor.kezhiphone.ui.user.login;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.dialogs.PrivacyDialog;
import com.galronor.kezhiphone.ui.user.modify.ModifyUserInfoActivity;
import com.galronor.kezhiphone.user.store.UserDataManager;
import com.galronor.kezhiphone.utils.AesCrypto;
import com.galronor.kezhiphone.utils.CaptchaGenerator;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import galronor.netsdk.ApiClient;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen's account and password login against the stand-in server: a seeded user gets
 * a session (and the next start logs in again from what the login stored); a wrong password shows
 * the server's error in the app's toast; a student number logs in at the organisation picked in the
 * single sign-on picker.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void seededUserLogsInAndTheNextStartLogsInFromWhatWasStored() throws Exception {
        login("reader", "reader123");
        awaitSession();
        assertEquals("Reader One", GlobalState.userInfo.getNickName());
        assertEquals(1001L, GlobalState.userInfo.getId());
        // The session: the app runs as this user and sends the server's access token.
        assertEquals(GlobalState.userInfo.getExtendData().get("AccessToken"), ApiClient.ACToken);

        // A new start: the process's session is gone, the stored login stays; the host's
        // connectivity broadcast starts the app's automatic login.
        GlobalState.isRunning = false;
        GlobalState.userInfo = null;
        ApiClient.setAccessToken("");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitSession();
        assertEquals(1001L, GlobalState.userInfo.getId());
        assertEquals(GlobalState.userInfo.getExtendData().get("AccessToken"), ApiClient.ACToken);
    }

    /** The user record keeps the password encrypted as the stored login does, not in plain. */
    @Test
    public void userRecordKeepsThePasswordAsTheStoredLogin() throws Exception {
        login("reader", "reader123");
        awaitSession();
        assertEquals(SPUtils.getString(RuntimeEnvironment.getApplication(), UserLoginManager.class.getSimpleName() + "password"),
                UserDataManager.createInstance().findById(1001L).getCategory());
    }

    /** 忘记密码 resets the password by the code sent, and the new one is stored encrypted as a login stores it. */
    @Test
    public void forgottenPasswordIsResetAndStoredEncrypted() throws Exception {
        ActivityUtils.lastTime = 0;
        open().findViewById(R.id.ll_modify_info).performClick();
        ModifyUserInfoActivity reset = Robolectric.buildActivity(ModifyUserInfoActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        ((TextView) reset.findViewById(R.id.mEtAccount)).setText("13800000001");
        reset.findViewById(R.id.mBtnGetCode).performClick();
        for (int i = 0; i < 100 && BackendServer.smsCode("13800000001") == null; i++) {
            settle();
        }
        ((TextView) reset.findViewById(R.id.mEtCode)).setText(BackendServer.smsCode("13800000001"));
        ((TextView) reset.findViewById(R.id.mEtPassWord)).setText("reader123");
        ((TextView) reset.findViewById(R.id.mEtRePassWord)).setText("reader123");
        reset.findViewById(R.id.mBtnConfirm).performClick();
        String key = UserLoginManager.class.getSimpleName() + "password";
        for (int i = 0; i < 100 && SPUtils.getString(RuntimeEnvironment.getApplication(), key).isEmpty(); i++) {
            settle();
        }
        assertEquals(AesCrypto.encrypt("<AES_KEY>", "reader123"), SPUtils.getString(RuntimeEnvironment.getApplication(), key));
    }

    private static void awaitSession() {
        // The login thread sets the running flag before it hands the token on: wait for both.
        for (int i = 0; i < 100 && !(GlobalState.isRunning && !ApiClient.ACToken.isEmpty()); i++) {
            settle();
        }
        assertTrue(GlobalState.isRunning);
        assertNotNull(GlobalState.userInfo);
        assertFalse(ApiClient.ACToken.isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerError() throws Exception {
        login("reader", "wrong-password");
        String shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            settle();
            shown = toastText();
        }
        assertEquals("账号或密码错误", shown);
        assertNull(GlobalState.userInfo);
        assertFalse(GlobalState.isRunning);
    }

    @Test
    public void studentNumberLogsInAtTheOrganisationPickedForSingleSignOn() throws Exception {
        LoginActivity activity = open();
        activity.findViewById(R.id.iv_agree).performClick();
        activity.findViewById(R.id.iv_sso_login).performClick();
        Dialog picker = null;
        for (int i = 0; i < 100 && picker == null; i++) {
            settle();
            picker = ShadowDialog.getLatestDialog();
        }
        RecyclerView rows = picker.findViewById(R.id.recycleOrganization);
        rows.getChildAt(0).findViewById(R.id.title).performClick();
        assertEquals("Riverside University Library", ((TextView) activity.findViewById(R.id.tv_org_name)).getText().toString());
        ((TextView) activity.findViewById(R.id.et_student_number)).setText("2026001");
        ((TextView) activity.findViewById(R.id.et_student_password)).setText("reader123");
        activity.findViewById(R.id.tv_student_login).performClick();
        awaitSession();
        assertEquals(1001L, GlobalState.userInfo.getId());
    }

    /** Fills the login form as a user does (captcha, agreement ticked) and taps login. */
    private static void login(String account, String password) {
        LoginActivity activity = open();
        ((TextView) activity.findViewById(R.id.et_account)).setText(account);
        ((TextView) activity.findViewById(R.id.et_password)).setText(password);
        ((TextView) activity.findViewById(R.id.et_captcha)).setText(CaptchaGenerator.getInstance().getCode());
        activity.findViewById(R.id.iv_agree).performClick();
        activity.findViewById(R.id.tv_login).performClick();
    }

    private static LoginActivity open() {
        GlobalState.userInfo = null; // statics: left over from an earlier test in this run
        GlobalState.isRunning = false;
        // The system's connectivity broadcast, which the app's receiver waits for.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The privacy policy was agreed to earlier (its dialog is not under test here).
        SPUtils.putBoolean(RuntimeEnvironment.getApplication(), PrivacyDialog.allowPrivacyKey, true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        return activity;
    }

    /** The text of the app's custom toast (ToastUtils), which is added to the window manager. */
    private static String toastText() {
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View root = WindowManagerGlobal.getInstance().getRootView(name);
            TextView message = root.findViewById(com.lzy.okserver.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return null;
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(30);
        } catch (InterruptedException ignored) {
        }
    }
}
