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
        signIn("reader", "reader123");
        GlobalState.isInitialized = true;
        String department = GlobalState.userInfo.getDepartmentName();

        ModifyUserInfoActivity activity = rotated(11);
        Fragment again = restored(activity);
        assertEquals(department, ((EditText) again.getView().findViewById(R.id.etInput)).getText().toString());

        ((EditText) activity.findViewById(R.id.etInput)).setText("Literature");
        activity.findViewById(R.id.tvSave).performClick();
        settleUntil(activity::isFinishing);
        assertEquals("Literature", GlobalState.userInfo.getDepartmentName());
    }

    @Test
    public void birthDateEditSurvivesARotation() throws Exception {
        signIn("reader", "reader123");
        GlobalState.isInitialized = true;

        ModifyUserInfoActivity activity = rotated(0);
        Fragment again = restored(activity);
        assertEquals("请选择出生日期", ((TextView) again.getView().findViewById(R.id.tvTime)).getText().toString());

        ((TextView) activity.findViewById(R.id.tvTime)).setText("2000-05-01");
        activity.findViewById(R.id.tvSave).performClick();
        settleUntil(activity::isFinishing);
        assertTrue(GlobalState.userInfo.getBirthday(), GlobalState.userInfo.getBirthday().startsWith("2000-05-01"));
    }

    /** The edit screen for that code, saved, destroyed and created again as on a rotation. */
    private static ModifyUserInfoActivity rotated(int code) {
        ApiResult args = ApiResult.create();
        args.setCode(code);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra("ModifyUserInfoType", args);
        return Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().recreate().get();
    }

    /** The shown editor as the system makes it again from what it saved (its class and arguments). */
    private static Fragment restored(ModifyUserInfoActivity activity) {
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return host(Fragment.instantiate(activity, shown.getClass().getName(), shown.getArguments()));
    }
}
