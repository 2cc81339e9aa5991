/*
 * Runs the in-reader search screen: the user enters a keyword, the fragment broadcasts it through
 * MessageManager, and the replies come back as either a result list or a history list, which it
 * shows in one RecyclerView through ReadSearchRecycleViewAdapter. Receivers are registered in
 * onCreate, before any view exists, and removed in onDestroy. onViewCreated then reads the config,
 * binds views and buttons, builds the adapter, and finally loads the saved results or history. The
 * isFormHistory flag is shared state that decides whether a tapped row is a history keyword to
 * search again or a result index to report before the activity closes.
 */
package org.geometerplus.android.fbreader.core.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.geometerplus.android.fbreader.core.AppGlobal;
import org.geometerplus.android.fbreader.util.KeyboardUtil;
import org.geometerplus.zlibrary.ui.android.R;

public class ReadSearchFragment extends Fragment implements View.OnClickListener {

    private EditText editText;
    private ImageView clear;
    private TextView status_title;
    private ReadSearchRecycleViewAdapter recycleViewAdapter;
    private ArrayList<String> searchResult;
    private ArrayList<String> historys;
    private String keyWord;
    /**
     * Set to true only by the close button, just before the activity finishes.
     */
    boolean isManualClose = false;
    private ResourceConfig config;
    private RecyclerView recycler_view;
    private ImageView deleteSearchHistory;
    /**
     * Set to true by showHistory and to false when a search reply arrives; the row click listener
     * in initAdapter branches on it.
     */
    private boolean isFormHistory = false;
    /**
     * Copied from the config's position in getHistory and used to scroll the restored result list
     * to that row.
     */
    private int currentSearchPosition = 0;

    /**
     * The config goes into the arguments under the class's simple name, and onViewCreated reads it
     * back with the same key, so the two must stay in step.
     */
    public static Fragment newInstance(ResourceConfig config) {
        Fragment fragment = new ReadSearchFragment();
        Bundle args = new Bundle();
        args.putSerializable(ResourceConfig.class.getSimpleName(), config);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read_inner_search, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // With no arguments, config stays null and getHistory falls back to asking for the
        // history.
        Bundle arguments = getArguments();
        if (arguments != null) {
            config = (ResourceConfig) arguments.getSerializable(ResourceConfig.class.getSimpleName());
        }
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initRxBinding(view);
        initAdapter();
        getHistory();
    }

    /**
     * The title and delete button default to history mode. If the config carries a non-empty
     * result list, that list, its keyword and its scroll row are restored instead. Otherwise a
     * GetSearchHistory request is sent, and the reply arrives later through the ShowSearchHistory
     * receiver. The clear button also calls this method, so while the config holds results,
     * clearing the text shows those config results again rather than the history.
     */
    private void getHistory() {
        status_title.setText("历史搜索");
        deleteSearchHistory.setVisibility(View.VISIBLE);
        if (config != null && config.getSearchResult() != null && !config.getSearchResult().isEmpty()) {
            searchResult = config.getSearchResult();
            currentSearchPosition =config.getPosition();
            keyWord = config.getKeyWord();
            recycleViewAdapter.refreshData(searchResult);
            // getHtmlString reads the adapter's item count, so this must run after refreshData, or
            // the title would show the old count.
            status_title.setText(Html.fromHtml(getHtmlString()));
            deleteSearchHistory.setVisibility(View.GONE);
            recycler_view.scrollToPosition(currentSearchPosition);
        } else {
            Message message = new Message();
            MessageManager.getInstance().sendMessage(SearchInnerEvent.GetSearchHistory, message);
        }
    }

    /**
     * Both receivers are registered against this fragment, so the single unRegisterMessageReceiver
     * call in onDestroy removes both.
     */
    private void registerEvent() {
        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.SearchBackDataEvent, messageLooper -> {
            if (messageLooper != null) {
                Bundle data = messageLooper.getData();
                if (data != null) {
                    // Any reply switches to results mode, even an empty one, so later row taps are
                    // treated as result indices.
                    isFormHistory = false;
                    searchResult = data.getStringArrayList(SearchInnerEvent.SearchBackDataEvent);
                    if (searchResult != null && !searchResult.isEmpty()) {
                        recycleViewAdapter.refreshData(searchResult);
                        status_title.setText(Html.fromHtml(getHtmlString()));
                        deleteSearchHistory.setVisibility(View.GONE);
                    } else {
                        // A null or empty list clears the rows and shows the no-results title; the
                        // delete-history button is hidden in both branches.
                        recycleViewAdapter.removeAllItems();
                        status_title.setText("未搜索到结果");
                        deleteSearchHistory.setVisibility(View.GONE);
                    }
                }
            }
        });

