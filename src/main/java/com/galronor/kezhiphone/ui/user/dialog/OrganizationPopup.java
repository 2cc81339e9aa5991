/*
 * Shows organizations in a pop-up list and highlights the one whose title matches a given title.
 * setOrganizations stores the list and the title and refreshes the adapter, whose rows read both
 * fields from the enclosing popup when they are bound. Tapping a row passes its Organization to
 * the OnSelectListener; the popup does not dismiss itself in this code.
 */
package com.galronor.kezhiphone.ui.user.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hc.library.common.view.pulldownmenu.SpecialPopupWindow;

import java.util.ArrayList;

import galronor.netsdk.R;
import galronor.netsdk.model.Organization;

public class OrganizationPopup extends SpecialPopupWindow {

    public Activity activity;

    private int popupWidth, popupHeight;

    private ArrayList<Organization> organizations;

    private RecyclerView recyclerView;

    private OrganizationAdapter adapter;

    private String selectedTitle;

    private OnSelectListener listener;

    public OrganizationPopup(Activity activity, int width, int height) {
        super(activity);
        this.activity = activity;
        // Width and height must be stored before buildPopup runs, because it applies them to the
        // window.
        popupWidth = width;
        popupHeight = height;
        buildPopup();
    }

    private void buildPopup() {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_popup_organization, null);
        initView(view);
        // A fully transparent background, so only the inflated layout is visible. Outside touches
        // are enabled.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(popupWidth);
        setHeight(popupHeight);
        setContentView(view);
        setOutsideTouchable(true);
        setTouchable(true);
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_organization);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new OrganizationAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The list is kept by reference, not copied. selectedTitle must be non-null whenever there are
     * rows, because bind calls equals on it.
     */
    public void setOrganizations(ArrayList<Organization> organizations, String selectedTitle) {
        this.organizations = organizations;
        this.selectedTitle = selectedTitle;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void onSelect(Organization organization);
    }

    class OrganizationAdapter extends RecyclerView.Adapter<OrganizationViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull OrganizationViewHolder holder, int position) {
            holder.bind(organizations.get(position));
        }

        @NonNull
        @Override
        public OrganizationViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                         int viewType) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_organization,
                    parent, false);
            return new OrganizationViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return organizations == null ? 0 : organizations.size();
        }
    }

    class OrganizationViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public OrganizationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
        }

        private void bind(final Organization organization) {
            titleView.setText(organization.getTitle());
            // Matching is by title text, so every organization with the selected title is
            // highlighted.
            if (selectedTitle.equals(organization.getTitle())) {
                titleView.setTextColor(activity.getResources().getColor(R.color.color_3DA7F0));
            } else {
                titleView.setTextColor(activity.getResources().getColor(R.color.color_333333));
            }
            // The click listener is replaced on each bind and captures that position's
            // organization, so recycled rows report the right item. The listener field is read at
            // click time, so a listener set after binding still applies.
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onSelect(organization);
                    }
                }
            });
        }
    }
}
