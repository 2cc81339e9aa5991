/*
 * Shows the comments for a content item and group in a RecyclerView. It uses CommentLoader as a
 * presenter, which answers through showComments or showEmpty. A load starts in onActivityCreated
 * only when the host is a ProductRelevanceContentActivity and the adapter is empty. A load also
 * starts when the fragment is shown again with an empty adapter, and on every Placeholder event,
 * which asks for 30 items instead of 20. Each result posts a NameHolder whose title carries the
 * comment count.
 */
package com.galronor.kezhiphone.ui.product.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.ui.product.ProductRelevanceContentActivity;
import com.galronor.kezhiphone.ui.product.adapter.CommentAdapter;
import com.galronor.kezhiphone.ui.product.model.NameHolder;
import com.galronor.kezhiphone.ui.product.model.Placeholder;

import hc.library.common.base.BaseFragment;

import java.util.List;

import galronor.netsdk.model.Comment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentFragment extends BaseFragment implements CommentLoader.CommentView, View.OnClickListener {
    private LinearLayout emptyLayout;
    private RecyclerView recyclerView;
    private CommentAdapter commentAdapter;
    private LinearLayoutManager layoutManager;
    private long contentId;
    private long groupId;
    /**
     * Created in onCreate with this fragment as its view, before any of the load paths can run.
     */
    private CommentLoader presenter;

    public CommentFragment() {
    }

    /**
     * The ids go under "contentId" and "groupId", which onCreate reads back.
     */
    public static CommentFragment newInstance(long content, long groupId) {
        CommentFragment f = new CommentFragment();
        Bundle b = new Bundle();
        b.putLong("contentId", content);
        b.putLong("groupId", groupId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void showEmpty() {
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void baseInitView(View view) {
        super.baseInitView(view);
        TextView emptyTv = (TextView) view.findViewById(org.geometerplus.zlibrary.ui.android.R.id.comment_empty_data);
        RelativeLayout cmt = (RelativeLayout) view.findViewById(R.id.comment_content_layout);
        emptyLayout = (LinearLayout) view.findViewById(R.id.catalog_empty_layout);

        recyclerView = (RecyclerView) view.findViewById(R.id.catalog_rv);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void showComments(List<Comment> comments) {
        if (comments != null && comments.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // For example, 5 comments post the title 评论（5）. A null or empty list posts 评论（0）.
            EventBus.getDefault().post(new NameHolder("评论（" + comments.size() + "）"));

        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new NameHolder("评论（0）"));
        }
        // The adapter is updated on both paths, so an empty result also reaches it.
        commentAdapter.updateItems(comments);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is attached here rather than in baseInitView, because it is created in
        // onCreate.
        recyclerView.setAdapter(commentAdapter);

        if (this.getCurrentActivity() != null && this.getCurrentActivity() instanceof ProductRelevanceContentActivity) {
            // The empty-adapter check stops a reload when the activity is recreated around a
            // fragment that already holds comments.
            if (presenter != null && commentAdapter != null && commentAdapter.getItemCount() == 0) {
                this.presenter.loadComments(contentId, 1, 20, groupId);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the isRegistered check in onDestroy.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            contentId = getArguments().getLong("contentId");
            groupId = getArguments().getLong("groupId");
            // The adapter is built only when arguments exist, which newInstance always supplies.
            commentAdapter = new CommentAdapter(getContext());
        }
        presenter = new CommentLoader(this, getCurrentActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comment_fragment_layout, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Every Placeholder event reloads page 1 with 30 items, whatever the adapter already holds.
     */
    @Subscribe
    public void onEventMainThread(Placeholder holder) {
        presenter.loadComments(contentId, 1, 30, groupId);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("CommentFragment", "onHiddenChanged :" + hidden);
        // Loads only when the fragment becomes visible with an empty adapter. Hiding it does
        // nothing.
        if (!hidden) {
            // 这里处理 hidden = false  的情况，也就是 fragment 显示的时候要处理的事情
            if (this.presenter != null && commentAdapter != null && commentAdapter.getItemCount() == 0)
                this.presenter.loadComments(contentId, 1, 20, groupId);
        }
    }
}
