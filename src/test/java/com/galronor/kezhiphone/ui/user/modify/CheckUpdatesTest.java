/*
 * Opens the settings edit screen with code 15 and pumps the main looper until the version line
 * ends with the up-to-date suffix, then checks the whole line.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.content.Intent;
import android.os.Looper;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings' update check (code 15, as the settings screen opens it) compares the server's version
 * with the app's own and names the app's version.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdatesTest {

    @BeforeClass
    public static void backend() throws Exception {
        TestBackend.start();
    }

    @Test
    public void checkNamesTheAppsVersion() throws Exception {
        GlobalState.isInitialized = true;
        ApiResult args = ApiResult.create();
        args.setCode(15);
        // The code travels to the activity in the ApiResult extra named ModifyUserInfoType.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra("ModifyUserInfoType", args);
        ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
        TextView version = activity.findViewById(R.id.tv_version);
        // The version text can change after setup returns, so each round idles the main looper and
        // sleeps 30 ms, for at most 100 rounds (about 3 s). The loop stops as soon as the suffix
        // shows. If the time runs out, the assertion below reports whatever text is there.
        for (int i = 0; i < 100 && !version.getText().toString().endsWith("已是最新版本"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        // The full line is compared, so a version other than 1.0 fails even when the suffix
        // matched.
        assertEquals("可知1.0已是最新版本", version.getText().toString());
    }
}
