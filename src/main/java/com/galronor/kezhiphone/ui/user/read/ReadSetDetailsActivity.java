/*
 * Edits one group of the user's reading-preference categories, which it shows as removable tags.
 * onCreate turns the type extra into classType, with firstSetClassType mapping EducationClass to
 * CAT0102 or CAT0103 by the user's education. onSetClassType then sets the title and status text
 * and draws the tags from the GlobalState list that getCategoriesForType picks. The education tabs
 * update the user's education on the server before switching between the CAT0102 and CAT0103
 * lists. Deleting a tag calls the server, and reloadHobbies then refetches all five GlobalState
 * lists, which ReadSetActivity also reads when it resumes.
 */
package com.galronor.kezhiphone.ui.user.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.user.read.setdetails.ReadSetAddListActivity;
import com.galronor.kezhiphone.utils.LogUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.flowlayout.FlowLayout;
import hc.library.common.view.flowlayout.TagAdapter;
import hc.library.common.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Category;
import galronor.netsdk.model.CategoryObject;
import galronor.netsdk.model.UserInfo;

import org.greenrobot.eventbus.EventBus;

public class ReadSetDetailsActivity extends TitleBar1Activity
{
    @Override
    public int getContentViewID()
    {
        return R.layout.activity_readset_details;
    }



    /**
     * classType is the key shown now and drives getCategoriesForType; classAdd keeps the raw type
     * extra from start.
     */
    private String classType;
    private String classAdd;

    /**
     * Taken from GlobalState.userInfo, so while both refer to the same object, edits made through
     * user change the shared user too.
     */
    private UserInfo user;

    /**
     * Set only by selectEducationText. It resolves an EducationClass key to CAT0103 when true and
     * to CAT0102 otherwise.
     */
    private boolean masterSelected = false;

    private LinearLayout subjectLayout;
    private TextView specialtyText;

    private TextView undergraduateText;

    private TextView masterText;

    private TextView doctorText;

    private ImageView addButton;

    private TagFlowLayout tagLayout;

    private TextView statusText;

    /**
     * The list last drawn as tags. getCategoriesForType can return a GlobalState list itself
     * rather than a copy.
     */
    private List<Category> categories = new ArrayList<Category>();


    /**
     * 根据类别设置标题、状态文字并刷新标签
     */
    private void onSetClassType()
    {
        // Switching on a String throws NullPointerException when classType is null. A key with no
        // case leaves the title and status unchanged and draws an empty tag list. The two CAT
        // cases show the education tabs and call selectEducationText, which draws the tags once
        // before the draw below.
        switch (classType)
        {
            case "AcademicClass":
            {
                title = "学术设置";
                statusText.setText("已设置学术");
            }
            break;
            case "InterestClass":
            {
                title = "兴趣设置";
                statusText.setText("已设置兴趣");
            }
            break;
            case "OccupationClass":
            {
                title = "职业设置";
                statusText.setText("已设置职业");
            }
            break;

            case "CAT0102":
            {
                subjectLayout.setVisibility(View.VISIBLE);
                title = "学科设置";
                statusText.setText("已设置学科");
                selectEducationText(undergraduateText);
            }
            break;

            case "CAT0103":
            {
                subjectLayout.setVisibility(View.VISIBLE);
                title = "学科设置";
                statusText.setText("已设置学科");
                selectEducationText(masterText);
            }
            break;
        }

        categories = getCategoriesForType();

        {
            // 刷新Category 标签
            populateTags(tagLayout,(ArrayList<Category>) categories);
        }
    }


    /**
     * Resolves classAdd into classType, and only EducationClass is changed: 硕士研究生 gives CAT0103,
     * and any other education, including null, gives CAT0102; 本科, for example, yields CAT0102.
     * classAdd must be non-null, and user must be non-null for EducationClass.
     */
    private void firstSetClassType()
    {
        classType = classAdd;
        if (classAdd.equals("EducationClass"))
        {
            if ("硕士研究生".equals(user.getEducation()))
            {
                classType = "CAT0103";
            }
            else
            {
                classType = "CAT0102";
            }
        }
    }

