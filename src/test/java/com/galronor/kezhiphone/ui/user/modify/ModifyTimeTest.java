/*
 * Holds two picker tests. One opens the code 0 edit screen, puts a leap-day date in its time
 * field, taps the field until a dialog shows and confirms it without turning a wheel. The other
 * fills an AddressDialog by hand with three provinces, each having one city and one area named
 * after the province. It then selects the middle province from its text and reads the dialog back.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.user.edit.ApiResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import galronor.netsdk.model.UserInfo;
import hc.library.common.view.pickview.AddressDialog;
import hc.library.common.view.pickview.JsonBean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The date picker of the birth-date screen (code 0) and the same dialog's address wheels: the
 * third wheel shows the list of the chosen year's month or province's city.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyTimeTest {

    @Test
    public void birthDatePickerKeepsTheChosenYearsDays() throws Exception {
        GlobalState.isInitialized = true;
        // A new, empty UserInfo replaces whatever user the static held before.
        GlobalState.userInfo = new UserInfo();
        ApiResult args = ApiResult.create();
        args.setCode(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoActivity.class).putExtra("ModifyUserInfoType", args);
        ModifyUserInfoActivity activity = Robolectric.buildActivity(ModifyUserInfoActivity.class, intent).setup().get();
        TextView time = activity.findViewById(galronor.netsdk.R.id.tvTime);
        // 29 February 2024, a leap day that the picker's oldest year lacks
        time.setText("2024-02-29");
        // The click is retried because the dialog may not exist after the first one. Each round
        // sleeps 30 ms, idles the main looper and clicks again, for at most 100 rounds.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            time.performClick();
        }
        // Confirms at once. The field must still read the date the dialog opened with, which it
        // can only do if the day wheel offered 29 for that February.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(hc.library.R.id.positive).performClick();
        assertEquals("2024-02-29", time.getText().toString());
    }

    @Test
    public void areaWheelKeepsTheChosenProvincesAreas() {
        // The dialog is built on a bare Activity, with no app screen around it.
        AddressDialog dialog = new AddressDialog(Robolectric.setupActivity(android.app.Activity.class), 0);
        ArrayList<JsonBean> provinces = new ArrayList<>();
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        // Every area name carries its province's name, so an area string shows whose list it came
        // from. For example, 南省 gets 南省一区.
        for (String name : new String[]{"北省", "南省", "西省"}) {
            // JsonBean is filled from JSON that holds only the name field.
            provinces.add(new Gson().fromJson("{\"name\":\"" + name + "\"}", JsonBean.class));
            cities.add(new ArrayList<>(Arrays.asList("新城")));
            areas.add(new ArrayList<>(Arrays.asList(new ArrayList<>(Arrays.asList(name + "一区")))));
        }
        dialog.setCityData(provinces, cities, areas);
        // Finds the selection for the hyphen-joined text before any wheel view exists. For this
        // data that is the middle province, its only city and its only area.
        dialog.getCitySelection("南省-新城-南省一区");
        // The wheels are built only after the data and selection are set. The next line then
        // applies the indexes read back from the dialog.
        dialog.intView();
        dialog.setSelection(dialog.getMainSelection(), dialog.getSubSelection(), dialog.getChildSelection());
        // Only the middle province's area list holds 南省一区, so this matches only when the third
        // wheel shows the chosen province's areas rather than the first province's.
        assertEquals("南省-新城-南省一区", dialog.getData());
    }
}
