/*
 * Shows a single input for an organization verification code and submits it through UserInfoEditor
 * under the label "机构", closing the hosting activity once the editor reports success. Submission
 * starts from the fragment's own confirm button or, when the host hands in an action view, from
 * that view instead, whose clicks land in the same onClick. The editor is built in onCreate,
 * before the views exist, so every click that reaches onClick already has it.
 */
package com.galronor.kezhiphone.ui.user.modify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.user.edit.UserInfoEditor;

import hc.library.common.base.LoadStatusFragment;
import hc.library.common.utils.StringUtils;

import galronor.netsdk.R;

public class ModifyOrgAuthFragment extends LoadStatusFragment implements View.OnClickListener, UserInfoEditor.EditCallback {

    private TextView tvExtraAction;
    private EditText etOrgCode;
    private TextView tvConfirm;
    private ImageView ivClear;
    private UserInfoEditor presenter;

    public ModifyOrgAuthFragment() {
    }

    @SuppressLint("ValidFragment")
    public ModifyOrgAuthFragment(String fragmentType, TextView tvExtraAction) {
        setTvExtraAction(tvExtraAction);
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_modify_orgauth;
    }

    private void initView(View view) {
        etOrgCode = view.findViewById(R.id.etInput);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        ivClear = view.findViewById(R.id.ivClear);

        // The fragment itself is the text watcher, so afterTextChanged keeps the clear icon in
        // step with the input.
        etOrgCode.addTextChangedListener(this);
        tvConfirm.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        etOrgCode.setHint("输入机构验证码");

        // The host's view replaces the confirm button; its id is expected to be tvSave, which
        // onClick treats the same as tvConfirm.
        if (tvExtraAction != null) {//有右侧操作
            tvConfirm.setVisibility(View.GONE);
            tvExtraAction.setVisibility(View.VISIBLE);
            tvExtraAction.setOnClickListener(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimming means whitespace-only input, such as three spaces, hides the clear icon as if
        // the field were empty.
        if (StringUtils.isEmpty(s.toString().trim())) {
            ivClear.setVisibility(View.GONE);
        } else {
            ivClear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEditFailed() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivClear) {
            etOrgCode.setText("");
            ivClear.setVisibility(View.GONE);
        } else if (id == R.id.tvConfirm || id == R.id.tvSave) {
            presenter.updateField(etOrgCode, "机构");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The fragment may no longer be attached when the editor answers, so finish is called only
        // while an activity is present.
        if (getActivity() != null) getActivity().finish();
    }

    public void setTvExtraAction(TextView tvExtraAction) {
        this.tvExtraAction = tvExtraAction;
    }


}
