/*
 * Shows one two-option picker that edits either the user's sex (attributeType "3") or social
 * status ("10"). onCreate reads the type from the arguments and builds a UserInfoEditor with this
 * fragment as its callback. onActivityCreated loads the current values from GlobalState.userInfo
 * and marks one option. The two icons toggle the choice, and save sends the value matching the
 * type through updateOption. A successful edit closes the host activity.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.user.edit.UserInfoEditor;

import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.ToastUtil;

import galronor.netsdk.R;
import galronor.netsdk.model.UserInfo;

public class UserAttributeFragment extends LoadStatusFragment implements View.OnClickListener, UserInfoEditor.EditCallback {
    private TextView firstOptionText;
    private TextView secondOptionText;
    private UserInfo userInfo;
    /**
     * Default used when no user info is loaded.
     */
    private String sex = "男";
    private String socialStatus = "";
    /**
     * The two icons are the first and second option for both attribute types; for social status
     * they map to "1" and "2".
     */
    private ImageView maleIcon;
    private ImageView femaleIcon;
    private UserInfoEditor presenter;
    private TextView saveText;
    // "3": sex, "10": social status; kept in the arguments, so a fragment the system re-creates keeps it
    private String attributeType;
    private TextView externalSaveView;

    /**
     * Public no-argument constructor that the framework needs to re-create the fragment.
     */
    public UserAttributeFragment() {
    }

    @SuppressLint("ValidFragment")
    public UserAttributeFragment(String type, TextView externalSaveView) {
        super();
        Bundle args = new Bundle();
        args.putString("attributeType", type);
        setArguments(args);
        setExternalSaveView(externalSaveView);
    }

    private void initView(View rootView) {
        maleIcon = rootView.findViewById(R.id.ivMaleSelected);
        femaleIcon = rootView.findViewById(R.id.ivFemaleSelected);
        saveText = rootView.findViewById(R.id.tvAttributeSave);
        firstOptionText = rootView.findViewById(R.id.tvMale);
        secondOptionText = rootView.findViewById(R.id.tvFemale);
        maleIcon.setOnClickListener(this);
        femaleIcon.setOnClickListener(this);
        saveText.setOnClickListener(this);
        // When an outside save view is supplied, it replaces the fragment's own save text; its
        // clicks reach the save branch only if its id is tvSave or tvAttributeSave.
        if(null != externalSaveView) {
            saveText.setVisibility(View.GONE);
            externalSaveView.setVisibility(View.VISIBLE);
            externalSaveView.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userInfo = GlobalState.userInfo;
        if (userInfo != null) {
            sex = userInfo.getSex();
            socialStatus = userInfo.getSocialStatus();
        }
        if("3".equals(attributeType)) {
            firstOptionText.setText("男");
            secondOptionText.setText("女");
            // Any sex other than the female value, empty included, selects the first option and
            // normalises sex to the male value.
            if (sex.equals("女")) {
                maleIcon.setSelected(false);
                femaleIcon.setSelected(true);
                sex = "女";
            } else {
                maleIcon.setSelected(true);
                femaleIcon.setSelected(false);
                sex = "男";
            }
        } else if("10".equals(attributeType)) {
            firstOptionText.setText("学生");
            secondOptionText.setText("教师");
            maleIcon.setSelected(false);
            femaleIcon.setSelected(false);
            // Only "1" selects the first option; every other value, empty included, selects the
            // second.
            if (socialStatus.equals("1")) {
                maleIcon.setSelected(true);
                femaleIcon.setSelected(false);
            } else {
                maleIcon.setSelected(false);
                femaleIcon.setSelected(true);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivMaleSelected:
                // Each icon click sets both sex and socialStatus whatever the type, and only the
                // field that matches attributeType is saved; clicking an already selected icon
                // changes nothing.
                if (!maleIcon.isSelected()) {
                    maleIcon.setSelected(true);
                    sex = "男";
                    socialStatus = "1";
                }
                if (femaleIcon.isSelected()) {
                    femaleIcon.setSelected(false);
                }
                break;
            case R.id.ivFemaleSelected:
                if (!femaleIcon.isSelected()) {
                    femaleIcon.setSelected(true);
                    sex = "女";
                    socialStatus = "2";
                }
                if (maleIcon.isSelected()) {
                    maleIcon.setSelected(false);
                }
                break;

            case R.id.tvAttributeSave:
            case R.id.tvSave:
                if(!GlobalState.isInitialized) {
                    ToastUtil.showNetworkError();
                    return;
                }
                // The numeric argument mirrors attributeType: 3 sends sex, 10 sends socialStatus,
                // and any other type sends nothing.
                if("3".equals(attributeType)) {
                    presenter.updateOption(sex, 3);
                } else if("10".equals(attributeType)){
                    presenter.updateOption(socialStatus, 10);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) attributeType = getArguments().getString("attributeType");
        // The result of updateOption comes back through onEditSucceeded or onEditFailed.
        presenter = new UserInfoEditor(this, getActivity());
    }

    @Override
    protected int setContentViewId() {
        return R.layout.f_user_attribute;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceStatefinal) {
        super.onViewCreated(view, savedInstanceStatefinal);
        initView(view);
        showSuccess();
    }

    @Override
    public void onEditSucceeded() {
        // Null-checked because the fragment may already be detached when the result arrives.
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onEditFailed() {

    }

    public void setExternalSaveView(TextView externalSaveView) {
        this.externalSaveView = externalSaveView;
    }
}
