/*
 * Shows organizations in a RecyclerView as title rows and highlights the row whose title equals
 * the title given at construction. Items arrive through appendItems or replaceItems, and the
 * backing list is created on first use. A row click marks that row selected and reports its
 * position to the select listener. The host maps that position back to an Organization with
 * getOrganization.
 */
package com.galronor.kezhiphone.ui.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;

import hc.library.common.utils.StringUtils;

import java.util.ArrayList;

import galronor.netsdk.model.Organization;

public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.OrganizationViewHolder> {

    private Context context;
    private ArrayList<Organization> organizations;
    private String selectedTitle;

    public OrganizationAdapter(Context context, String selectedTitle) {
        this.context = context;
        this.selectedTitle = selectedTitle;
    }

    /**
     * Unlike replaceItems, this does not notify the adapter, so the caller must refresh the view.
     * items must not be null.
     */
    public void appendItems(ArrayList<Organization> items) {
        if (organizations != null) {
            organizations.addAll(items);
        } else {
            organizations = new ArrayList<>();
            organizations.addAll(items);
        }
    }

    /**
     * Returns null before any items have been added; an out-of-range position throws from the
     * list.
     */
    public Organization getOrganization(int position) {
        if (organizations != null) {
            return organizations.get(position);
        } else {
            return null;
        }

    }


    @Override
    public void onBindViewHolder(@NonNull OrganizationViewHolder holder, int position) {
        Organization organization = organizations.get(position);
        holder.titleView.setText(organization.getTitle());
        // Reset first because view holders are recycled, and a reused row would otherwise keep the
        // highlight of its earlier item.
        holder.titleView.setSelected(false);
        // Compares against the text just set, so a row matches only when its title equals
        // selectedTitle exactly.
        if (!StringUtils.isEmpty(selectedTitle) && selectedTitle.equals(holder.titleView.getText().toString())) {
            holder.titleView.setSelected(true);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the clicked row is highlighted here; rows highlighted earlier stay selected
                // until they are rebound.
                holder.titleView.setSelected(true);
                listener.onSelect(position);
            }
        });
    }

    @NonNull
    @Override
    public OrganizationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No parent is passed, so the inflated row is not attached here; RecyclerView adds it
        // itself.
        View v = LinearLayout.inflate(context, R.layout.item_organization, null);
        OrganizationViewHolder holder = new OrganizationViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Reports zero until the first append or replace creates the list.
        return organizations == null ? 0 : organizations.size();
    }

    public void replaceItems(ArrayList<Organization> items) {
        if (organizations != null) {
            organizations.clear();
            organizations.addAll(items);
        } else {
            organizations = new ArrayList<>();
            organizations.addAll(items);
        }
        notifyDataSetChanged();
    }

    private OnOrganizationSelectListener listener;

    public void setOnSelectListener(OnOrganizationSelectListener listener) {
        this.listener = listener;
    }

    public interface OnOrganizationSelectListener {
        void onSelect(int position);
    }

    class OrganizationViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View itemView;

        public OrganizationViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.txt_title);
        }

    }
}
