/*
 * Shows a reading-preferences summary with four rows, and builds each row's text from a category
 * list held in GlobalState. onCreate binds the rows and starts loadUserHobbies, whose background
 * request replaces the five GlobalState lists from the user's hobby map and then calls
 * refreshCategoryTexts. onResume also calls refreshCategoryTexts, so changes that
 * ReadSetDetailsActivity makes to those lists show when the user returns. Tapping one of the first
 * three rows opens ReadSetDetailsActivity with a type key, while the fourth row only shows a
 * toast.
 */
package com.galronor.kezhiphone.ui.user.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.ui.MainActivity;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class ReadSetActivity extends TitleBar1Activity
{

    @Override
    public int getContentViewID()
    {
        return R.layout.activity_read_set;
    }

    /**
     * Home-bar handler: opens MainActivity through ActivityUtils, and does nothing when
     * getCurrentActivity returns null.
     */
    TitleBar1Activity.HomeBarListener homeBarListener = new HomeBarListener()
    {
        @Override
        public void homebar(View v)
        {

            if (getCurrentActivity() != null) {
                Intent intent = new Intent(getCurrentActivity(), MainActivity.class);
                ActivityUtils.start(getCurrentActivity(), intent);
            }

        }
    };

    /**
     * Rebuilds the four row texts from the GlobalState lists, so the views from bindViews must
     * already exist; it runs from onResume and after loadUserHobbies finishes. Each row starts
     * from a placeholder and is overwritten only by a non-null, non-empty list. Entries with id 0
     * or below are skipped, and each kept title is followed by a run of spaces: titles A (id 3), B
     * (id 0) and C (id 7) give A, spaces, C, spaces. A non-empty list whose ids are all 0 or below
     * gives an empty text, not the placeholder.
     */
    private void refreshCategoryTexts() {
        ArrayList<Category> dyCats = GlobalState.videoCategories;
        ArrayList<Category> zfCats = GlobalState.voiceCategories;
        ArrayList<Category> xkCats = GlobalState.categories;
        ArrayList<Category> xqCats = GlobalState.subCategories;
        ArrayList<Category> zyCats = GlobalState.bookCategories;

        educationText.setText("未完善");
        academicText.setText("未完善");
        interestText.setText("未完善");
        occupationText.setText("暂未开放");


        if (dyCats != null && !dyCats.isEmpty()) {
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < dyCats.size(); i++) {
                final Category cat = dyCats.get(i);
                if (cat.getId() > 0) {
                    String text = cat.getTitle() + "       ";
                    builder.append(text);
                }
            }
            educationText.setText(builder.toString());
            }
        // The user's education decides the education row: when it equals 硕士研究生, the text built
        // from videoCategories is dropped and voiceCategories is used, or the placeholder when
        // that list is null or empty. ReadSetDetailsActivity.firstSetClassType applies the same
        // test to choose CAT0103 over CAT0102.
        UserInfo user = GlobalState.userInfo;
        if (user != null && "硕士研究生".equals(user.getEducation())) {
                educationText.setText("未完善");
                if (zfCats != null && !zfCats.isEmpty()) {
                    StringBuilder builder = new StringBuilder("");
                    for (int i = 0; i < zfCats.size(); i++) {
                        final Category cat = zfCats.get(i);
                        if (cat.getId() > 0) {
                            String text = cat.getTitle() + "       ";
                            builder.append(text);
                        }
                    }
                    educationText.setText(builder.toString());
                }
            }





        // Academic row, from GlobalState.categories, which loadUserHobbies fills from the
        // AcademicClass key.
        if (xkCats != null && !xkCats.isEmpty()) {
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < xkCats.size(); i++) {
                final Category cat = xkCats.get(i);
                if (cat.getId() > 0) {
                    String text = cat.getTitle() + "       ";
                    builder.append(text);
                }
            }
            academicText.setText(builder.toString());
        }

        // Interest row, from GlobalState.subCategories, which is filled from the InterestClass
        // key.
        if (xqCats != null && !xqCats.isEmpty()) {
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < xqCats.size(); i++) {
                final Category cat = xqCats.get(i);
                if (cat.getId() > 0) {
                    String text = cat.getTitle() + "       ";
                    builder.append(text);
                }
            }
            interestText.setText(builder.toString());
        }

        // The occupation row shows bookCategories (OccupationClass key) when that list is present,
        // even though tapping this row in onClick only shows a toast.
        if (zyCats != null && !zyCats.isEmpty() ) {
            StringBuilder builder = new StringBuilder("");
            for (int i = 0; i < zyCats.size(); i++) {
                final Category cat = zyCats.get(i);
                if (cat.getId() > 0) {
                    String text = cat.getTitle() + "       ";
                    builder.append(text);
                }
            }
            String text = builder.toString();
            occupationText.setText(text);
        }
    }



    /**
     * Each row is a clickable layout plus the text view that refreshCategoryTexts writes to;
     * bindViews assigns all of them.
     */
    private RelativeLayout educationLayout;
    private TextView educationText;

    private RelativeLayout academicLayout;
    private TextView academicText;

    private RelativeLayout interestLayout;
    private TextView interestText;

    private RelativeLayout occupationLayout;
    private TextView occupationText;

    /**
     * Looks up the row views and routes their clicks to this activity's onClick; it must run
     * before any call to refreshCategoryTexts.
     */
    private void bindViews() {
        educationLayout = (RelativeLayout) findViewById(R.id.education_layout);
        educationText = (TextView) findViewById(R.id.readset_context_education_text);

        academicLayout = (RelativeLayout) findViewById(R.id.academic_layout);
        academicText = (TextView) findViewById(R.id.readset_context_academic_text);

        interestLayout = (RelativeLayout) findViewById(R.id.interest_layout);
        interestText = (TextView) findViewById(R.id.readset_context_interest_text);

        occupationLayout = (RelativeLayout) findViewById(R.id.occupation_layout);
        occupationText = (TextView) findViewById(R.id.readset_context_occupation_text);

        educationLayout.setOnClickListener(this);
        academicLayout.setOnClickListener(this);
        interestLayout.setOnClickListener(this);
        occupationLayout.setOnClickListener(this);
    }




    /**
     * Launches this screen from the given activity through ActivityUtils.
     */
    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, ReadSetActivity.class);
        ActivityUtils.start(activity, intent);
    }



    /**
     * Maps each row to the key that ReadSetDetailsActivity reads from its type extra. That screen
     * resolves EducationClass to CAT0102 or CAT0103 from the user's education.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.education_layout:
                ReadSetDetailsActivity.start(this.getCurrentActivity(),"EducationClass");
                break;
            case R.id.academic_layout:
                ReadSetDetailsActivity.start(this.getCurrentActivity(),"AcademicClass");
                break;
            case R.id.interest_layout:
                ReadSetDetailsActivity.start(this.getCurrentActivity(),"InterestClass");
                break;
            case R.id.occupation_layout:
                ToastUtil.showShortToast(getCurrentActivity(), "暂未开放");
                break;
        }

    }

    /**
     * Views are bound before loadUserHobbies runs, because its onPostExecute writes into them.
     */
    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        EventBus.getDefault().unregister(this);
        bindViews();

        loadUserHobbies();

        setTitle("阅读偏好设置");
        showHomeButton(homeBarListener);
        showDefaultBack();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Redraws from GlobalState every time the screen comes back, which picks up lists that
     * ReadSetDetailsActivity reloaded after deleting a tag.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        refreshCategoryTexts();

    }


    /**
     * Fetches the user detail for GlobalState.selectedCategoryId off the main thread and, on
     * success, replaces all five GlobalState lists. refreshCategoryTexts then runs in
     * onPostExecute whether or not the request succeeded.
     */
    public void loadUserHobbies()
    {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse<UserInfo>>()
        {
            @Override
            public BaseResponse<UserInfo> doInBackground()
            {
                BaseResponse<UserInfo> response = UserInfo.detail(AppContext.instance, GlobalState.selectedCategoryId, null);

                if (response != null && response.Data != null && response.isSuccess())
                {
                    HashMap<String, ArrayList<Category>> hobbys = response.getData().getPersonnalHobby();

                    // The lists are reset to empty before the map is read. A key missing from the
                    // map then sets its list to null through HashMap.get, and refreshCategoryTexts
                    // treats that like an empty list.
                    GlobalState.categories = new ArrayList<Category>();
                    GlobalState.subCategories = new ArrayList<Category>();
                    GlobalState.bookCategories = new ArrayList<Category>();
                    GlobalState.videoCategories = new ArrayList<Category>();
                    GlobalState.voiceCategories = new ArrayList<Category>();

                    if (hobbys != null && hobbys != null)
                    {
                        // This key-to-field pairing must stay the same as in
                        // ReadSetDetailsActivity.reloadHobbies and getCategoriesForType, which
                        // write and read the same fields.
                        GlobalState.categories = hobbys.get("AcademicClass");

                        GlobalState.subCategories = hobbys.get("InterestClass");

                        GlobalState.bookCategories = hobbys.get("OccupationClass");

                        GlobalState.videoCategories = hobbys.get("CAT0102");

                        GlobalState.voiceCategories = hobbys.get("CAT0103");
                    }
                }

                return response;
            }

            @Override
            public void onPostExecute(BaseResponse<UserInfo> response)
            {
                refreshCategoryTexts();
            }

        });
    }
}
