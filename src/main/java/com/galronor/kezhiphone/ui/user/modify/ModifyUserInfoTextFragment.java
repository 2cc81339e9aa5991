/*
 * Edits one text-valued profile field chosen by a type code kept in the fragment arguments:
 * nickname, department, education, student number, employee number, class or name. initView copies
 * the current values from GlobalState.userInfo into the input, and for education also shows four
 * choices that write their label into the input. Saving runs through onClick, which rejects emoji
 * for some types and hands the EditText to UserInfoEditor.updateField with a label. The editor
 * then calls back onEditSucceeded, which finishes the activity, or onEditFailed.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.user.edit.UserInfoEditor;

import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;

import galronor.netsdk.R;

/**
 * 修改昵称，
 * 学历，学号
 * 修改 院/系名称 真实姓名、班级、工号
 */
public class ModifyUserInfoTextFragment extends LoadStatusFragment implements View.OnClickListener, UserInfoEditor.EditCallback {

    private TextView tvExtraAction;
    private String fragmentType;// 1=修改昵称 11=院/系名称 13=学历 14=学号 16=工号 17=班级 18=姓名
    private EditText inputEdit;
    private TextView tvConfirm;
    private ImageView ivClear;
    /**
     * Filled in initView from GlobalState.userInfo: nickName and realName both read getRealName,
     * and studentNo and employeeNo both read getSocialStatusNumber. With no user info, the first
     * five stay empty strings while className and realName stay null.
     */
    private String nickName = "", departmentName = "", education = "", studentNo = "", employeeNo = "", className, realName;
    /**
     * Education choices: initView marks those whose text appears in the stored value, and onClick
     * leaves only the tapped one selected.
     */
    private TextView tvMaster, tvDoctor, tvJuniorCollege, tvBachelor;
    private UserInfoEditor presenter;
    private LinearLayout layoutEducation;
    private RelativeLayout layoutDefault;

    public ModifyUserInfoTextFragment() {
    }

    /**
     * tvExtraAction may be null; then the fragment's own confirm button stays visible and handles
     * saving. fragmentType goes in the arguments, so a fragment the system re-creates keeps it.
     */
    @SuppressLint("ValidFragment")
    public ModifyUserInfoTextFragment(String fragmentType, TextView tvExtraAction) {
        Bundle args = new Bundle();
        args.putString("fragmentType", fragmentType);
        setArguments(args);
        setTvExtraAction(tvExtraAction);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_account_input;
    }

