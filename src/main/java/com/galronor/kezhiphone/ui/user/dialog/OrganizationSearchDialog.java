/*
 * Lets the user pick an organization from a list given through setOrganizations, narrowing it by
 * title as they type or press the search key. allOrganizations holds the full list and
 * displayedOrganizations holds the rows the adapter shows. Filtering and clearing replace
 * displayedOrganizations and then notify the adapter. A tap on a row's title passes that row's
 * OrganizationSso to OnOrganizationSelectListener without closing the dialog.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.ToastUtil;

import java.util.ArrayList;

import galronor.netsdk.R;
import galronor.netsdk.model.OrganizationSso;

/**
 * 指定范围搜索学校
 */
public class OrganizationSearchDialog extends Dialog {
    private RecyclerView recyclerView;
    private TextView cancelButton;
    private EditText searchEditText;
    private ImageView clearButton;
    /**
     * The full list that searches filter against; searches never narrow it.
     */
    private ArrayList<OrganizationSso> allOrganizations=new ArrayList<>();
    /**
     * The rows the adapter binds; it can be the very same list object as allOrganizations.
     */
    private ArrayList<OrganizationSso> displayedOrganizations=new ArrayList<>();
    private OrganizationAdapter adapter;
    private OnOrganizationSelectListener listener;
    private Context context;

    public interface OnOrganizationSelectListener {
        void onOrganizationSelected(OrganizationSso organization);
    }
    public OrganizationSearchDialog(@NonNull Context context) {
        super(context);
        this.context=context;
    }

    private void initViews(){
        recyclerView=findViewById(R.id.recycleOrganization);
        clearButton=findViewById(R.id.clearText);
        cancelButton=findViewById(R.id.cancel); //取消
        searchEditText=findViewById(R.id.searchEdittext);//搜索框
        //展示列表
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter=new OrganizationAdapter();
        recyclerView.setAdapter(adapter);
        //分割线
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                // Adds 10 pixels of spacing above and below each row.
                outRect.top=10;
                outRect.bottom=10;
            }
        });
        //点击清除按钮清空搜索
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText also triggers afterTextChanged with empty text, which hides this button.
                // The next line then shows the full list, including any null entries the filter
                // skips.
                searchEditText.setText("");
                displayedOrganizations=allOrganizations;
                adapter.notifyDataSetChanged();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.closeKeyboard(searchEditText,context);
                dismiss();
            }
        });
        //输入文本监听
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty.
                String target= searchEditText.getText().toString().trim();
                if (TextUtils.isEmpty(target)){
                    clearButton.setVisibility(View.GONE);
                }else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                ArrayList<OrganizationSso> other=new ArrayList<>();
                // Matching is a case-sensitive substring test on the title, and empty text matches
                // every entry that has organization info. Example: Uni matches City University but
                // not university.
                for (OrganizationSso goal:allOrganizations) {
                    if (goal==null||goal.getOrganizationInfo()==null){
                        continue;
                    }
                    String title=goal.getOrganizationInfo().getTitle();
                    if (title.contains(target)){
                       other.add(goal);
                    }
                }
                // When nothing matches, the previous rows stay on screen rather than an empty
                // list.
                if (other.size()>0){
                    displayedOrganizations=other;
                    adapter.notifyDataSetChanged();
                }
            }

        });
        //点击键盘搜索键
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag=false;
                // Editor actions other than search return false and are left to the default
                // handling.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    String target=searchEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(target)){
                        //请输入搜索内容
                        ToastUtil.showShortToast(getContext(),R.string.input_search_content);
                        // Empty input shows a prompt, returns false and leaves the keyboard open.
                        return false;
                    }else{
                        // Input whose trimmed length is over 10 is rejected: abcdefghij passes,
                        // while abcdefghijk shows the limit toast.
                        if (target.length()>10) {
                            ToastUtil.showShort("最多搜索10个字符");
                            return false;
                        }
                        // Once both checks pass, the keyboard is closed and the same title filter
                        // used while typing is applied.
                        KeyboardUtil.closeKeyboard(searchEditText,context);
                        ArrayList<OrganizationSso> other=new ArrayList<>();
                        for (OrganizationSso goal:allOrganizations) {
                            if (goal==null||goal.getOrganizationInfo()==null){
                                continue;
                            }
                            String title=goal.getOrganizationInfo().getTitle();
                            if (title.contains(target)){
                                other.add(goal);
                            }
                        }
                        if (other.size()>0){
                            displayedOrganizations=other;
                            adapter.notifyDataSetChanged();
                        }
                        // Returning true tells the editor that the search action was handled.
                        flag=true;
                    }
                }
                return flag;
            }
        });
    }
    public void setOrganizations(ArrayList<OrganizationSso> organizations) {
        // Both fields point at the caller's list without copying it, and the adapter is not
        // notified here.
        allOrganizations=organizations;
        displayedOrganizations=organizations;
    }
    public void setOnOrganizationSelectListener(OnOrganizationSelectListener listener) {
        this.listener = listener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_select_organization);//加载布局
        initViews();
    }

    /**
     * Reads displayedOrganizations at bind time, so replacing that field and notifying the adapter
     * is enough to change the rows.
     */
    class OrganizationAdapter extends RecyclerView.Adapter<OrganizationViewHolder>{

        @Override
        public void onBindViewHolder(@NonNull OrganizationViewHolder holder, int position) {
            OrganizationSso organization=displayedOrganizations.get(position);
            // Null entries show an empty row.
            holder.bind(organization);
        }
        @NonNull
        @Override
        public OrganizationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(context).inflate(R.layout.item_organization_receiver,parent,false);
            return new OrganizationViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return displayedOrganizations.size();
        }
    }
    class OrganizationViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private OrganizationSso organization;

        public OrganizationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView=itemView.findViewById(R.id.title);
            // The click listener is attached once per holder and reads the organization that bind
            // set last, so a recycled holder reports its current row; that value can be null.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //找到接受对象
                    if (listener != null) {
                        listener.onOrganizationSelected(organization);
                    }
                }
            });
        }

        public void bind(OrganizationSso organization) {
            this.organization=organization;
            // Without organization info the title text is cleared.
            if (organization!=null&&organization.getOrganizationInfo()!=null){
                titleView.setText(organization.getOrganizationInfo().getTitle());
            }else {
                titleView.setText("");
            }
        }
    }
}
