/*
 * Drives the Ask screen: a two-page pager of hot and precise question lists with matching tab
 * headers, and a search bar whose icon collapses while the user types and which shows live
 * suggestions. Typing feeds loadSuggestions, whose replies fill the SuggestAdapter list; Enter or
 * a suggestion tap opens AskSearchResultListActivity. Tab clicks and page swipes both end in
 * updateTabs through the shared currentTab field. EventBus events, received between onCreate and
 * onDestroy, show or hide the precise tab at run time. Several lifecycle and page-change hooks
 * reset the search bar when it was left collapsed.
 */
package com.galronor.kezhiphone.ui.ask;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EmptyModelF;
import com.galronor.kezhiphone.base.events.EnabledFlag;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseFragment;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.viewpage.ForbidSlideViewPage;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.DataList;
import galronor.netsdk.model.Suggest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskFragment extends BaseFragment implements View.OnClickListener {
    private TextView hotTab, preciseTab;
    private ImageView hotIndicator, preciseIndicator, searchIcon, clearButton;
    private ForbidSlideViewPage pager;
    private AskPagerAdapter pagerAdapter;
    private LinearLayout searchContainer;
    private TextView searchTrigger;
    private EditText searchEditText;
    private RecyclerView suggestList;
    private SuggestAdapter suggestAdapter;
    /**
     * Top of searchContainer, recorded when the bar collapses; expandSearchBar lays the container
     * back out at this value.
     */
    private int savedTop;

    /**
     * Index of the selected page: 0 is the hot list and 1 the precise list, matching
     * AskPagerAdapter's order.
     */
    int currentTab = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two onEventMainThread handlers
        // receive events for the fragment's whole life.
        EventBus.getDefault().register(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask_layout, container, false);
    }

    // 根据当前标签更新选中状态、指示器和字体样式
    private void updateTabs() {
        hotTab.setSelected(currentTab == 0);
        preciseTab.setSelected(currentTab == 1);
        hotIndicator.setVisibility(currentTab == 0 ? View.VISIBLE : View.GONE);
        preciseIndicator.setVisibility(currentTab == 1 ? View.VISIBLE : View.GONE);

        TextPaint hotPaint = hotTab.getPaint();
        TextPaint precisePaint = preciseTab.getPaint();

        // The selected tab is drawn at size 16 with fake bold and the other at 13 without it, so
        // exactly one tab looks active.
        if (currentTab == 0) {
            hotTab.setTextSize(16);
            preciseTab.setTextSize(13);
            hotPaint.setFakeBoldText(true);
            precisePaint.setFakeBoldText(false);
        } else {
            hotTab.setTextSize(13);
            preciseTab.setTextSize(16);
            hotPaint.setFakeBoldText(false);
            precisePaint.setFakeBoldText(true);
        }
    }

    /**
     * Fetches suggestions on a background task and shows them only if the text is still current.
     * Input longer than 20 characters is cut to its first 20; for example, a 25-character query
     * sends characters 0 to 19.
     */
    private void loadSuggestions(String input) {
        {
            if (input.trim().length() > 20) {
                input = input.substring(0, 20);
            }
            final String finalInput = input;
            NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<BaseResponse<DataList<Suggest>>>() {
                @Override
                public BaseResponse<DataList<Suggest>> doInBackground() {
                    // Runs off the main thread; the response comes back to onPostExecute on the UI
                    // side.
                    return Suggest.getSuggest(this, finalInput, 10, 2, null);
                }

                @Override
                public void onPostExecute(BaseResponse<DataList<Suggest>> dataListBaseResponse) {
                    // A reply for text that is no longer in the box is ignored.
                    String current = searchEditText.getText().toString().trim();
                    // The box text is truncated exactly like the request so that the two compare
                    // like for like. For example, typing "ab" then "abc" makes the "ab" reply
                    // arrive while current is "abc", so that reply is dropped.
                    if (current.length() > 20) {
                        current = current.substring(0, 20);
                    }
                    if (!current.equals(finalInput)) {
                        return;
                    }
                    // Failed or empty replies leave the shown list untouched rather than clearing
                    // it.
                    if (dataListBaseResponse != null && dataListBaseResponse.isSuccess() && dataListBaseResponse.getData() != null &&
                            dataListBaseResponse.Data.getItemList().size() > 0) {
                        // Whitespace-only text arrives as an empty query that matches the empty
                        // trimmed box, and this check keeps the list hidden in that case.
                        if (!StringUtils.isEmpty(searchEditText.getText().toString().trim())) {
                            suggestList.setVisibility(View.VISIBLE);
                            suggestAdapter.setSuggestions(dataListBaseResponse.Data.getItemList());
                        }
                    }
                }
            });
        }
    }

    private void collapseSearchBar() {
        // Shrinks the search icon from full size to nothing over 200 ms, pivoting at its top-left
        // corner. Fill-after holds it at zero scale until the end handler hides it and shows the
        // trigger text.
        ScaleAnimation animation = new ScaleAnimation(1, 0, 1, 0f);
        animation.setDuration(200);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                searchIcon.setVisibility(View.GONE);
                searchTrigger.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The container's top is captured before animating so that expandSearchBar can put it
        // back.
        savedTop = searchContainer.getTop();
        searchIcon.startAnimation(animation);
    }

    private void expandSearchBar() {
        // Grows the icon from zero back to full size over 500 ms; fill-after leaves it at full
        // scale.
        ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1f);
        animation.setDuration(500);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Re-lays out the container at the saved top, keeping its current left edge, width
                // and height.
                int left = searchContainer.getLeft();
                int width = searchContainer.getWidth();
                int height = searchContainer.getHeight();
                searchContainer.layout(left, savedTop, left + width, savedTop + height);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        searchIcon.setAnimation(animation);
        animation.startNow();
    }

    private void initView(View view) {
        searchEditText = (EditText) view.findViewById(R.id.editText_hotask_search);
        clearButton = (ImageView) view.findViewById(R.id.imageView_hotask_clear);
        suggestList = (RecyclerView) view.findViewById(R.id.recyclerView_suggestList);
        suggestList.setLayoutManager(new LinearLayoutManager(getContext()));
        suggestAdapter = new SuggestAdapter(getContext());
        suggestList.setAdapter(suggestAdapter);
        // Tapping a suggestion closes the keyboard, empties and hides the list, then opens the
        // result screen with the trimmed text.
        suggestAdapter.setItemClickListener(new SuggestAdapter.OnSuggestClickListener() {
            @Override
            public void onSuggestClick(String text) {
                KeyboardUtil.closeKeyboard(searchEditText, getActivity());
                suggestList.setVisibility(View.GONE);
                suggestAdapter.clearSuggestions();
                AskSearchResultListActivity.start(getCurrentActivity(), text.trim());

            }
        });

        pager = (ForbidSlideViewPage) view.findViewById(R.id.viewPage_ask_hotask);
        hotIndicator = (ImageView) view.findViewById(R.id.imageView_ask_hot_indicator);
        preciseIndicator = (ImageView) view.findViewById(R.id.imageView_ask_precise_indicator);
        searchContainer = (LinearLayout) view.findViewById(R.id.linearLayout_hotAsk_searchBarContainer);

        searchIcon = (ImageView) view.findViewById(R.id.imageView_hotask_searchIcon);
        searchTrigger = (TextView) view.findViewById(R.id.textView_hotask_searchTrigger);
        hotTab = (TextView) view.findViewById(R.id.textView_hotask_tab_one);
        preciseTab = (TextView) view.findViewById(R.id.textView_hotask_tab_two);

        // With two pages, a limit of 2 keeps both pages alive when the other one is shown.
        pager.setOffscreenPageLimit(2);
        // GlobalState.isRunning sets the precise tab's starting state, and the EnabledFlag and
        // EmptyModelF handlers change it later. When the tab is hidden, the pager is also put in
        // no-scroll mode.
        if (GlobalState.isRunning) {
            preciseTab.setVisibility(View.VISIBLE);
            pager.setNoScroll(false);
        } else {
            preciseTab.setVisibility(View.GONE);
            pager.setNoScroll(true);
        }
        pagerAdapter = new AskPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentTab in step with swipes so that the tab styling follows the page.
                currentTab = position;
                updateTabs();
                // A GONE icon means the bar is still collapsed from an earlier focus, so changing
                // pages resets it. Clearing the text also fires afterTextChanged, which hides and
                // clears the suggestions.
                if (searchIcon.getVisibility() == View.GONE) {
                    searchEditText.clearFocus();
                    searchEditText.setText("");
                    searchTrigger.setVisibility(View.GONE);
                    searchIcon.setVisibility(View.VISIBLE);
                    expandSearchBar();
                    if (searchEditText!=null) {
                        KeyboardUtil.closeKeyboard(searchEditText, getCurrentActivity());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        clearButton.setOnClickListener(this);
        searchTrigger.setOnClickListener(this);
        hotTab.setOnClickListener(this);
        preciseTab.setOnClickListener(this);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows for any non-empty text, spaces included, while
                // suggestions are requested with the trimmed text. For example, " " shows the
                // button and sends an empty query.
                clearButton.setVisibility(StringUtils.isEmpty(searchEditText.getText().toString()) ? View.GONE : View.VISIBLE);
                if (!StringUtils.isEmpty(searchEditText.getText().toString())) {
                    loadSuggestions(searchEditText.getText().toString().trim());
                } else {
                    // Emptying the box, by typing or by setText("") in the reset paths, hides and
                    // clears any shown suggestions.
                    if (suggestList != null) {
                        suggestList.setVisibility(View.GONE);
                    }
                    if (suggestAdapter != null) {
                        suggestAdapter.clearSuggestions();
                    }
                }
            }
        });

        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP handles each Enter press once, since both the down and
                // the up event reach this listener.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    String content = searchEditText.getText().toString().trim();
                    KeyboardUtil.closeKeyboard(searchEditText, getActivity());
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.showShortToast(getContext(), R.string.hint_can_not_null);
                        // Both branches return false, so the key event is never consumed here.
                        return false;
                    }
                    AskSearchResultListActivity.start(getCurrentActivity(), searchEditText.getText().toString().trim());

                }
                return false;
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus collapses the bar; losing focus does nothing here, so the reset
                // paths are what restore it.
                if (hasFocus) {
                    collapseSearchBar();
                }
            }
        });

        // Runs the tab-one branch of onClick, which sets the first page and its styling at start.
        // It must come after setOnClickListener above, or the click would do nothing.
        hotTab.performClick();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag eventBean) {

        Log.e("Login", "eventBean.success ;  " + eventBean.enabled);
        // Only an enabled flag acts here; a disabled one leaves the tab unchanged, since hiding is
        // done by the EmptyModelF handler.
        if (eventBean != null && eventBean.enabled) {
            preciseTab.setVisibility(View.VISIBLE);
            pager.setNoScroll(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyModelF data) {
        // Switches to the hot page before setting no-scroll, so the user is not left on the
        // precise page once its tab is hidden.
        if (data != null) {
            preciseTab.setVisibility(View.GONE);
            hotTab.performClick();
            pager.setNoScroll(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen always hides the suggestion list, and a bar left collapsed is
        // reset as on a page change.
        suggestList.setVisibility(View.GONE);
        if (searchIcon.getVisibility() == View.GONE) {
            searchEditText.clearFocus();
            searchEditText.setText("");
            searchTrigger.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
            expandSearchBar();
            if (searchEditText!=null) {
                KeyboardUtil.closeKeyboard(searchEditText, getCurrentActivity());
            }
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    class AskPagerAdapter extends FragmentPagerAdapter {

        /**
         * Both pages are created once in the constructor, with index 0 the hot list and index 1
         * the precise list. FragmentPagerAdapter asks getItem only for pages not already held by
         * the child fragment manager.
         */
        private Fragment fragments[] = new Fragment[2];


        public AskPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments[0] = new AweekHotAskFrament();
            fragments[1] = new PreciseAskFragment();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments != null ? fragments[position] : null;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.length : 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the trigger text ends the search with the same reset as a page change: it
            // restores the icon and closes the keyboard.
            case R.id.textView_hotask_searchTrigger:
                searchEditText.clearFocus();
                searchEditText.setText("");
                searchTrigger.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);
                expandSearchBar();
                if (searchEditText!=null){
                    KeyboardUtil.closeKeyboard(searchEditText, getCurrentActivity());
                }
                break;
            case R.id.textView_hotask_tab_one:
                // currentTab and updateTabs are set here as well as in onPageSelected, because
                // selecting the page that is already shown may not raise onPageSelected.
                currentTab = 0;
                pager.setCurrentItem(0);
                updateTabs();
                break;
            case R.id.textView_hotask_tab_two:
                currentTab = 1;
                pager.setCurrentItem(1);
                updateTabs();
                break;
            case R.id.imageView_hotask_clear:
                // The suggestions are cleared here directly as well as through afterTextChanged.
                searchEditText.setText("");
                suggestAdapter.clearSuggestions();
                suggestList.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The null check covers calls made before onViewCreated has bound the views. On
            // becoming visible, a collapsed bar is reset without touching the keyboard; on being
            // hidden, the keyboard is closed.
            if (searchIcon != null && searchIcon.getVisibility() == View.GONE) {
                searchEditText.clearFocus();
                searchEditText.setText("");
                searchTrigger.setVisibility(View.GONE);
                searchIcon.setVisibility(View.VISIBLE);
                expandSearchBar();

            }
        } else {
            if (searchEditText!=null){
                KeyboardUtil.closeKeyboard(searchEditText, getCurrentActivity());
            }
        }

        Log.e("fragmentLife", "AskFragment_isVisibleToUser :" + isVisibleToUser);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering events to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);

    }
}