    /**
     * Finds the views, hides the education tabs until a CAT case in onSetClassType shows them, and
     * routes clicks to onClick. onActivityResult calls this again, which hides the tabs afresh
     * before onSetClassType runs.
     */
    private void bindViews()
    {
        subjectLayout = (LinearLayout) this.findViewById(R.id.readset_context_subject_layout);
        specialtyText = (TextView) this.findViewById(R.id.readset_context_education_specialty_text);
        undergraduateText = (TextView) this.findViewById(R.id.readset_context_education_undergraduate_text);
        masterText = (TextView) this.findViewById(R.id.readset_context_education_master_text);
        doctorText = (TextView) this.findViewById(R.id.readset_context_education_doctor_text);

        statusText = (TextView) this.findViewById(R.id.readset_context_status_text);

        addButton = (ImageView) this.findViewById(R.id.readsetcontext_add_img);

        tagLayout = (TagFlowLayout) this.findViewById(R.id.readsetcontext_taglayout);


        subjectLayout.setVisibility(View.GONE);

        addButton.setOnClickListener(this);
        specialtyText.setOnClickListener(this);
        undergraduateText.setOnClickListener(this);
        masterText.setOnClickListener(this);
        doctorText.setOnClickListener(this);
    }


    /**
     * Launches this screen with the group key stored as the type extra.
     */
    public static void start(Activity activity, String classType)
    {
        Intent intent = new Intent(activity, ReadSetDetailsActivity.class);
        intent.putExtra("type", classType);
        ActivityUtils.start(activity, intent);
    }



    /**
     * Replaces the tag views with an adapter over objects. Each tag shows its title in the
     * selected state and is hidden when its id is 0 or below. Its delete icon calls deleteCategory
     * with the id as a string, so id 42 sends "42".
     */
    protected void populateTags(TagFlowLayout flowLayout, final List<Category> objects)
    {
        flowLayout.removeAllViews();
        flowLayout.setAdapter(new TagAdapter<Category>(objects)
        {
            @Override
            public View getView(FlowLayout parent, int position, final Category category)
            {
                View tagLinear = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_search_tag_ex_data, flowLayout, false);
                RelativeLayout tagLayout = (RelativeLayout) tagLinear.findViewById(R.id.layout_search_tag_container_layout);
                LinearLayout tagItemFrameLayout = (LinearLayout) tagLinear.findViewById(R.id.listview_tag_item_frame_layout);
                TextView tagText = (TextView) tagLinear.findViewById(R.id.listview_tag_item_text);
                ImageView delImgv = tagLinear.findViewById(R.id.layout_search_tag_del_imgv);

                tagText.setText(category.getTitle());
                tagItemFrameLayout.setSelected(true);
                tagText.setSelected(true);
                delImgv.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        deleteCategory(category.getId() + "");
                    }
                });