        MessageManager.getInstance().registerMessageReceiver(this, SearchInnerEvent.ShowSearchHistory, messageLooper -> {
            Bundle data = messageLooper.getData();
            if (data != null && data.getStringArrayList(SearchInnerEvent.ShowSearchHistory) != null) {
                showHistory(data.getStringArrayList(SearchInnerEvent.ShowSearchHistory));
            }
        });
    }

    /**
     * An empty history list still switches to history mode and empties the adapter's rows.
     */
    private void showHistory(ArrayList<String> historys) {
        isFormHistory = true;
        this.historys = historys;
        if (historys != null) {
            recycleViewAdapter.refreshData(historys);
        }
    }

    /**
     * The null check builds the adapter and its click handling only once per fragment instance.
     */
    private void initAdapter() {
        if (recycleViewAdapter == null) {
            recycleViewAdapter = new ReadSearchRecycleViewAdapter(getContext());
            recycleViewAdapter.setOnItemClickListener(position -> {
                // In history mode a tap starts a new search and stays on screen. In results mode
                // it reports the row index and closes the activity.
                if (isFormHistory) {
                    if (historys != null) {
                        // The position indexes the same list that showHistory passed to the
                        // adapter. For example, tapping the third row sends historys.get(2) as the
                        // new keyword.
                        keyWord = historys.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString(SearchInnerEvent.SearchEvent, keyWord);
                        Message message = new Message();
                        message.setData(bundle);
                        MessageManager.getInstance().sendMessage(SearchInnerEvent.SearchEvent, message);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt(SearchInnerEvent.SearchResultItemClick, position);
                    Message message = new Message();
                    message.setData(bundle);
                    // Only the row index is sent, so the receiver must map it onto the same result
                    // list it sent earlier.
                    MessageManager.getInstance().sendMessage(SearchInnerEvent.SearchResultItemClick, message);
                    KeyboardUtil.closeKeyboard(editText, getActivity());
                    getActivity().finish();
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            Parcelable layoutState = layoutManager.onSaveInstanceState();
            recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler_view.setAdapter(recycleViewAdapter);
        }
    }

    private void initView(View view) {
        deleteSearchHistory = view.findViewById(R.id.delete_search_history);
        editText = view.findViewById(R.id.editText);
        clear = view.findViewById(R.id.clear);
        status_title = view.findViewById(R.id.status_title);
        recycler_view = view.findViewById(R.id.recycler_view);
        // Only afterTextChanged does work: the clear button is visible exactly while the field
        // holds text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(editText.getText())) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }
        });
        // Only the IME search action is handled. Returning false for empty or over-long input
        // leaves the action unconsumed, and returning true marks it handled.
        editText.setOnEditorActionListener((v, actionId, keyEvent) -> {
            boolean handled = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String s = editText.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    Toast.makeText(getActivity(), "请输入关键词", Toast.LENGTH_SHORT).show();
                    return false;
                } else if (s.length() > 40) {
                    Toast.makeText(getActivity(), "最多搜索40个字符", Toast.LENGTH_SHORT).show();
                    return false;
                }
                KeyboardUtil.closeKeyboard(editText, getActivity());
                keyWord = s;
                Bundle bundle = new Bundle();
                bundle.putString(SearchInnerEvent.SearchEvent, keyWord);
                Message message = new Message();
                message.setData(bundle);
                MessageManager.getInstance().sendMessage(SearchInnerEvent.SearchEvent, message);
                handled = true;
            }
            return handled;
        });
        deleteSearchHistory.setOnClickListener(this);
    }


    /**
     * Wires the close, back, search and clear buttons. Close finishes without sending anything,
     * while back first sends CloseSearch. The search button repeats the IME validation, except
     * that empty input is ignored silently with no toast.
     */
    @SuppressLint("CheckResult")
    public void initRxBinding(View view) {
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.closeKeyboard(editText, getActivity());
                isManualClose = true;
                getActivity().finish();
            }
        });
        view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.closeKeyboard(editText, getActivity());
                Message message = new Message();
                MessageManager.getInstance().sendMessage(SearchInnerEvent.CloseSearch, message);
                getActivity().finish();
            }
        });
        view.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = editText.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    return;
                } else if (s.length() > 40) {
                    Toast.makeText(getActivity(), "最多搜索40个字符", Toast.LENGTH_SHORT).show();
                    return;
                }
                KeyboardUtil.closeKeyboard(editText, getActivity());
                keyWord = s;
                Bundle bundle = new Bundle();
                bundle.putString(SearchInnerEvent.SearchEvent, keyWord);
                Message message = new Message();
                message.setData(bundle);
                MessageManager.getInstance().sendMessage(SearchInnerEvent.SearchEvent, message);
            }
        });
        view.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also hides the clear button through the text watcher, and
                // getHistory then switches the list back.
                editText.setText(null);
                getHistory();
            }
        });
    }

    /**
     * Builds the results title with the keyword and the row count in a highlighted font colour;
     * for keyword "sea" with 3 rows, it shows "sea" and 3 highlighted.
     */
    private String getHtmlString() {
        return "与“<font color=\"#E34F3A\">"
                + keyWord
                + "</font>”相关的结果，" + "共<font color=\"#E34F3A\">" + recycleViewAdapter.getItemCount() + "</font>条";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册事件
        registerEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageManager.getInstance().unRegisterMessageReceiver(this);
    }

    @Override
    public void onDestroyView() {
        // The keyboard is closed while editText and the activity are still attached.
        KeyboardUtil.closeKeyboard(editText, getActivity());
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Clears the global search list and empties the rows, but leaves isFormHistory unchanged.
        if (v.getId() == R.id.delete_search_history) {
            AppGlobal.searchDataList.clear();
            recycleViewAdapter.refreshData(new ArrayList<String>());
        }
    }
}
