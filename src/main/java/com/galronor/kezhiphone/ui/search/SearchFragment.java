/*
 * Drives a text search screen for one ReadItem session, and the session type picks the mode. Type
 * 2 queries the server through SearchViewModel. Other types send requests over MessageManager and
 * get title lists back through registered receivers. One adapter shows either search history or
 * results, and showingHistory records which, so an item click either re-runs a history keyword or
 * opens a result. Receivers are registered in onCreate and removed in onDestroy. onViewCreated
 * wires clicks, builds the adapter, then restores saved results or requests history, in that order
 * because getHistory needs the adapter.
 */
package com.galronor.kezhiphone.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.binding.SearchBarBindingBase;
import com.galronor.kezhiphone.ui.multiwindow.FragmentCallback;
import com.galronor.kezhiphone.ui.multiwindow.ReadItem;
import com.galronor.kezhiphone.ui.search.model.SearchList;
import com.lzy.okserver.networkbean.Search;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.ToastUtil;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.android.fbreader.core.search.MessageLooper;
import org.geometerplus.android.fbreader.core.search.MessageManager;
import org.geometerplus.android.fbreader.core.search.SearchInnerEvent;
import org.greenrobot.eventbus.EventBus;

public class SearchFragment extends BaseFragment {

    private SearchBarBindingBase binding;
    private SearchViewModel viewModel;

    private FragmentCallback host;
    private SearchResultAdapter adapter;

    /**
     * Search session from the arguments. Type 1 keeps result titles in tags, other non-zero types
     * keep raw Search items in searchResults, and getAuthor holds the keyword.
     */
    private ReadItem session;

    private String keyword;

    private List<String> historyList;

    /**
     * HTML strings shown as result rows, with the keyword wrapped in a red font tag; in online
     * mode they line up index by index with searchResults.
     */
    private ArrayList<String> resultTitles;

    /**
     * Raw online results; the result click relies on their indexes matching adapter positions.
     */
    private ArrayList<Search> searchResults;

    private int scrollPosition;

    /**
     * Set by the search icon; once true, onDestroy no longer hands the session back to the host.
     */
    boolean cleared = false;

    /**
     * True while the list shows history, so clicks index historyList instead of the results.
     */
    private boolean showingHistory = false;

