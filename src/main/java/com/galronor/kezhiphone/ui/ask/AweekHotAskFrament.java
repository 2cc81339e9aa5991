/*
 * Shows a paged, pull-to-refresh list of question-and-answer entries loaded through AskDataLoader,
 * and opens an entry's content when its row is tapped. onViewCreated builds the list and starts
 * the first refresh. onRefresh and onLoadMore set pageNumber and call loadData, whose callback
 * replaces or appends to questionAnswers, which the adapter reads directly. A failed reply rolls
 * the page back and may show the reply as a toast, and showEmpty toggles a placeholder after each
 * reply. A row tap checks storage permissions, then rewrites the content's URL and read count
 * before handing it to ContentOpener.
 */
package com.galronor.kezhiphone.ui.ask;

import android.Manifest;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.ui.PublisherActivity;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.utils.ContentOpener;
import com.galronor.kezhiphone.utils.PermissionRequester;

import hc.library.common.base.BaseFragment;
import hc.library.common.base.NetworkMonitorEvent;
import hc.library.common.utils.LoadingDialogUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import galronor.netsdk.model.QuestionAnswer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AweekHotAskFrament extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    Unbinder binding;

    @BindView(R.id.aweek_ask_list)
    PullLoadMoreRecyclerView aweekAskList;
    @BindView(R.id.no_research_result)
    RelativeLayout noResearchResult;

    /**
     * Shared by loadData and the adapter. It stays null until the first successful reply, and
     * getItemCount treats null as zero rows.
     */
    private ArrayList<QuestionAnswer> questionAnswers;
    private AweekAskAdapter adapter;

    /**
     * The 1-based page to request. onRefresh resets it to 1, onLoadMore increments it, and a
     * failed reply decrements it again.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * Created in initRecyclerView; loadData does nothing while it is still null.
     */
    private AskDataLoader presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_aweek_ask, container, false);
        // Kept so that onDestroyView can clear the bound view fields again.
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before onRefresh, because loadData needs the presenter that initRecyclerView
        // creates.
        initRecyclerView();
        onRefresh();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole fragment lifetime rather than the view's, so events can arrive
        // while no view is bound.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        pageNumber += 1;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the load callback and showEmpty check them for
        // null before use.
        binding.unbind();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkMonitorEvent event) {
        // Any non-null network-monitor event dismisses the shared loading dialog; the event's
        // contents are never read.
        if(event!=null)
        {
            LoadingDialogUtils.cancel();
        }
    }
    private void initRecyclerView() {
        presenter = new AskDataLoader();
        aweekAskList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AweekAskAdapter();
        aweekAskList.setAdapter(adapter);
        aweekAskList.setOnPullLoadMoreListener(this);
        aweekAskList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Only the first row gets a top gap, so 18dp appears once above the list while
                // every row gets the same gap below it.
                if (itemPosition == 0) {
                    outRect.top = PxDpUtils.dipToPx(getContext(), 18.0F);
                }

                outRect.bottom = PxDpUtils.dipToPx(getContext(), 18.0F);
            }
        });
    }

    private void loadData() {
        if (presenter != null) {
            // Captures the page this request is for, so the callback can drop a reply that no
            // longer matches. Example: load-more asks for page 2, the user refreshes before it
            // returns, pageNumber becomes 1, and the page-2 reply is ignored.
            final int requestPage = pageNumber;
            // The first argument is a fixed value passed to the loader. The reply is either an
            // ArrayList of entries or, on failure, a value shown as toast text.
            presenter.loadQuestionAnswers(2, pageNumber, pageSize, new Consumer() {
                @Override
                public void accept(Object o) {
                    if (requestPage != pageNumber) {
                        return;
                    }
                    if (o instanceof ArrayList) {

                        // Page 1 replaces the list outright, so a refresh discards earlier pages.
                        // Later pages append to the list that an earlier page set.
                        if (pageNumber == 1) {
                            questionAnswers = (ArrayList<QuestionAnswer>) o;
                        } else {
                            questionAnswers.addAll((ArrayList<QuestionAnswer>) o);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Undoes the increment from onLoadMore so the same page is requested
                        // again. Example: page 2 fails, pageNumber returns to 1, and the next pull
                        // asks for 2 again.
                        if (pageNumber > 1) {
                            pageNumber -= 1;
                        }
                        // The toast needs an attached context and is suppressed while
                        // GlobalState.needRefresh is set.
                        if (getContext() != null&&!GlobalState.needRefresh) {
                            Toast.makeText(getContext(), (String) o, Toast.LENGTH_LONG).show();
                        }

                    }
                    // This field is null after onDestroyView, so the pull indicator is stopped
                    // only while the view exists.
                    if (aweekAskList != null) {
                        aweekAskList.setPullLoadMoreCompleted();
                    }
                    showEmpty();
                }
            });
        }
    }

    /**
     * Shows the placeholder only when the adapter reports zero rows, which includes the time
     * before the first successful load.
     */
    private void showEmpty() {
        if (adapter == null || noResearchResult == null) {
            return;
        }
        if (adapter.getItemCount() > 0) {
            noResearchResult.setVisibility(View.GONE);
        } else {
            noResearchResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Has no list of its own; the row count and items come from the fragment's questionAnswers.
     */
    class AweekAskAdapter extends RecyclerView.Adapter<AweekAskViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull AweekAskViewHolder holder, int position) {
            // Reads the fragment's list directly, so every change to questionAnswers must be
            // followed by notifyDataSetChanged.
            QuestionAnswer question = questionAnswers.get(position);
            holder.bind(question);
        }

        @NonNull
        @Override
        public AweekAskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_aweek_hot_ask, parent, false);
            AweekAskViewHolder holder = new AweekAskViewHolder(rootView);
            return holder;
        }

        @Override
        public int getItemCount() {
            return questionAnswers != null ? questionAnswers.size() : 0;
        }
    }

    class AweekAskViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView titleView;

        TextView publisherView;
        /**
         * Updated on every bind. The click listeners read this field at click time, so a recycled
         * holder opens the entry it currently shows.
         */
        QuestionAnswer question;

        public AweekAskViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            titleView = rootView.findViewById(R.id.content_title);
            publisherView = rootView.findViewById(R.id.publisher);


            LinearLayout button = rootView.findViewById(R.id.too);

        }

        public void bind(QuestionAnswer item) {
            if (item != null) {
                this.question = item;
                // Html.fromHtml parses markup in the title. Concatenating the result with an empty
                // string turns the styled text into a plain String before
                // StringUtils.StringStartTrim is applied.
                String countStr = Html.fromHtml(question.getTitle()) + "";

                titleView.setText(StringUtils.StringStartTrim(countStr));

                // Without content, the publisher text is cleared.
                if (question.getContent() != null) {
                    publisherView.setText("\u51FA\u7248\u793E\uFF1A" + question.getContent().getPublisher());
                } else {
                    publisherView.setText("");
                }

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (question != null && question.getContent() != null) {
                            // Without storage read/write permission, the content opens only after
                            // the request is granted.
                            if (!PermissionsUtils.checkReadWriteStoragePermissions(getBaseActivity())) {

                                //弹窗
                                PermissionRequester.requestPermissions(getBaseActivity(), GlobalState.storagePermissionKey, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                        1, null, new Consumer<Boolean>() {
                                            @Override
                                            public void accept(@io.reactivex.annotations.NonNull Boolean result) throws Exception {
                                                if (result) {
                                                    String url = question.getUrl();
                                                    // replace removes every '#' in the URL, not only the
                                                    // first one.
                                                    if (question.getUrl().contains("#")) {
                                                        url = question.getUrl().replace("#", "");
                                                    }
                                                    // The content object is changed in place: it gets
                                                    // the cleaned URL, and the entry's page number
                                                    // becomes its read count. It is then handed to
                                                    // ContentOpener along with the row's displayed
                                                    // title.
                                                    question.getContent().setUrl(url);
                                                    question.getContent().setReadCount(question.getPageNumber());
                                                    ContentOpener.openContent(getBaseActivity(), question.getContent(), 22, false, true, titleView != null ? (String) titleView.getText() : "");
                                                } else {
                                                    // On denial, a true flag is stored under the same
                                                    // preference key that was passed to
                                                    // PermissionRequester, and then a permission dialog
                                                    // is shown.
                                                    SPUtils.putBoolean(getBaseActivity(), GlobalState.storagePermissionKey, true);
                                                    CameraPermissionDialog dialog = new CameraPermissionDialog(getCurrentActivity(), 1);
                                                    dialog.show();
                                                }
                                            }
                                        });

                            } else {
                                // The same opening steps as the granted branch, run at once when
                                // permission is already held.
                                String url = question.getUrl();
                                if (question.getUrl().contains("#")) {
                                    url = question.getUrl().replace("#", "");
                                }
                                question.getContent().setUrl(url);
                                question.getContent().setReadCount(question.getPageNumber());
                                ContentOpener.openContent(getBaseActivity(), question.getContent(), 22, false, true, titleView != null ? (String) titleView.getText() : "");
                            }
                        } else {
                            // Reached when the entry has no content object, so there is nothing to
                            // open.
                            Toast.makeText(getBaseActivity(), "数据获取错误，请刷新数据！", Toast.LENGTH_LONG).show();
                        }

                    }
                });

                publisherView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (question != null && question.getContent() != null) {

                            // Opens the publisher screen for the content's AqrId. A tap on an
                            // entry without content does nothing here.
                            PublisherActivity.start(getCurrentActivity(), question.getContent().getAqrId());
                        }
                    }
                });
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs visibility changes; loading is driven by onViewCreated and the pull listener,
        // not by this hint.
        Log.e("fragmentLife", "AweekHotAskFrament_isVisibleToUser :" + isVisibleToUser);

    }
}
