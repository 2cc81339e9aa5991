package com.galronor.kezhiphone.ui.user.modify;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.TestBackend;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.user.edit.ApiResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import galronor.netsdk.ApiClient;
import galronor.netsdk.model.UserInfo;

import static com.galronor.kezhiphone.TestSession.host;
import static com.galronor.kezhiphone.TestSession.settleUntil;
import static com.galronor.kezhiphone.TestSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Editing the signed-in reader's details (ModifyUserInfoActivity, as the personal settings rows
 * open it): an edit screen turned as on a rotation still edits its field, and an edit the server
 * refuses leaves the reader's details as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyUserInfoTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void departmentEditSurvivesARotation() throws Exception {
        String department = signedIn().getDepartmentName();
        editAfterRotation(11, R.id.etInput, department, screen -> ((EditText) screen.findViewById(R.id.etInput)).setText("Literature"));
        assertEquals("Literature", GlobalState.userInfo.getDepartmentName());
    }

    @Test
    public void birthDateEditSurvivesARotation() throws Exception {
        signedIn();
        editAfterRotation(0, R.id.tvTime, "请选择出生日期", screen -> ((TextView) screen.findViewById(R.id.tvTime)).setText("2000-05-01"));
        assertTrue(GlobalState.userInfo.getBirthday(), GlobalState.userInfo.getBirthday().startsWith("2000-05-01"));
    }

    @Test
    public void sexEditSurvivesARotation() throws Exception {
        signedIn();
        editAfterRotation(3, R.id.tvFemale, "女", screen -> screen.findViewById(R.id.ivFemaleSelected).performClick());
        assertEquals("女", GlobalState.userInfo.getSex());
    }

    @Test
    public void organisationCodeSurvivesARotation() throws Exception {
        signedIn();
        editAfterRotation(2, R.id.etInput, "", screen -> ((EditText) screen.findViewById(R.id.etInput)).setText("HILL2026"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedEditKeepsTheOldValues() throws Exception {
        String department = signedIn().getDepartmentName();
        String birthday = GlobalState.userInfo.getBirthday();
        String token = ApiClient.ACToken;
        ApiClient.setAccessToken("expired"); // a session the server no longer knows: it refuses
        try {
            ModifyUserInfoActivity departmentScreen = opened(11).get();
            ((EditText) departmentScreen.findViewById(R.id.etInput)).setText("Literature");
            departmentScreen.findViewById(R.id.tvSave).performClick();
            settleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(department, GlobalState.userInfo.getDepartmentName());

            ShadowToast.reset();
            ModifyUserInfoActivity birthDateScreen = opened(0).get();
            ((TextView) birthDateScreen.findViewById(R.id.tvTime)).setText("1999-01-02");
            birthDateScreen.findViewById(R.id.tvSave).performClick();
            settleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(birthday, GlobalState.userInfo.getBirthday());
        } finally {
            ApiClient.setAccessToken(token);
        }
    }

    /** A session of its own for each test: the one a test before left (its statics stay) is gone first. */
    private static UserInfo signedIn() throws InterruptedException {
        GlobalState.isRunning = false;
        ApiClient.setAccessToken("");
        signIn("reader", "reader123");
        GlobalState.isInitialized = true;
        return GlobalState.userInfo;
    }

    /**
     * The edit screen for that code saved, destroyed and created again as on a rotation; the editor
     * made again as the system does from what it saved (its class and arguments) shows that text in
     * that view; then the change, saved with the title bar's 保存, closes the screen.
     */
    private static void editAfterRotation(int code, int view, String text, Consumer<ModifyUserInfoActivity> change) throws InterruptedException {
        ModifyUserInfoActivity screen = opened(code).recreate().get();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment again = host(Fragment.instantiate(screen, shown.getClass().getName(), shown.getArguments()));
        assertEquals(text, ((TextView) again.getView().findViewById(view)).getText().toString());

        change.accept(screen);
        screen.findViewById(R.id.tvSave).performClick();
        settleUntil(screen::isFinishing);
    }

    /** The edit screen for that code, as the personal settings rows open it. */
    private static ActivityController<ModifyUserInfoActivity> opened(int code) {
        ApiResult args = ApiResult.create();
        args.setCode(code);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra("ModifyUserInfoType", args);
        return Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup();
    }
}