    /**
     * Falls back to ReadItem.create(7) when the arguments hold no session, so later session calls
     * have an object to work on.
     */
    private void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            session = (ReadItem) args.getSerializable(ReadItem.class.getSimpleName());
        }
        if (session == null) {
            session = ReadItem.create(7);
        }
    }

    /**
     * Drops the saved tags and results so that getHistory takes its else branch and requests
     * history instead of restoring them.
     */
    private void onClearClick(Object o) {
        binding.searchInput.setText(null);
        session.setTags(null);
        session.setSearchResults(null);
        getHistory();
    }

    /**
     * Sends CloseSearch through MessageManager before finishing the activity.
     */
    private void onBackClick(Object o) {
        KeyboardUtil.closeKeyboard(binding.searchInput, getActivity());
        Message message = new Message();
        MessageManager.getInstance().sendMessage(SearchInnerEvent.CloseSearch, message);
        getActivity().finish();
    }

    /**
     * Stores the session under ReadItem's simple name, the key initArguments reads back.
     */
    public static BaseFragment newInstance(ReadItem session) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(ReadItem.class.getSimpleName(), session);
        searchFragment.setArguments(args);
        return searchFragment;
    }

    private void searchOnline() {
        showingHistory = false;
        viewModel.search(keyword, new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object result) {
                // Anything other than an ArrayList means no results; for example, SearchViewModel
                // hands back the keyword string itself when the request fails.
                if (result instanceof ArrayList) {
                    //noinspection unchecked
                    searchResults = (ArrayList<Search>) result;
                    if (resultTitles != null) {
                        resultTitles.clear();
                    }else {
                        resultTitles = new ArrayList<>();
                    }
                    // Marked results are collected first and removed after the loop, so the list
                    // is not changed while it is being indexed.
                    ArrayList<Search> toRemove = new ArrayList<>();
                    for (int i = 0; i < searchResults.size(); i++) {
                        Search search = searchResults.get(i);
                        //移除url为该标记值的结果
                        if (!("f690229642a2b8bc66e9fbb05793266b").equals(search.getUrl())) {
                            // String.replace wraps every literal match; for example, keyword "sea"
                            // in "sea and sea" yields two red spans.
                            resultTitles.add(search.getValue().replace(keyword, "<font color=\"#E34F3A\">" + keyword + "</font>"));
                        } else {
                            toRemove.add(search);
                        }
                    }
                    if (toRemove.size() > 0) {
                        for (int i = 0; i < toRemove.size(); i++) {
                            searchResults.remove(toRemove.get(i));
                        }
                    }
                } else {
                    resultTitles = null;
                }
                // An empty list after filtering clears the adapter and shows the not-found text
                // instead of a count.
                if (resultTitles != null && !resultTitles.isEmpty()) {
                    adapter.updateItems(resultTitles);
                    binding.clearHistoryText.setText(Html.fromHtml(getHtmlString()));
                }else {
                    adapter.removeAllItems();
                    binding.clearHistoryText.setText("未搜索到结果");
                }
            }
        });
    }

    private void getHistory() {
        //清空 可能显示的是未搜索到结果
        binding.clearHistoryText.setText("历史搜索");
        // Restores only when the session type is non-zero and it holds tags or results. Type 1
        // reuses the saved titles directly; other types rebuild highlighted titles from the saved
        // Search items using the saved keyword.
        if (session != null && session.getType() != 0
                && ((session.getTags() != null && !session.getTags().isEmpty()) || (session.getSearchResults() != null && !session.getSearchResults().isEmpty()))) {
            keyword = session.getAuthor();
            binding.searchInput.setText(keyword);
            KeyboardUtil.closeKeyboard(binding.searchInput, getActivity());
            if (session.getType() == 1) {
                resultTitles = session.getTags();
            } else {
                searchResults = session.getSearchResults();
                if (resultTitles != null) {
                    resultTitles.clear();
                } else {
                    resultTitles = new ArrayList<>();
                }
                for (int i = 0; i < searchResults.size(); i++) {
                    Search search = searchResults.get(i);
                    resultTitles.add(search.getValue().replace(keyword, "<font color=\"#E34F3A\">" + keyword + "</font>"));
                }
            }
            scrollPosition = session.getProgress();
            adapter.updateItems(resultTitles);
            binding.clearHistoryText.setText(Html.fromHtml(getHtmlString()));
            // Scrolls only after updateItems, so the saved position exists in the list.
            binding.historyList.scrollToPosition(scrollPosition);
        } else {
            // The reply arrives as ShowSearchHistory and is displayed by showHistory.
            Message message = new Message();
            MessageManager.getInstance().sendMessage(SearchInnerEvent.GetSearchHistory, message);
        }
    }

    /**
     * Reads the adapter count, so it must be called after updateItems. For example, three rows for
     * "sea" give 搜索结果：“sea”共3个结果 with sea in red.
     */
    private String getHtmlString() {
        return "搜索结果：" +
                "“" + "<font color=\"#E34F3A\">" + keyword + "</font>" + "”" +
                "共" + adapter.getItemCount() + "个结果";
    }

    /**
     * Builds the adapter, click listener and layout manager only on the first call.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new SearchResultAdapter(getContext());
            adapter.setOnItemClickListener(new SearchResultAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // In history mode the position indexes historyList. Type 2 re-runs the online
                    // search; other types send SearchEvent with the chosen keyword.
                    if (showingHistory) {
                        //搜索历史
                        if (historyList != null) {
                            keyword = historyList.get(position);
                            binding.searchInput.setText(keyword);
                            KeyboardUtil.closeKeyboard(binding.searchInput, getActivity());
                            //重新搜索
                            if (session.getType() == 2) {
                                searchOnline();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString(SearchInnerEvent.SearchEvent, keyword);
                                Message msg = new Message();
                                msg.setData(bundle);
                                MessageManager.getInstance().sendMessage(SearchInnerEvent.SearchEvent, msg);
                            }
                        }
                    } else {
                        // Finishes the activity, then sends SearchResultItemClick. Type 1 sends
                        // only the clicked position; other types send the URL, keyword, page list
                        // and matching index. The SearchList event carries searchResults even when
                        // it is null.
                        KeyboardUtil.closeKeyboard(binding.searchInput, getActivity());
                        getActivity().finish();
                        //搜索结果
                        Bundle bundle = new Bundle();
                        Message message = new Message();
                        if (session.getType() == 1) {
                            bundle.putInt(SearchInnerEvent.SearchResultItemClick, position);
                            message.setData(bundle);
                        } else {
                            if (searchResults != null) {
                                Search search = searchResults.get(position);
                                String url = search.getUrl();
                                String value = search.getValue();
                                ArrayList<String> positions = new ArrayList<>();
                                bundle.putString("page", url);
                                bundle.putString("keyWord", keyword);
                                bundle.putInt("currentPosition", position);
                                ArrayList<String> items = new ArrayList<>();
                                // Collapses only adjacent duplicate URLs into the page list in
                                // order; for example, URLs a, a, b, a give [a, b, a].
                                for (int i = 0; i < searchResults.size(); i++) {
                                    Search s = searchResults.get(i);
                                    if (i == 0) {
                                        positions.add(s.getUrl());
                                    } else {
                                        if (!positions.get(positions.size() - 1).equals(s.getUrl())) {
                                            positions.add(s.getUrl());
                                        }
                                    }
                                }
                                int index = 0;
                                // Keeps the last index whose text equals the clicked item's text,
                                // so with duplicate texts the later one wins; it stays 0 when the
                                // clicked text is empty.
                                for (int j = 0; j < searchResults.size(); j++) {
                                    if (!TextUtils.isEmpty(value) && searchResults.get(j).getValue().equals(value)) {
                                        index = j;
                                    }
                                }
                                bundle.putInt("position", index);
                                bundle.putStringArrayList("positions", positions);
                                message.setData(bundle);
                            }
                        }
                        MessageManager.getInstance().sendMessage(SearchInnerEvent.SearchResultItemClick, message);
                        EventBus.getDefault().post(new SearchList(searchResults));
                    }
                }
            });
            binding.historyList.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.historyList.setAdapter(adapter);
        }
    }

    private void registerEvent() {
        // In-book search results arrive as a title list and replace whatever the list showed,
        // switching out of history mode.
        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.SearchBackDataEvent, new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message message) {
                if (message != null) {
                    Bundle bundle = message.getData();
                    if (bundle != null) {
                        showingHistory = false;
                        resultTitles = bundle.getStringArrayList(SearchInnerEvent.SearchBackDataEvent);
                        if (resultTitles != null && !resultTitles.isEmpty()) {
                            adapter.updateItems(resultTitles);
                            binding.clearHistoryText.setText(Html.fromHtml(getHtmlString()));
                        }else {
                            adapter.removeAllItems();
                            binding.clearHistoryText.setText("未搜索到结果");
                        }
                    }
                }
            }
        });
        // History arrives under ShowSearchHistory; a message without a list is ignored.
        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.ShowSearchHistory, new MessageLooper.OnMessageListener() {
            @Override
            public void onMessage(Message message) {
                Bundle bundle = message.getData();
                if (bundle != null) {
                    ArrayList<String> result = bundle.getStringArrayList(SearchInnerEvent.ShowSearchHistory);
                    if (result != null) {
                        showHistory(result);
                    }
                }
            }
        });
    }

    /**
     * An empty history still switches to history mode but leaves the adapter's current rows in
     * place.
     */
    private void showHistory(ArrayList<String> result) {
        showingHistory = true;
        historyList = result;
        if (historyList != null && !historyList.isEmpty()) {
            adapter.updateItems(historyList);
        }
    }

    @SuppressLint("CheckResult")
    public void initRxBinding() {
        // The search icon closes the keyboard, marks the fragment cleared, and reports it to the
        // host again.
        getFilterClickEvent(binding.searchIcon).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                KeyboardUtil.closeKeyboard(binding.searchInput, getActivity());
                cleared = true;
                if (host != null) {
                    host.onFragmentAttached(SearchFragment.this);
                }
            }
        });
        getFilterClickEvent(binding.backIcon).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) {
                KeyboardUtil.closeKeyboard(binding.searchInput, getActivity());
                getActivity().finish();
            }
        });
        // The clear icon resets the session and requests history; the title text acts as back and
        // also sends CloseSearch.
        getFilterClickEvent(binding.clearIcon).subscribe(this::onClearClick);
        getFilterClickEvent(binding.titleText).subscribe(this::onBackClick);
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Takes the text from the view model and rejects empty input or more than 40
                // characters. Type 2 also searches online, and every accepted keyword is broadcast
                // as SearchEvent too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (viewModel == null) {
                        return false;
                    }
                    String keyword = viewModel.getText().get();
                    if (TextUtils.isEmpty(keyword)) {
                        //没有设置搜索关键字
                        ToastUtil.showShortToast(getContext(), R.string.enter_your_word);
                        return false;
                    }
                    if (keyword.length() > 40) {
                        ToastUtil.showShort("最多搜索40个字符");
                        return false;
                    }
                    KeyboardUtil.closeKeyboard(binding.searchInput, getActivity());
                    SearchFragment.this.keyword = keyword;
                    if (session.getType() == 2) {
                        searchOnline();
                    }
                    //开启搜索
                    Bundle bundle = new Bundle();
                    bundle.putString(SearchInnerEvent.SearchEvent, keyword);
                    Message msg = new Message();
                    msg.setData(bundle);
                    MessageManager.getInstance().sendMessage(SearchInnerEvent.SearchEvent, msg);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof FragmentCallback) {
            host = (FragmentCallback) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvent();
        initArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_read_search, container, false);
        // The session's external id becomes the search category, so initArguments must already
        // have run.
        viewModel = new SearchViewModel(this, session.getExternalId());
        binding.setSearch(viewModel);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        KeyboardUtil.closeKeyboard(binding.searchInput, getActivity());
        super.onDestroy();
        // Unless the search icon set cleared, the session is handed back to the host on teardown.
        if (!cleared && host != null) {
            host.onItemSelected(session);
        }
        // Removes every receiver registered for this fragment in registerEvent.
        MessageManager.getInstance().unRegisterMessageReceiver(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (host != null) {
            host = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRxBinding();
        initAdapter();
        getHistory();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentCallback) {
            host = (FragmentCallback) context;
        }
    }
}
