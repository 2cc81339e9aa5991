/*
 * Shows the files attached to one Content item as a list, or an empty-state view when there are
 * none. newInstance stores the item as a serializable argument, and onCreate reads it back and
 * builds an AttachmentLoader with this fragment as its view. onActivityCreated attaches the
 * adapter and starts the load, and the loader's main-thread callbacks then switch between the
 * content layout and the empty view.
 */
package com.galronor.kezhiphone.ui.product.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import hc.library.common.base.BaseFragment;

import java.util.ArrayList;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;
import galronor.netsdk.model.DataFile;

import com.galronor.kezhiphone.ui.product.adapter.DataFileAdapter;

public class CoursewareFragment extends BaseFragment implements AttachmentLoader.AttachmentView {
    private LinearLayout contentLayout;

    private RelativeLayout emptyView;
    private RecyclerView recyclerView;
    private DataFileAdapter adapter;

    private Content content;
    private AttachmentLoader loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coursewarelist, container, false);
    }

    @Override
    public void baseInitView(View view) {
        super.baseInitView(view);
        contentLayout = view.findViewById(R.id.templete_normal_content);

        emptyView = view.findViewById(R.id.empty_view);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The RecyclerView's own size does not depend on how many files the adapter holds, so it
        // can skip full relayouts when items change.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one newInstance writes; without arguments, content stays
            // null.
            content = (Content) getArguments().getSerializable("CoursewareFragment");
        }
        loader = new AttachmentLoader(this, getActivity());
        adapter = new DataFileAdapter(getActivity());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a Content item no adapter is attached and no request is made, so neither the
        // empty view nor the content layout is switched.
        if (content == null) {
            return;
        }
        recyclerView.setAdapter(adapter);
        loader.loadAttachments(content.getId());
    }

    @Override
    public void showEmpty() {
        // Hides the whole content layout, not just the list, so the empty view stands alone.
        contentLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFiles(ArrayList<DataFile> files) {
        emptyView.setVisibility(View.GONE);

        contentLayout.setVisibility(View.VISIBLE);
        // Replaces the adapter's data with this list, which always has at least one file because
        // the loader sends empty results to showEmpty.
        adapter.updateItems(files);
    }

    public static CoursewareFragment newInstance(Content detail) {
        CoursewareFragment fragment = new CoursewareFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("CoursewareFragment", detail);
        fragment.setArguments(bundle);
        return fragment;
    }
}