    private void initView(View view) {

        layoutDefault = view.findViewById(R.id.layoutDefault);
        layoutEducation = view.findViewById(R.id.layoutEducation);
        tvJuniorCollege = view.findViewById(R.id.tvJuniorCollege);
        tvBachelor = view.findViewById(R.id.tvBachelor);
        tvMaster = view.findViewById(R.id.tvMaster);
        tvDoctor = view.findViewById(R.id.tvDoctor);
        inputEdit = view.findViewById(R.id.etInput);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        ivClear = view.findViewById(R.id.ivClear);

        // Listeners go on every control, the education choices included, even when their layout is
        // hidden; all clicks share onClick.
        inputEdit.addTextChangedListener(this);
        tvConfirm.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        tvJuniorCollege.setOnClickListener(this);
        tvBachelor.setOnClickListener(this);
        tvMaster.setOnClickListener(this);
        tvDoctor.setOnClickListener(this);

        // Type 13 shows the choice row in layoutEducation; every other type shows layoutDefault.
        if ("13".equals(fragmentType)) {
            layoutEducation.setVisibility(View.VISIBLE);
        } else {
            layoutDefault.setVisibility(View.VISIBLE);
        }

        if (GlobalState.userInfo != null) {
            nickName = GlobalState.userInfo.getRealName();
            departmentName = GlobalState.userInfo.getDepartmentName();
            education = GlobalState.userInfo.getEducation();
            studentNo = GlobalState.userInfo.getSocialStatusNumber();
            employeeNo = GlobalState.userInfo.getSocialStatusNumber();
            className = GlobalState.userInfo.getUserClass();
            realName = GlobalState.userInfo.getRealName();
        }

        if ("1".equals(fragmentType)) {
            inputEdit.setText(nickName);
            // The cursor moves to the end of the nickname only when it contains no emoji;
            // otherwise the default cursor position is kept.
            if (!StringUtils.containsEmoji(nickName))
                inputEdit.setSelection(StringUtils.isEmpty(nickName) ? 0 : nickName.length());
        } else if ("11".equals(fragmentType)) {
            inputEdit.setText(departmentName);
            inputEdit.setSelection(StringUtils.isEmpty(departmentName) ? 0 : departmentName.length());
        } else if ("13".equals(fragmentType)) {
            // Matching uses contains, so a stored 本科 selects only tvBachelor, a value naming none
            // of the four selects nothing, and a value containing two of the names selects both.
            if (!TextUtils.isEmpty(education)) {
                tvJuniorCollege.setSelected(education.contains("专科"));
                tvBachelor.setSelected(education.contains("本科"));
                tvMaster.setSelected(education.contains("硕士"));
                tvDoctor.setSelected(education.contains("博士"));
            }
            inputEdit.setText(education);
            inputEdit.setSelection(StringUtils.isEmpty(education) ? 0 : education.length());
        } else if ("14".equals(fragmentType)) {
            inputEdit.setText(studentNo);
            inputEdit.setSelection(StringUtils.isEmpty(studentNo) ? 0 : studentNo.length());
        } else if ("16".equals(fragmentType)) {
            inputEdit.setText(employeeNo);
            inputEdit.setSelection(StringUtils.isEmpty(employeeNo) ? 0 : employeeNo.length());
        } else if ("17".equals(fragmentType)) {
            inputEdit.setText(className);
            inputEdit.setSelection(StringUtils.isEmpty(className) ? 0 : className.length());
        } else if ("18".equals(fragmentType)) {
            // The name is filled in, but the cursor is not moved to its end.
            inputEdit.setText(realName);
        }

        // The host's view hides tvConfirm; its clicks arrive in onClick, where its id is compared
        // with tvSave.
        if (tvExtraAction != null) {//有右侧操作
            tvConfirm.setVisibility(View.GONE);
            tvExtraAction.setVisibility(View.VISIBLE);
            tvExtraAction.setOnClickListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text, such as two spaces, counts as empty and hides the clear icon.
        if (StringUtils.isEmpty(s.toString().trim())) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        // Selection is reset on every click, before the switch. Tapping tvMaster leaves only
        // tvMaster selected, while a tap on save, confirm or clear deselects all four.
        tvJuniorCollege.setSelected(view.getId() == R.id.tvJuniorCollege);
        tvBachelor.setSelected(view.getId() == R.id.tvBachelor);
        tvMaster.setSelected(view.getId() == R.id.tvMaster);
        tvDoctor.setSelected(view.getId() == R.id.tvDoctor);
        switch (view.getId()) {
            case R.id.tvJuniorCollege:
                // setText fires afterTextChanged, so the clear icon appears once a label is
                // written in.
                inputEdit.setText(tvJuniorCollege.getText());
                break;
            case R.id.tvBachelor:
                inputEdit.setText(tvBachelor.getText());

                break;
            case R.id.tvMaster:
                inputEdit.setText(tvMaster.getText());

                break;
            case R.id.tvDoctor:
                inputEdit.setText(tvDoctor.getText());
                break;
            case R.id.ivClear:
                inputEdit.setText("");
                ivClear.setVisibility(View.GONE);
                break;
            default:
                // tvSave belongs to the activity, so it is compared outside the switch
                if (view.getId() == R.id.tvSave || view.getId() == R.id.tvConfirm) {
                    // Emoji are rejected only for types 1, 14 and 16, with a toast and no request.
                    // The nickname passes the label 昵称, the other types pass their own code as the
                    // label, and a type outside these seven sends nothing.
                    if ("1".equals(fragmentType)) {
                        if (StringUtils.containsEmoji(inputEdit.getText().toString())) {
                            ToastUtil.showShort("昵称不支持输入表情符号");
                            return;
                        }
                        presenter.updateField(inputEdit, "昵称");
                    } else if ("11".equals(fragmentType)) {
                        presenter.updateField(inputEdit, "11");
                    } else if ("13".equals(fragmentType)) {
                        presenter.updateField(inputEdit, "13");
                    } else if ("14".equals(fragmentType)) {
                        if (StringUtils.containsEmoji(inputEdit.getText().toString())) {
                            ToastUtil.showShort("学号不支持输入表情符号");
                            return;
                        }
                        presenter.updateField(inputEdit, "14");
                    } else if ("16".equals(fragmentType)) {
                        if (StringUtils.containsEmoji(inputEdit.getText().toString())) {
                            ToastUtil.showShort("工号不支持输入表情符号");
                            return;
                        }
                        presenter.updateField(inputEdit, "16");
                    } else if ("18".equals(fragmentType)) {
                        presenter.updateField(inputEdit, "18");
                    } else if ("17".equals(fragmentType)) {
                        presenter.updateField(inputEdit, "17");
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments rather than in the constructor, so a fragment rebuilt by the
        // system still gets its type. onCreate runs before onViewCreated, so initView sees the
        // value.
        if (getArguments() != null) fragmentType = getArguments().getString("fragmentType");
        // Built before the views exist, so every save click finds an editor.
        presenter = new UserInfoEditor(this, getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        showSuccess();
    }

    @Override
    public void onEditSucceeded() {
        // The null check skips finishing when the fragment is no longer attached.
        if (getActivity() != null) getActivity().finish();
    }

    @Override
    public void onEditFailed() {
        // The nickname edit writes the real name in place, so the one captured in initView is put
        // back, whatever field was being edited.
        if (GlobalState.userInfo != null) GlobalState.userInfo.setRealName(nickName);
    }

    /**
     * Unlike fragmentType, this view is not stored in the arguments.
     */
    public void setTvExtraAction(TextView tvExtraAction) {
        this.tvExtraAction = tvExtraAction;
    }
}