                tagLayout.setVisibility(category.getId() > 0 ? View.VISIBLE : View.GONE);
                return tagLinear;
            }

        });
    }

    /**
     * 处理返回的类别结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.info("ReadSetDetailsActivity", "onActivityResult:" + resultCode);
        // Result code 1 with data, as ReadSetAddActivity sends on Back, switches to the group
        // named by the name extra, rebinding the views and applying the new title. Result code 2
        // only redraws the current group from GlobalState and leaves the title as it was.
        if (resultCode == 1 && data != null)
        {
            LogUtils.info("ReadSetDetailsActivity", "onActivityResult: ReadSetDetailsActivity.CONTEXT_INCLUDE_CODE");
            classType = data.getStringExtra("name");
            bindViews();
            onSetClassType();
            setTitle(title);

        }
        if (resultCode == 2)
        {
            LogUtils.info("ReadSetDetailsActivity", "onActivityResult: ReadSetDetailsActivity.CONTEXT_IGNORE_SECURITY");

            onSetClassType();
        }
    }

    /**
     * Marks the tab for v and redraws the tags. All four tabs are cleared first, but only the
     * undergraduate and master tabs are marked again and set classType (CAT0102 or CAT0103) and
     * masterSelected. For the specialty or doctor tab, all four tabs stay unmarked and classType
     * keeps its value.
     */
    private void selectEducationText(View v)
    {

        specialtyText.setSelected(false);
        undergraduateText.setSelected(false);
        masterText.setSelected(false);
        doctorText.setSelected(false);

        switch (v.getId())
        {
            case R.id.readset_context_education_undergraduate_text:
            {
                undergraduateText.setSelected(true);
                masterSelected = false;

                classType = "CAT0102";
            }
            break;
            case R.id.readset_context_education_master_text:
            {
                masterText.setSelected(true);
                masterSelected = true;
                classType = "CAT0103";
            }
            break;
        }
        categories = getCategoriesForType();

        {
            // 刷新Category 标签
            populateTags(tagLayout,(ArrayList<Category>) categories);
        }
    }

    /**
     * Marks the tapped tab at once and sets the matching education on user, then sends the whole
     * profile through UserInfo.update in the background. A null user is first replaced by
     * GlobalState.userInfo. The loading dialog shown here is cancelled in onPostExecute.
     */
    private void updateEducation(View v)
    {
        if (user == null)
        {
            user = GlobalState.userInfo;
        }

        LoadingDialogUtils.showDetailLoading();

        // Snapshot of the four tab states, in the order specialty, undergraduate, master, doctor,
        // so that a failed update can restore them. It is held in a final array so the callback
        // can read it.
        final boolean[] selectedBefore = {specialtyText.isSelected(), undergraduateText.isSelected(), masterText.isSelected(), doctorText.isSelected()};

        specialtyText.setSelected(false);
        undergraduateText.setSelected(false);
        masterText.setSelected(false);
        doctorText.setSelected(false);

        String education = "";
        switch (v.getId())
        {
            case R.id.readset_context_education_specialty_text:
            {
                specialtyText.setSelected(true);
                education = "专科";
            }
            break;
            case R.id.readset_context_education_undergraduate_text:
            {
                undergraduateText.setSelected(true);
                education = "本科";
            }
            break;
            case R.id.readset_context_education_master_text:
            {
                masterText.setSelected(true);
                education = "硕士研究生";
            }
            break;
            case R.id.readset_context_education_doctor_text:
            {
                doctorText.setSelected(true);
                education = "博士研究生";
            }
            break;
        }

        // The old education is kept so the failure path can put it back. The new value is set
        // before the request starts, because the update reads it from user.
        final String previousEducation = user.getEducation();
        user.setEducation(education);
        {
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<String>()
            {
                @Override
                public String doInBackground()
                {
                    // Every profile field is sent again with the new education. A social status
                    // for which StringUtils.valueOfInteger gives 0 is sent as 1; other values pass
                    // through unchanged.
                    BaseResponse response = UserInfo.update(
                            null
                            , null
                            , null
                            , user.getUserType()
                            , (int) user.getState() + ""
                            , user.getNickName()
                            , user.getEmail()
                            , user.getMobileNumber()
                            , user.getSex()
                            , user.getEducation()
                            , user.getProfession()
                            , user.getBirthday()
                            , user.getUserFace()
                            , ""
                            , StringUtils.valueOfInteger(user.getSocialStatus()) == 0 ? 1 : StringUtils.valueOfInteger(user.getSocialStatus())
                            , user.getDepartmentName()
                            , user.getSchoolYear()
                            , ""
                            , user.getSocialStatusNumber()
                            , user.getRealName()
                            , user.getUserClass()
                            , null);

                    // Only a successful response with non-null data saves the user through
                    // UserLoginManager and into GlobalState. Otherwise the message is the server's
                    // description, or the servererror string when the description is empty.
                    if (response != null)
                    {
                        if (response.isSuccess() && response.getData() != null)
                        {
                            UserLoginManager.saveUserInfo(user);
                            GlobalState.userInfo = user;


                            return "修改信息成功";


                        }
                        else
                        {
                            String msg = StringUtils.isEmpty(response.getDescription()) ? getResources().getString(R.string.servererror) : response.getDescription();
                            return msg;
                        }

                    }
                    else
                    {
                        return getResources().getString(R.string.servererror);
                    }

                }

                @Override
                public void onPostExecute(String msg)
                {
                    LoadingDialogUtils.cancel();
                    // Success is detected by the substring 成功 in the message, which the success
                    // text above contains, so changing that text changes this branch. On success
                    // selectEducationText switches the tag list; on failure the education and the
                    // tab marks are restored and the message is shown as a toast.
                    if (msg.contains("成功"))
                    {
                        selectEducationText(v);
                    }
                    else
                    {
                        user.setEducation(previousEducation);
                        specialtyText.setSelected(selectedBefore[0]);
                        undergraduateText.setSelected(selectedBefore[1]);
                        masterText.setSelected(selectedBefore[2]);
                        doctorText.setSelected(selectedBefore[3]);
                        ToastUtil.showShortToastSafe(getCurrentActivity(), msg);
                    }
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle arg0)
    {
        super.onCreate(arg0);
        EventBus.getDefault().unregister(this);
        classAdd = getIntent().getStringExtra("type");

        user = GlobalState.userInfo;

        // bindViews must run before firstSetClassType and onSetClassType, which write to the
        // views, and onSetClassType fills title before setTitle uses it.
        bindViews();
        firstSetClassType();

        onSetClassType();

        setTitle(title);
        showDefaultBack();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Set by onSetClassType and applied by its callers through setTitle.
     */
    private String title = "";

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        switch (v.getId())
        {
            case R.id.readsetcontext_add_img:
            {
                // The add button opens ReadSetAddListActivity for the current group. An
                // EducationClass key is first resolved by masterSelected, the same way
                // deleteCategory does it.
                String classType = this.classType;
                if ("EducationClass".equals(classType))
                {
                    if (masterSelected) {
                        classType = "CAT0103";
                    }
                    else {
                        classType = "CAT0102";
                    }
                }

                ReadSetAddListActivity.start(this.getCurrentActivity(), classType);
            }
            break;
            case R.id.readset_context_education_specialty_text:
            {
                // Tapping a tab that is already marked sends nothing: this break leaves the switch
                // before updateEducation runs. The other three tabs follow the same rule.
                if (specialtyText.isSelected())
                {
                    break;
                }
                updateEducation(v);
            }
            break;
            case R.id.readset_context_education_undergraduate_text:
            {
                if (undergraduateText.isSelected())
                {
                    break;
                }
                updateEducation(v);
            }
            break;
            case R.id.readset_context_education_master_text:
            {
                if (masterText.isSelected())
                {
                    break;
                }
                updateEducation(v);
            }
            break;
            case R.id.readset_context_education_doctor_text:
            {
                if (doctorText.isSelected())
                {
                    break;
                }
                updateEducation(v);
            }
            break;
        }

    }

    /**
     * Deletes one category from the current group on the server, resolving EducationClass the same
     * way the add button does. On success reloadHobbies refreshes the lists and cancels the
     * loading dialog. On failure the dialog is cancelled and the server description, or a
     * request-error toast, is shown.
     */
    public void deleteCategory(String categoryId) {
        String type = classType;
        if ("EducationClass".equals(type))
        {
            if (masterSelected) {
                type = "CAT0103";
            }
            else {
                type = "CAT0102";
            }
        }
        // Copied into a final local so the background callback can use it.
        final String classType = type;
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse<String>>() {
            @Override
            public BaseResponse<String> doInBackground() {
                return CategoryObject.delete(getCurrentActivity(), classType, categoryId, null);
            }

            @Override
            public void onPostExecute(BaseResponse<String> response) {
                if (response != null) {
                    if (response.isSuccess()) {
                        reloadHobbies();
                    }
                    else {
                        LoadingDialogUtils.cancel();
                        ToastUtil.showShortToastSafe(getCurrentActivity(), response.Description);
                    }
                }
                else {
                    LoadingDialogUtils.cancel();
                    ToastUtil.showRequestError();
                }
            }
        });

    }

    /**
     * Refetches the user's hobby map the same way ReadSetActivity.loadUserHobbies does and, on
     * success, replaces all five GlobalState lists. It then redraws the current group's tags on
     * the main thread whether or not the request succeeded, and cancels the loading dialog.
     */
    public void reloadHobbies()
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

                    // Reset to empty first. A key missing from the map leaves its list null, and
                    // getCategoriesForType turns that into an empty list.
                    GlobalState.categories = new ArrayList<Category>();
                    GlobalState.subCategories = new ArrayList<Category>();
                    GlobalState.bookCategories = new ArrayList<Category>();
                    GlobalState.videoCategories = new ArrayList<Category>();
                    GlobalState.voiceCategories = new ArrayList<Category>();

                    if (hobbys != null)
                    {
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
                {
                    categories = getCategoriesForType();

                    {
                        // 刷新Category 标签
                        populateTags(tagLayout,(ArrayList<Category>) categories);
                    }
                }


                LoadingDialogUtils.cancel();
            }
        });
    }


    /**
     * Maps classType to its GlobalState list: AcademicClass to categories, InterestClass to
     * subCategories, OccupationClass to bookCategories, CAT0102 to videoCategories and CAT0103 to
     * voiceCategories. A null list, or a key with no case, yields a new empty list that is not
     * stored back. A list that is present is returned as it is, so callers work on the shared
     * list.
     */
    public ArrayList<Category> getCategoriesForType() {
        ArrayList<Category> categories = null;
        switch (classType) {
            case "AcademicClass":
                categories = GlobalState.categories;
                break;

            case "InterestClass":
                categories = GlobalState.subCategories;
                break;

            case "OccupationClass":
                categories = GlobalState.bookCategories;
                break;

            case "CAT0102":
                categories = GlobalState.videoCategories;
                break;

            case "CAT0103":
                categories = GlobalState.voiceCategories;
                break;
        }
        return (categories == null ? new ArrayList<Category>() : categories);
    }
}
