/*
 * Shows a modal form for recommending a content item for purchase, builds the request from
 * whichever fields the global recommendation settings enable, and sends it. Views are bound in
 * onCreate, filled from GlobalState.userInfo and its third-party info, then read back on submit
 * into a JSON string that Recommend.create receives on an IO thread. The result is handled on the
 * main thread: a toast is shown, the submit button is unlocked, and profile values typed into the
 * form are written back to the server and to GlobalState.userInfo. A background thread builds a
 * year/month/day tree for the school-year picker; the picker stays unavailable until that thread
 * reports completion through the handler.
 */
package com.galronor.kezhiphone.ui.product.purchase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.db.manager.ShareStrategyManager;
import com.galronor.kezhiphone.ui.multiwindow.MultiViewActivity;
import com.galronor.kezhiphone.ui.product.popup.TextPopupWindow;
import com.galronor.kezhiphone.utils.ContentPermissionUtils;
import com.galronor.kezhiphone.utils.ToastUtils;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.IItemClickedCallback;
import hc.library.common.utils.GsonUtils;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.pickview.AddressDialog;
import hc.library.common.view.pickview.Data;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.OrgRecommendSet;
import galronor.netsdk.model.Organization;
import galronor.netsdk.model.Recommend;
import galronor.netsdk.model.RecommendSet;
import galronor.netsdk.model.ThirdInfo;
import galronor.netsdk.model.UserInfo;

/**
 * Acts as its own click and radio-change listener, so onClick and onCheckedChanged switch on view
 * ids to route each event.
 */
