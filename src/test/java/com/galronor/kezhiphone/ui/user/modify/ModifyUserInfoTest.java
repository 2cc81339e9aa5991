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
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import galronor.netsdk.model.UserInfo;

import static com.galronor.kezhiphone.TestSession.host;
import static com.galronor.kezhiphone.TestSession.settleUntil;
import static com.galronor.kezhiphone.TestSession.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Editing the signed-in reader's details (ModifyUserInfoActivity, as the personal settings rows
 * open it): an edit screen turned as on a rotation still edits its field.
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

    private static UserInfo signedIn() throws InterruptedException {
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
        ApiResult args = ApiResult.create();
        args.setCode(code);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra("ModifyUserInfoType", args);
        ModifyUserInfoActivity screen = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().recreate().get();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        Fragment again = host(Fragment.instantiate(screen, shown.getClass().getName(), shown.getArguments()));
        assertEquals(text, ((TextView) again.getView().findViewById(view)).getText().toString());

        change.accept(screen);
        screen.findViewById(R.id.tvSave).performClick();
        settleUntil(screen::isFinishing);
    }
}
