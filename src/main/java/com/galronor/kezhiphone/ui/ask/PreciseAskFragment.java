/*
 * Shows one ranked list of question-and-answer entries from AskDataLoader, always requested as
 * page 1 with size 10, numbered from 1 with the top three highlighted. Loading happens when the
 * view is created, but only if GlobalState.isRunning is set. It also happens on pull-to-refresh
 * and whenever an EnabledFlag event arrives with enabled true. Each successful reply replaces
 * questionAnswers, which the adapter reads directly; any other reply is ignored apart from
 * stopping the pull indicator. A row tap checks storage permissions, then rewrites the content's
 * URL and read count and hands it to ContentOpener.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EnabledFlag;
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

public class PreciseAskFragment extends BaseFragment implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    Unbinder binding;
    @BindView(R.id.precise_ask_list)
    PullLoadMoreRecyclerView preciseAskList;

    /**
     * Null until the first successful reply; getItemCount reports zero rows until then.
     */
    private ArrayList<QuestionAnswer> questionAnswers;
    private PreciseAskAdapter adapter;
    /**
     * Created in initRecyclerView. loadData does nothing while it is null, which covers
     * EnabledFlag events that arrive before the view exists.
     */
    private AskDataLoader presenter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_precise_ask, container, false);
        binding = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // Loads at once only while GlobalState.isRunning is true. Otherwise the first data comes
        // from a refresh or an EnabledFlag event.
        loadOnVisible();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events can arrive before the view exists or
        // after it is destroyed. The null checks on presenter and preciseAskList cover those gaps.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // A refresh always fetches the same single page again.
        loadData();
    }

    /**
     * Load-more does nothing; initRecyclerView also tells the list there is no more data.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls preciseAskList, which the load callback checks before use.
        binding.unbind();
    }

    private void loadOnVisible() {
        if (GlobalState.isRunning) {
            loadData();
        }
    }

    private void loadData() {
        if (presenter != null) {
            // Always asks for page 1 with size 10; the first argument is a fixed value passed to
            // the loader.
            presenter.loadQuestionAnswers(1, 1, 10, new Consumer() {
                @Override
                public void accept(Object o) {

                    // The pull indicator is stopped before the reply type is checked, so it also
                    // ends on failure.
                    if (preciseAskList != null) {
                        preciseAskList.setPullLoadMoreCompleted();
                    }
                    if (o instanceof ArrayList) {
                        // Replaces the whole list. A reply that is not a list keeps the previous
                        // rows and shows no message.
                        questionAnswers = (ArrayList<QuestionAnswer>) o;
                        adapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void initRecyclerView() {
        presenter = new AskDataLoader();
        preciseAskList.setLayoutManager(new LinearLayoutManager(getContext()));
        preciseAskList.setOnPullLoadMoreListener(this);
        // Turns off load-more on the list itself, in line with the empty onLoadMore.
        preciseAskList.setHasMore(false);
        adapter = new PreciseAskAdapter();
        preciseAskList.setAdapter(adapter);
        preciseAskList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
                super.getItemOffsets(outRect, itemPosition, parent);
                // Gives 24dp above the first row only and 28dp below every row.
                if (itemPosition == 0) {
                    outRect.top = PxDpUtils.dipToPx(getContext(), 24.0F);
                }

                outRect.bottom = PxDpUtils.dipToPx(getContext(), 28.0F);
            }
        });
    }

    class PreciseAskAdapter extends RecyclerView.Adapter<PreciseAskViewHolder> {

        @Override
        public void onBindViewHolder(@NonNull PreciseAskViewHolder holder, int position) {
            // The position is passed on so the holder can derive the displayed rank from it.
            QuestionAnswer question = questionAnswers.get(position);
            holder.bind(question, position);
        }

        @NonNull
        @Override
        public PreciseAskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_precise_ask, parent, false);
            PreciseAskViewHolder holder = new PreciseAskViewHolder(rootView);
            return holder;
        }

        @Override
        public int getItemCount() {
            return questionAnswers != null ? questionAnswers.size() : 0;
        }
    }


    class PreciseAskViewHolder extends RecyclerView.ViewHolder {
        TextView rankView;
        TextView titleView;

        QuestionAnswer question;
        public PreciseAskViewHolder(@NonNull View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.rank);
            titleView = itemView.findViewById(R.id.title);
        }

        public void bind(QuestionAnswer item, int position) {
            if (item != null) {
                this.question = item;
                // The rank is the position plus one; for example, position 0 shows 1.
                rankView.setText((position + 1) + "");
                // Positions 0 to 2 (ranks 1 to 3) get one color and fake bold. Other positions get
                // another color with bold switched off, and both must be reset because holders are
                // reused across positions.
                if (position < 3) {
                    // The color is left unchanged when no current activity is available.
                    if (getCurrentActivity() != null) {
                        rankView.setTextColor(getCurrentActivity().getResources().getColor(R.color.E5463A));
                    }
                    rankView.getPaint().setFakeBoldText(true);
                } else {
                    if (getCurrentActivity() != null) {
                        rankView.setTextColor(getCurrentActivity().getResources().getColor(R.color.C688F6));
                    }
                    rankView.getPaint().setFakeBoldText(false);
                }
                // Markup is parsed and flattened to plain text, then StringUtils.StringStartTrim
                // is applied, just as in the weekly list.
                String countStr = Html.fromHtml(question.getTitle()) + "";
                titleView.setText(StringUtils.StringStartTrim(countStr));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's question field at click time, so a recycled holder
                        // opens the entry it currently shows.
                        if (question != null && question.getContent() != null) {
                            if (!PermissionsUtils.checkReadWriteStoragePermissions(getBaseActivity())) {

                                //弹窗
                                PermissionRequester.requestPermissions(getBaseActivity(), GlobalState.storagePermissionKey, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                        1, null, new Consumer<Boolean>() {
                                            @Override
                                            public void accept(@io.reactivex.annotations.NonNull Boolean result) throws Exception {
                                                if (result) {
                                                    String url = question.getUrl();
                                                    // Every '#' is removed before the URL is stored on
                                                    // the content.
                                                    if (question.getUrl().contains("#")) {
                                                        url = question.getUrl().replace("#", "");
                                                    }
                                                    question.getContent().setUrl(url);
                                                    // The entry's page number is stored as the content's
                                                    // read count before opening, and the displayed title
                                                    // is passed along.
                                                    question.getContent().setReadCount(question.getPageNumber());
                                                    ContentOpener.openContent(getBaseActivity(), question.getContent(), 22, false, true, titleView != null ? (String) titleView.getText() : "");
                                                } else {
                                                    //存储拒绝，提示
                                                    SPUtils.putBoolean(getBaseActivity(), GlobalState.storagePermissionKey, true);
                                                    CameraPermissionDialog dialog = new CameraPermissionDialog(getCurrentActivity(), 1);
                                                    dialog.show();
                                                }
                                            }
                                        });

                            } else {
                                // The same steps as the granted branch, run at once when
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
                            // Shown when the entry has no content object to open.
                            Toast.makeText(getBaseActivity(), "数据获取错误，请刷新数据！", Toast.LENGTH_LONG).show();
                        }

                    }
                });

            }

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag event) {
        // Only an event with enabled true triggers a reload; a false flag is ignored.
        if (event != null && event.enabled) {
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkMonitorEvent event) {
        // Any non-null network-monitor event dismisses the shared loading dialog.
        if (event != null) {
            LoadingDialogUtils.cancel();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only logs; a visibility change does not trigger loading in this fragment.
        Log.e("fragmentLife", "PreciseAskFragment_isVisibleToUser :" + isVisibleToUser);
    }
}