public class RecommendDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private final Activity activity;
    /**
     * Receives the final result on the main thread; when null, requestRecommend substitutes a
     * consumer that only dismisses the dialog.
     */
    private Consumer<Serializable> resultCallback;
    private Content content;
    /**
     * Set in the constructor from the content's "OrganizationExternalId" extend entry, or from
     * ShareStrategyManager when that entry is empty.
     */
    private String externalId;
    /**
     * Id of the recommended content; stays 0 when no content was given, and is sent as "ObjectId".
     */
    private long objectId = 0;
    private TextView educationText;
    private TextView schoolYearText;
    private TextView tagText;
    private TextView labelText;
    private TextView organizationNameText;
    private TextView typeHintText;
    private TextView submitButton;
    private Organization organization;
    private LinearLayout tagLayout;
    /**
     * 0 until a reason is picked; "其它" sets 1, which makes a remark mandatory, and the four preset
     * reasons set 2 to 5 in list order.
     */
    private int reasonType = 0;
    private String remark = "";
    private TextPopupWindow educationPopup;
    private TextPopupWindow tagPopup;
    private ImageView closeButton;
    private EditText remarkEdit;
    private RelativeLayout tagRow;
    private RelativeLayout schoolYearRow;
    private LinearLayout schoolYearLayout;
    private LinearLayout departmentLayout;
    private LinearLayout remarkLayout;
    private LinearLayout studentNumberLayout;
    private LinearLayout titleLayout;
    private RadioButton firstTypeRadio;
    private RadioButton secondTypeRadio;
    private RadioGroup socialStatusGroup;
    private LinearLayout socialStatusLayout;
    private TextView titleText;
    /**
     * 1 or 2 from the radio buttons for school organizations, 3 for any other organization type;
     * sent as "SocialStatus".
     */
    private int socialStatusType = 1;
    private EditText departmentEdit;
    private String socialStatus = "";
    private EditText emailEdit;
    private String studentNumber;
    private LinearLayout educationLayout;
    private LinearLayout emailLayout;
    private LinearLayout phoneLayout;
    private LinearLayout nameLayout;
    private RelativeLayout educationRow;
    private EditText nameEdit;
    private EditText studentIdEdit;
    private EditText phoneEdit;
    private UserInfo currentUser;
    private LinearLayout reasonLayout;
    private ImageView loadingImage;
    /**
     * Only changes the title, and only if set before onCreate runs initViews.
     */
    private boolean bookPurchase = false;
    private TextView reminderText;
    /**
     * Third-party profile from the recommendation settings; when present, fields marked
     * UseThirdInfo are filled from it and locked.
     */
    private ThirdInfo thirdInfo;

    /**
     * Year nodes holding month nodes holding day nodes, newest first; written by the loader thread
     * and read by the picker only after loadDone is true.
     */
    private List<Data> dateOptions;
    private boolean loadDone;
    private Thread loadThread;
    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the dialog; what 1 starts the date loader, what 2 marks it finished.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:// start load dates
                    // The null check means repeated "start" messages launch the loader at most
                    // once per dialog.
                    if (loadThread == null) {
                        loadThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                loadDateOptions();
                            }
                        });
                        loadThread.start();
                    }
                    break;
                case 2:
                    // Sent by loadDateOptions after dateOptions is assigned, so a true flag means
                    // the tree is ready to read.
                    loadDone = true;
                    break;
            }
        }
    };

    /**
     * Static counterpart of startLoadingAnimation; it returns quietly when the view or its
     * drawable is null, but the cast fails if the view holds a drawable that is not an
     * AnimationDrawable.
     */
    public static void stopLoadingAnimation(ImageView iv_loading) {
        if (iv_loading == null) {
            return;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading
                .getDrawable();
        if (animationDrawable == null) {
            return;
        }
        animationDrawable.stop();
    }

    /**
     * The dialog cannot be cancelled by touch or back, so closing happens only through dismiss
     * calls; date loading starts here, before the dialog is shown, so the picker data is usually
     * ready by the time the user taps the school-year row.
     */
    public RecommendDialog(@NonNull Activity activity, Content content, boolean autoSubmit, Consumer<Serializable> resultCallback) {
        super(activity, R.style.customDialogStyle);
        this.activity = activity;
        this.content = content;
        if (content != null) {
            if (content.getExtendData() != null) {
                externalId = StringUtils.valueOfString(content.getExtendData().get("OrganizationExternalId"));
            }
            // Falls back to the share key when the extend data is missing, lacks the key, or holds
            // an empty value.
            if (TextUtils.isEmpty(externalId)) {
                externalId = ShareStrategyManager.getValidShareKey();
            }
            objectId = content.getId();
        }
        this.resultCallback = resultCallback;
        setCancelable(false);
        startLoadingDates();
    }


    /**
     * Validates the fields the settings enable, in the order the settings list them, and stops at
     * the first failure with a toast, so only one problem is reported per tap; with no user or
     * organization loaded it does nothing at all.
     */
    private void submitRecommend() {
        if (currentUser == null || organization == null) {

        } else {
            // Remark is read here, before the field loop, because the "Reason" case checks it when
            // reasonType is 1.
            remark = StringUtils.valueOfString(remarkEdit.getText().toString());
            Map<String, String> params = new HashMap<>();

            if (GlobalState.recommendSet != null && GlobalState.recommendSet.getSet() != null) {
                for (OrgRecommendSet.Fileld fileld : GlobalState.recommendSet.getSet()) {
                    switch (fileld.FieldName) {
                        case "RecommendEmail":
                            // IsRequired is one flag on the whole settings object, so a single
                            // value decides whether email, phone, department, name, education,
                            // school year and number may be empty.
                            if (GlobalState.recommendSet.IsRequired == 1 && StringUtils.isEmpty(emailEdit.getText())) {
                                ToastUtil.showShort("请检查邮箱！");
                                return;
                            }
                            params.put("RecommendEmail", emailEdit.getText().toString().trim());
                            break;
                        case "RecommendPhone":
                            if (GlobalState.recommendSet.IsRequired == 1 && StringUtils.isEmpty(phoneEdit.getText())) {
                                ToastUtil.showShort("请检查手机号！");
                                return;
                            }
                            params.put("RecommendPhone", phoneEdit.getText().toString().trim());
                            break;
                        case "Reason":
                            // Reason is checked whatever IsRequired says; picking "其它" (reasonType
                            // 1) also requires a non-empty remark, which is sent only in that
                            // case.
                            if (StringUtils.isEmpty(tagText.getText())) {
                                ToastUtil.showShort("请选择荐购理由");
                                return;
                            }
                            if (reasonType == 1) {
                                if (TextUtils.isEmpty(remark)) {
                                    ToastUtil.showShort("请填写荐购备注");
                                    return;
                                }
                                params.put("Remark", remark);
                            }
                            params.put("Reason", reasonType + "");
                            break;
                        case "SocialStatus":
                            // Always sent when configured, with no check; a non-school
                            // organization sends 3.
                            params.put("SocialStatus", socialStatusType + "");
                            break;
                        case "DepartmentName":
                            if (GlobalState.recommendSet.IsRequired == 1 && StringUtils.isEmpty(departmentEdit.getText())) {
                                ToastUtil.showShort("请检查院/系名称！");
                                return;
                            }
                            params.put("DepartmentName", departmentEdit.getText().toString().trim());
                            break;
                        case "OrganizationTitle":
                            // Like Reason, the organization name is required regardless of
                            // IsRequired.
                            if (StringUtils.isEmpty(organizationNameText.getText())) {
                                ToastUtil.showShort("请检查机构名称！");
                                return;
                            }
                            params.put("OrganizationTitle", organizationNameText.getText().toString().trim());
                            break;
                        case "RecommendName":
                            if (GlobalState.recommendSet.IsRequired == 1 && StringUtils.isEmpty(nameEdit.getText())) {
                                ToastUtil.showShort("请检查真实姓名！");
                                return;
                            }
                            params.put("RecommendName", nameEdit.getText().toString().trim());
                            break;
                        case "Education":
                            if (GlobalState.recommendSet.IsRequired == 1 && StringUtils.isEmpty(educationText.getText())) {
                                ToastUtil.showShort("请检查学历！");
                                return;
                            }
                            params.put("Education", educationText.getText().toString().trim());
                            break;
                        case "SchoolYear":
                            if (GlobalState.recommendSet.IsRequired == 1 && StringUtils.isEmpty(schoolYearText.getText())) {
                                ToastUtil.showShort("请检查入校时间！");
                                return;
                            }
                            params.put("SchoolYear", schoolYearText.getText().toString().trim());
                            break;
                        case "SocialStatusNumber":
                            if (GlobalState.recommendSet.IsRequired == 1 && StringUtils.isEmpty(studentIdEdit.getText())) {
                                ToastUtil.showShort("请检查学/工号！");
                                return;
                            }
                            params.put("SocialStatusNumber", studentIdEdit.getText().toString().trim());
                            break;
                    }
                }
            }

            // These three keys are added after the loop and overwrite any same-named entry;
            // OrganizationId comes from GlobalState.userInfo, not from the organization field.
            params.put("ObjectId", objectId + "");
            params.put("OrganizationId", GlobalState.userInfo.getOrganization().getId() + "");
            params.put("IsCheckedRequired", "1");
            // The serialized map is what the externalId parameter of startSubmitting carries down
            // to Recommend.create.
            startSubmitting(GsonUtils.beanToJSONString(params));
        }
    }

    @SuppressLint("CheckResult")
    private void startSubmitting(String externalId) {
        if (organization != null && ContentPermissionUtils.isSpecialOrganization(organization)) {
            return;
        }
        loadingImage.setVisibility(View.VISIBLE);
        startLoadingAnimation(loadingImage);
        submitButton.setSelected(true);
        submitButton.setEnabled(false);
        requestRecommend(externalId);
    }

    @SuppressLint("CheckResult")
    private void requestRecommend(String externalId) {
        // subscribeOn puts the network call on the IO scheduler, the first observeOn moves
        // onRecommendResult to the main thread where it touches views, and the subscriber also
        // runs on the main thread.
        Observable.just(0).map((Function<Integer, Serializable>) value -> fetchRecommendResult(externalId, value))
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::onRecommendResult)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultCallback == null ? createDismissConsumer(activity) : resultCallback);
    }

    /**
     * The returned consumer closes the dialog for any result, success or failure text alike.
     */
    private Consumer<Serializable> createDismissConsumer(Activity activity) {
        return new Consumer<Serializable>() {
            @Override
            public void accept(Serializable result) {
                RecommendDialog.this.dismiss();
            }
        };
    }

    /**
     * Must run after initViews because it writes into the bound views; it returns early with no
     * user, leaving organization null so submitRecommend refuses to send.
     */
    private void fillUserInfo() {
        if (GlobalState.userInfo == null) {
            return;
        }
        currentUser = GlobalState.userInfo;
        socialStatus = StringUtils.valueOfString(currentUser.getSocialStatus());
        // Becomes 1 when the settings' RequiredSource is 2; that value locks the social-status
        // radio not chosen and keeps the user's own name from overwriting the name field.
        int thirdInfoSource = 0;
        if (GlobalState.recommendSet != null && GlobalState.recommendSet.getSet() != null) {
            if (!StringUtils.isEmpty(GlobalState.recommendSet.RecommendReminder)) {
                reminderText.setText("说明：" + GlobalState.recommendSet.RecommendReminder);
                reminderText.setVisibility(View.VISIBLE);
            }
            if (GlobalState.recommendSet.RequiredSource == 2) {
                thirdInfoSource = 1;
            }
            thirdInfo = GlobalState.recommendSet.getThirdInfo();
            // Only fields listed in the settings are made visible; the layout for every field not
            // listed keeps whatever visibility the layout file gives it.
            for (OrgRecommendSet.Fileld fileld : GlobalState.recommendSet.getSet()) {
                switch (fileld.FieldName) {
                    case "RecommendEmail":
                        emailLayout.setVisibility(View.VISIBLE);
                        break;
                    case "RecommendPhone":
                        phoneLayout.setVisibility(View.VISIBLE);
                        break;
                    case "Reason":
                        reasonLayout.setVisibility(View.VISIBLE);
                        break;
                    case "SocialStatus":
                        // A third-party social status replaces the user's own value and disables
                        // both radios, so the later organization block checks a button the user
                        // cannot change.
                        if (fileld.UseThirdInfo && thirdInfo != null && !StringUtils.isEmpty(thirdInfo.getSocialStatus())) {
                            socialStatus = thirdInfo.getSocialStatus();
                            socialStatusGroup.setEnabled(false);
                            firstTypeRadio.setEnabled(false);
                            secondTypeRadio.setEnabled(false);
                        }
                        socialStatusLayout.setVisibility(View.VISIBLE);
                        break;
                    case "DepartmentName":
                        departmentLayout.setVisibility(View.VISIBLE);
                        // Department, name and student number follow one pattern: the third-party
                        // value is written in, the field is made read-only and unfocusable, and
                        // its text is greyed.
                        if (fileld.UseThirdInfo && thirdInfo != null && !StringUtils.isEmpty(thirdInfo.getDepartmentName())) {
                            departmentEdit.setText(thirdInfo.getDepartmentName());
                            departmentEdit.setEnabled(false);
                            departmentEdit.setFocusable(false);
                            departmentEdit.setFocusableInTouchMode(false);
                            departmentEdit.setTextColor(getContext().getResources().getColor(R.color.txt_color_999999));
                        }
                        break;
                    case "OrganizationTitle":
                        titleLayout.setVisibility(View.VISIBLE);
                        break;
                    case "RecommendName":
                        nameLayout.setVisibility(View.VISIBLE);
                        if (fileld.UseThirdInfo && thirdInfo != null && !StringUtils.isEmpty(thirdInfo.getRecommendName())) {
                            nameEdit.setText(thirdInfo.getRecommendName());
                            nameEdit.setEnabled(false);
                            nameEdit.setFocusable(false);
                            nameEdit.setFocusableInTouchMode(false);
                            nameEdit.setTextColor(getContext().getResources().getColor(R.color.txt_color_999999));
                        }
                        break;
                    case "Education":
                        educationLayout.setVisibility(View.VISIBLE);
                        break;
                    case "SchoolYear":
                        schoolYearLayout.setVisibility(View.VISIBLE);
                        break;
                    case "SocialStatusNumber":
                        studentNumberLayout.setVisibility(View.VISIBLE);
                        if (fileld.UseThirdInfo && thirdInfo != null && !StringUtils.isEmpty(thirdInfo.getSocialStatusNumber())) {
                            studentIdEdit.setText(thirdInfo.getSocialStatusNumber());
                            studentIdEdit.setEnabled(false);
                            studentIdEdit.setFocusable(false);
                            studentIdEdit.setFocusableInTouchMode(false);
                            studentIdEdit.setTextColor(getContext().getResources().getColor(R.color.txt_color_999999));
                        }
                        break;
                }
            }
        }
        // This block runs after the field loop, so third-party values already written into
        // department and student number are kept, because the user's values are applied only to
        // empty fields.
        if (currentUser != null) {
            organization = currentUser.getOrganization();
            if (organization != null) {
                organizationNameText.setText(organization.getTitle());
                socialStatusGroup.setVisibility(View.VISIBLE);
                typeHintText.setVisibility(View.GONE);
                labelText.setText("学校名称：");
                String schoolYear = StringUtils.valueOfString(currentUser.getSchoolYear());
                // The stored school year is passed through substringEndIndex with 7 before
                // display.
                schoolYear = StringUtils.substringEndIndex(schoolYear, 7);

                String department = StringUtils.valueOfString(currentUser.getDepartmentName());
                if (!StringUtils.isEmpty(currentUser.getSocialStatusNumber())) {
                    studentNumber = currentUser.getSocialStatusNumber().trim();
                }
                String education = currentUser.getEducation();

                if (!TextUtils.isEmpty(schoolYear)) {
                    schoolYearText.setText(schoolYear);
                }

                if (!TextUtils.isEmpty(department) && StringUtils.isEmpty(departmentEdit.getText())) {
                    departmentEdit.setText(department);
                }

                if (!TextUtils.isEmpty(studentNumber) && StringUtils.isEmpty(studentIdEdit.getText())) {
                    studentIdEdit.setText(studentNumber);
                }

                //自动填写学历 学号
                if (!TextUtils.isEmpty(education)) {
                    educationText.setText(education);
                }

                // Type 1 is a school: a status containing "1" selects the first radio and type 1,
                // anything else selects the second and type 2; an empty status leaves the radios
                // and socialStatusType (default 1) untouched.
                if (organization.getType() == 1) { //机构类型，1=>高校
                    if (!TextUtils.isEmpty(socialStatus)) {
                        if (socialStatus.contains("1")) {
                            socialStatusType = 1;
                            socialStatusGroup.check(R.id.first_type_radio);
                            if (thirdInfoSource != 0 && thirdInfo != null) {
                                secondTypeRadio.setEnabled(false);
                                socialStatusGroup.setEnabled(false);
                                secondTypeRadio.setChecked(false);
                                secondTypeRadio.setTextColor(activity.getResources().getColor(R.color.txt_color_999999));
                            }
                        } else {
                            socialStatusType = 2;
                            socialStatusGroup.check(R.id.second_type_radio);
                            if (thirdInfoSource != 0 && thirdInfo != null) {
                                firstTypeRadio.setEnabled(false);
                                socialStatusGroup.setEnabled(false);
                                firstTypeRadio.setChecked(false);
                                firstTypeRadio.setTextColor(activity.getResources().getColor(R.color.txt_color_999999));
                            }
                        }
                    }
                } else {
                    // Non-school organizations hide the radios, force type 3, show the type hint
                    // and relabel the name row.
                    socialStatusGroup.setVisibility(View.GONE);
                    socialStatusType = 3;
                    typeHintText.setVisibility(View.VISIBLE);
                    labelText.setText("机构名称：");
                }

                emailEdit.setText(currentUser.getRecommendEmail());
                // With thirdInfoSource 0 this overwrites any third-party name set in the loop;
                // with 1 the third-party name stays.
                if (thirdInfoSource == 0) {
                    nameEdit.setText(currentUser.getRecommendName());
                }
                phoneEdit.setText(currentUser.getRecommendPhone());
            }
        }
    }

    /**
     * Posting a message instead of starting the thread here lets the handler's null check guard
     * against starting the loader twice.
     */
    private void startLoadingDates() {
        handler.sendEmptyMessage(1);
    }

    /**
     * Binds views and click listeners; the title comes from bookPurchase, else from the content's
     * object type (156 and 107 get their own titles, other types keep the layout's title), so
     * content must not be null when bookPurchase is false.
     */
    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.close);
        loadingImage = (ImageView) findViewById(R.id.loading_img);
        typeHintText = findViewById(R.id.type_hint_text);
        studentNumberLayout = findViewById(R.id.student_number_layout);
        schoolYearText = findViewById(R.id.school_year_text);

        tagText = (TextView) findViewById(R.id.tag_text);
        submitButton = (TextView) findViewById(R.id.submit_button);
        titleText = (TextView) findViewById(R.id.title_text);
        organizationNameText = findViewById(R.id.organization_name_text);
        labelText = findViewById(R.id.label);
        socialStatusGroup = findViewById(R.id.social_status_radio_group);
        departmentEdit = findViewById(R.id.department_edit);
        remarkEdit = (EditText) findViewById(R.id.remark_edit);
        emailEdit = findViewById(R.id.email_edit);
        phoneEdit = findViewById(R.id.phone_edit);
        reminderText = findViewById(R.id.reminder_text);

        nameEdit = findViewById(R.id.name_edit);


        // The watcher only warns about length; it does not cut the text.
        remarkEdit.addTextChangedListener(new RemarkWatcher());
        schoolYearRow = findViewById(R.id.school_year_row);
        tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        remarkLayout = (LinearLayout) findViewById(R.id.remark_layout);
        schoolYearLayout = findViewById(R.id.school_year_layout);
        departmentLayout = findViewById(R.id.department_layout);
        emailLayout = findViewById(R.id.email_layout);
        nameLayout = findViewById(R.id.name_layout);
        phoneLayout = findViewById(R.id.phone_layout);
        tagRow = (RelativeLayout) findViewById(R.id.tag_row);
        reasonLayout = findViewById(R.id.reason_layout);
        titleLayout = findViewById(R.id.title_layout);
        firstTypeRadio = findViewById(R.id.first_type_radio);
        secondTypeRadio = findViewById(R.id.second_type_radio);
        LinearLayout socialLayout = findViewById(R.id.social_layout);
        LinearLayout departmentStudentLayout = findViewById(R.id.department_student_layout);
        socialStatusLayout = findViewById(R.id.social_status_layout);
        studentIdEdit = findViewById(R.id.student_number_edit);
        educationLayout = findViewById(R.id.education_layout);
        educationRow = findViewById(R.id.education_row);
        educationText = findViewById(R.id.education_text);
        closeButton.setOnClickListener(this);
        schoolYearRow.setOnClickListener(this);
        tagLayout.setOnClickListener(this);
        educationRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        socialStatusGroup.setOnCheckedChangeListener(this);
        // setBookPurchase must be called before show for this branch to take effect.
        if (bookPurchase) {
            titleText.setText("图书即采");
        } else {
            if (content.getObjectType() == 156) {
                titleText.setText("有声书荐购");
            } else if (content.getObjectType() == 107) {
                titleText.setText("课程荐购");
            }
        }
    }

    /**
     * Runs on the IO thread and always yields a String: the response description when present,
     * otherwise a fixed failure message, so callers cannot tell success from failure by type.
     */
    private Serializable fetchRecommendResult(String externalId, Integer value) {
        BaseResponse baseResponse = Recommend.create(this, externalId, null);
        return baseResponse != null && !TextUtils.isEmpty(baseResponse.getDescription()) ?
                baseResponse.getDescription() : "荐购失败";
    }

    /**
     * Called on the main thread; a String result, which includes the failure text, also syncs the
     * typed profile fields to the server before the toast.
     */
    private Serializable handleRecommendResult(Serializable result) {
        if (result instanceof Organization) {
            Toast.makeText(activity, "荐购成功", Toast.LENGTH_SHORT).show();
        } else if (result instanceof String) {
            updateUserInfo(studentIdEdit.getText().toString().trim(), nameEdit.getText().toString().trim(), emailEdit.getText().toString().trim(), phoneEdit.getText().toString().trim());
            // For content of object type 104 the five-second toast is skipped when the host is a
            // MultiViewActivity; every other case shows it centred.
            if (content != null && content.getObjectType() == 104) {
                if (!(activity instanceof MultiViewActivity)) {
                    ToastUtils.showToastWithDuration(activity, (String) result, 5000, Gravity.CENTER);
                }
            } else {
                ToastUtils.showToastWithDuration(activity, (String) result, 5000, Gravity.CENTER);
            }

        }
        // Undoes the locking done in startSubmitting so the user can submit again.
        if (submitButton != null) {
            submitButton.setSelected(false);
            submitButton.setEnabled(true);
        }
        stopLoadingAnimation(loadingImage);
        loadingImage.setVisibility(View.GONE);
        return result;
    }

    //将表单中填写的学/工号、姓名、邮箱、手机号同步到用户资料
    public void updateUserInfo(String studentId, String name, String email, String phone) {

        // A student number supplied by the third-party profile is never written back, so it is
        // cleared before the empty check.
        if (thirdInfo != null && !StringUtils.isEmpty(thirdInfo.getSocialStatusNumber())) {
            studentId = "";
        }
        String finalStudentId = studentId;

        // With all four values empty no request is made.
        if (StringUtils.isEmpty(finalStudentId) && StringUtils.isEmpty(name) && StringUtils.isEmpty(email) && StringUtils.isEmpty(phone)) {
            return;
        }
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse<UserInfo>>() {
            @Override
            public BaseResponse<UserInfo> doInBackground() {
                BaseResponse baseResponse = UserInfo.update(null, finalStudentId, name, email, phone, null);
                // GlobalState.userInfo is updated only on a successful response with data, and
                // only for non-empty values, so blank fields never erase saved ones; the write
                // happens on the background thread.
                if (baseResponse != null && baseResponse.getData() != null && baseResponse.isSuccess()) {
                    if (!StringUtils.isEmpty(email)) {
                        GlobalState.userInfo.setRecommendEmail(email);
                    }
                    if (!StringUtils.isEmpty(finalStudentId)) {
                        GlobalState.userInfo.setSocialStatusNumber(finalStudentId);
                    }
                    if (!StringUtils.isEmpty(name)) {
                        GlobalState.userInfo.setRecommendName(name);
                    }
                    if (!StringUtils.isEmpty(phone)) {
                        GlobalState.userInfo.setRecommendPhone(phone);
                    }
                }
                // The returned response is empty and onPostExecute does nothing, so callers get no
                // completion signal.
                return new BaseResponse();
            }

            @Override
            public void onPostExecute(BaseResponse<UserInfo> result) {

            }
        });
    }


    /**
     * The popup is built once with four fixed education levels and its click sets educationText;
     * when it reports hidden it is shown under the row at the row's measured width, otherwise it
     * is dismissed and dropped so the next call rebuilds it.
     */
    public void showEducationPopup(View view) {
        if (educationPopup == null) {
            ArrayList<String> data = new ArrayList<>();
            educationPopup = new TextPopupWindow(activity);
            educationPopup.setAnimationStyle(R.style.popmenu_animation);
            data.add("专科");
            data.add("本科");
            data.add("硕士研究生");
            data.add("博士研究生");
            educationPopup.refreshData(data);
            educationPopup.getRecyclerView().setBackgroundResource(R.drawable.popupwindow_border);
            educationPopup.show(view, view.getMeasuredWidth());
            educationPopup.setItemClickedCallback(new IItemClickedCallback() {
                @Override
                public void onItemClicked(Object vh, int position) {
                    if (vh != null && vh instanceof TextView) {
                        String tag = StringUtils.valueOfString(((TextView) vh).getText().toString());
                        educationText.setText(tag);
                    }
                }
            });
            // Passes the current education text so the matching entry can be marked.
            educationPopup.refreshAndSelect(data, educationText);
        }
        if (educationPopup.isHide()) {
            educationPopup.show(view, view.getMeasuredWidth());
        } else {
            educationPopup.dismiss();
            educationPopup = null;
        }
    }

    /**
     * Same build-once and toggle pattern as showEducationPopup, but a selection also sets
     * reasonType and the remark row's visibility.
     */
    public void showTagPopup(View view) {
        Log.e("createPopupWindow", "show---");
        if (tagPopup == null) {
            tagPopup = new TextPopupWindow(activity);
            tagPopup.setAnimationStyle(R.style.popmenu_animation);
            ArrayList<String> data = new ArrayList<>();
            data.add("教学辅助，学习参考");
            data.add("学术性强，科研必备");
            data.add("热门趋势，强烈推荐");
            data.add("经典好书，值得珍藏");
            data.add("其它");
            tagPopup.refreshData(data);
            tagPopup.getRecyclerView().setBackgroundResource(R.drawable.popupwindow_border);
            tagPopup.show(view, view.getMeasuredWidth());
            tagPopup.setItemClickedCallback(new IItemClickedCallback() {
                @Override
                public void onItemClicked(Object vh, int position) {
                    if (vh != null && vh instanceof TextView) {
                        String tag = StringUtils.valueOfString(((TextView) vh).getText().toString());
                        tagText.setText(tag);

                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagRow.getLayoutParams();
                        // The tag row's top margin drops to 50 pixels once a reason is chosen,
                        // restoring the spacing that the show branch raised.
                        layoutParams.setMargins(layoutParams.leftMargin, 50, layoutParams.rightMargin, layoutParams.bottomMargin);
                        tagRow.setLayoutParams(layoutParams);
                        // Branches match on exact label text, so editing a label in the list above
                        // without editing its branch here leaves reasonType unchanged for that
                        // label.
                        if (tag.equals("其它")) {
                            remarkLayout.setVisibility(View.VISIBLE);
                            remarkEdit.setVisibility(View.VISIBLE);
                            reasonType = 1;
                        } else if (tag.equals("教学辅助，学习参考")) {
                            remarkLayout.setVisibility(View.GONE);
                            remarkEdit.setVisibility(View.GONE);
                            reasonType = 2;
                            // Leaving "其它" clears the remark, so an old remark is not sent with a
                            // preset reason.
                            remarkEdit.setText("");
                        } else if (tag.equals("学术性强，科研必备")) {
                            remarkLayout.setVisibility(View.GONE);
                            remarkEdit.setVisibility(View.GONE);
                            reasonType = 3;
                            remarkEdit.setText("");
                        } else if (tag.equals("热门趋势，强烈推荐")) {
                            remarkLayout.setVisibility(View.GONE);
                            remarkEdit.setVisibility(View.GONE);
                            reasonType = 4;
                            remarkEdit.setText("");
                        } else if (tag.equals("经典好书，值得珍藏")) {
                            remarkLayout.setVisibility(View.GONE);
                            remarkEdit.setVisibility(View.GONE);
                            reasonType = 5;
                            remarkEdit.setText("");
                        }
                        if (!tag.equals("其它")) {
                            KeyboardUtil.btnCloseKeyboard(remarkEdit, activity);
                        }
                    }
                }
            });
            tagPopup.refreshAndSelect(data, tagText);
        }
        if (tagPopup.isHide()) {
            Log.e("createPopupWindow", "show");
            // While the remark row is hidden, the tag row's top margin is raised before the popup
            // opens, to 180 pixels when the reminder text is showing and 260 otherwise.
            if (remarkLayout.getVisibility() == View.GONE) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagRow.getLayoutParams();
                if (reminderText.getVisibility() == View.VISIBLE) {
                    layoutParams.setMargins(layoutParams.leftMargin, 180, layoutParams.rightMargin, layoutParams.bottomMargin);
                } else {
                    layoutParams.setMargins(layoutParams.leftMargin, 260, layoutParams.rightMargin, layoutParams.bottomMargin);
                }
                tagRow.setLayoutParams(layoutParams);
            }
            tagPopup.show(view, view.getMeasuredWidth());
        } else {
            Log.e("createPopupWindow", "dismiss");
            tagPopup.dismiss();
            tagPopup = null;
        }
    }

    /**
     * Returns its input unchanged so the value reaches the subscriber after the UI is updated.
     */
    public Serializable onRecommendResult(Serializable result) {
        handleRecommendResult(result);
        return result;
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so the base handler does not close it; dismiss is what
        // closes it on back.
        super.onBackPressed();
        dismiss();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Ids other than the two radios leave socialStatusType as it was.
        switch (id) {
            case R.id.first_type_radio:
                socialStatusType = 1;
                break;
            case R.id.second_type_radio:
                socialStatusType = 2;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tag_layout:
                showTagPopup(tagLayout);
                break;
            case R.id.close:
                this.dismiss();
                break;
            case R.id.education_row:
                showEducationPopup(educationRow);
                break;
            case R.id.school_year_row:
                showSchoolYearPicker();
                break;
            case R.id.submit_button:
                submitRecommend();
                break;
        }
    }

    /**
     * The order matters: views are bound before fillUserInfo writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.purchase_recommend_layout_dailog);
        initViews();
        fillUserInfo();
    }

    @Override
    public void show() {
        // Without recommendation settings the dialog never appears; a toast asks for an app
        // restart.
        if (GlobalState.recommendSet == null) {
            ToastUtil.showShort("未获取到荐购设置，请重启app！");
            return;
        } else {
            super.show();
        }
    }

    /**
     * Runs on the loader thread and touches no views; it builds 101 years from the current year
     * back, each year's months newest first, and each month's days newest first.
     */
    protected void loadDateOptions() {
        List<Data> options = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        int yearNow = calendar.get(Calendar.YEAR);
        int monthNow = calendar.get(Calendar.MONTH) + 1;
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);

        int startYear = yearNow - 100;// 最多100年前

        // startYear is the current year minus 100, so the condition is false and the loop always
        // starts at the current year.
        for (int yearIndex = startYear >= yearNow ? startYear : yearNow; yearIndex >= startYear; yearIndex--) {
            Data yearData = new Data();
            yearData.data = "" + yearIndex;
            yearData.id = yearIndex;

            List<Data> monthChildren = new ArrayList<>();

            // The current year lists only months up to the current month, so no future month is
            // offered.
            for (int monthIndex = yearIndex == yearNow ? monthNow : 12; monthIndex >= 1; monthIndex--) {
                Data monthData = new Data();
                // Months and days are zero-padded to two digits, so month 3 shows as "03"; the id
                // keeps the plain number.
                monthData.data = (monthIndex < 10 ? "0" : "") + monthIndex;
                monthData.id = monthIndex;

                List<Data> dayChildren = new ArrayList<>();
                // Calendar months are 0-based, so passing the 1-based month selects the following
                // month, and day 0 rolls back to the last day of the wanted month; month 2 of a
                // leap year gives 29.
                calendar.set(yearIndex, monthIndex, 0);
                int daysCount = calendar.get(Calendar.DAY_OF_MONTH);

                // Only the current month is capped at today: if today is the 15th of a 30-day
                // month, it lists 15 down to 1.
                for (int dayIndex = yearIndex != yearNow || monthIndex != monthNow ? daysCount
                        : Math.min(daysCount, dayNow); dayIndex >= 1; dayIndex--) {
                    Data dayData = new Data();
                    dayData.data = (dayIndex < 10 ? "0" : "") + dayIndex;
                    dayData.id = dayIndex;
                    dayChildren.add(dayData);
                }

                monthData.items = dayChildren;
                monthChildren.add(monthData);
            }

            yearData.items = monthChildren;
            options.add(yearData);
        }
        dateOptions = options;
        // Posted to the handler rather than setting loadDone directly, so the flag changes on the
        // handler's thread after dateOptions is assigned.
        handler.sendEmptyMessage(2);
    }

    public void setBookPurchase(boolean bookPurchase) {
        this.bookPurchase = bookPurchase;
    }

    /**
     * Does nothing until the date tree has loaded, so early taps on the school-year row are
     * ignored.
     */
    public void showSchoolYearPicker() {
        if (!loadDone) {
            return;
        }
        AddressDialog dialog = new AddressDialog(activity, 1);
        // The cast relies on dateOptions being the ArrayList built in loadDateOptions.
        dialog.setTimeData((ArrayList<Data>) dateOptions);
        String time = schoolYearText.getText().toString();
        // Seeds the picker's selection from the text already shown, so it opens on the current
        // school year.
        dialog.getDateSelection(time);
        dialog.intView();
        dialog.setSelection(dialog.getMainSelection(), dialog.getSubSelection(), dialog.getChildSelection());
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.myClose();
            }
        });
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty pick keeps the picker open; a pick equal to the shown text also keeps
                // it open; any other pick updates the text and closes it.
                String data = dialog.getData();
                if (StringUtils.isEmpty(data)) {
                    return;
                } else {
                    String schoolYearTemp = schoolYearText.getText().toString();
                    schoolYearText.setText(data);
                    if (data.equals(schoolYearTemp)) {
                        return;
                    }
                }
                dialog.myClose();
            }
        });
        dialog.show();
    }

    /**
     * Loads the loading_anim resource into the view before starting it, so it works even if the
     * view showed another image; a null view is ignored.
     */
    public void startLoadingAnimation(ImageView iv_loading) {
        if (iv_loading == null) {
            return;
        }
        iv_loading.setImageResource(R.drawable.loading_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) iv_loading
                .getDrawable();
        if (animationDrawable == null) {
            return;
        }
        animationDrawable.start();
    }

    /**
     * Tracks the remark text so afterTextChanged can warn once it passes 50 characters.
     */
    class RemarkWatcher implements TextWatcher {

        private CharSequence lastText;//当前输入内容

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // onTextChanged runs before afterTextChanged, so lastText is set by the time the
            // length check reads it.
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int now = lastText.length();
            // The toast fires on every edit while the text is longer than 50 characters, including
            // deletions that leave it over the limit.
            if (lastText.length() > 50) {
                ToastUtil.showShort("你输入的字数已经超过了限制！");
            }
        }
    }


}
