/*
 * Base activity that sets a shared toolbar-and-drawer layout in onCreate and inflates the
 * subclass's layout (getContentViewID) into its content frame. It can also inflate a toolbar menu
 * (getMenuLayoutId), whose clicks go to callbackOnMenuAction. The public show, add and set methods
 * then reveal and wire optional toolbar parts: title, left icon, text or image buttons, cart
 * badge, close, home, more, search icon and an inline search box. Most of these look up their view
 * by id on first use. showEditSearch builds the inline search box and must run before
 * showSearchAll. Its search and clear icons both go to onClick here, which throttles clicks and
 * checks the keyword before calling the stored SearchEditCallBack.
 */
package hc.library.common.base.actionbar;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hc.library.R;
import hc.library.common.base.BaseActivity;
import hc.library.common.base.IItemClickedCallback;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.RedPointView;
import hc.library.common.view.component.DrawableEditText;

/**
 * Subclasses must supply getContentViewID. Implementing View.OnClickListener lets the search and
 * clear icons share one handler, onClick.
 */
public abstract class ActionBarActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle;//标题
    private DrawerLayout commonDrawerLayout;//抽屉
    private Toolbar toolbar;//标题栏
    private FrameLayout baseContent;//内容展示初见

    private LinearLayout barLayout;//按钮
    private LinearLayout mSearchLayout;//搜索框布局
    private ImageView ivSearch;
    private ImageView ivLeftTitle;//左边图标
    private EditText mSearch;//搜索框
    private ImageView mClearSearch;//清除键
    private DrawableEditText search;
    private IItemClickedCallback callback;//回调

    private InputMethodManager imm;
    /**
     * Time in milliseconds of the last accepted search click. It starts at 0, so the first click
     * always passes the 500 ms throttle in onClick.
     */
    private long lastClickTime;//上次点击时间

    private RedPointView imgPointCart;
    private ImageView close;
    private ImageView home;
    private ImageView more;
    private RelativeLayout rlCart;
    private TextView tvCartContent;
    private ImageView ivCart;
    //部门
    private OrganizationCallBack mOrganizationCallBack;
    //搜索
    private SearchEditCallBack mSearchEditCallBack;

    private SearchCallBack mSearchCallBack;
    private ClickListener clickListener;
    //更多
    private MoreCallBack moreCallBack;

    /**
     * Shows the clear icon while the search box holds text and hides it with INVISIBLE, keeping
     * its space, once the box is empty. It is attached to mSearch in showEditSearch right after
     * mClearSearch is found, so that view exists whenever this fires.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null && editable.length() > 0) {
                mClearSearch.setVisibility(View.VISIBLE);
            } else {
                mClearSearch.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 初始化界面控件
     */
    private void initControlViews() {

        // On API levels above KITKAT_WATCH, i.e. Lollipop and later, the root layout's padding is
        // zeroed; on older levels the layout's padding stays.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            findViewById(R.id.mainLayout).setPadding(0, 0, 0, 0);
        }

        commonDrawerLayout = (DrawerLayout) findViewById(R.id.commonDrawerLayout);
        //设置抽屉模式
        commonDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        baseContent = (FrameLayout) findViewById(R.id.contentLayout);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        // Empties the built-in title so that only tvTitle, filled by setTitle, shows text.
        toolbar.setTitle("");

        // Registering the toolbar as the support action bar is what lets setupToolbar reach it
        // through getSupportActionBar.
        setSupportActionBar(toolbar);

        int idContentLayout = getContentViewID();
        // A non-positive id, such as 0, skips inflation and leaves the content frame empty.
        if (idContentLayout > 0) {
            baseContent.addView(LinearLayout.inflate(this, idContentLayout, null));
        }

        // Runs after the toolbar is registered; menu inflation is skipped while getMenuLayoutId
        // returns its default of 0.
        setInflateMenu();
    }

    private void setInflateMenu() {
        final int menuId = getMenuLayoutId();
        if (menuId > 0) {
            toolbar.inflateMenu(menuId);
            toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Returning the hook's boolean tells the toolbar whether the click was
                    // handled.
                    return callbackOnMenuAction(item);
                }
            });
        }
    }

    /**
     * Layout resource inflated into the content frame; return 0 or less to add nothing.
     */
    public abstract int getContentViewID();

    /**
     * Default returns false, so menu clicks are not consumed; override it together with
     * getMenuLayoutId.
     */
    protected boolean callbackOnMenuAction(MenuItem item) {
        return false;
    }

    /**
     * 设置标题
     */
    @Override
    public void setTitle(CharSequence title) {
        // Null or empty titles are ignored and the previous title stays. tvTitle is looked up once
        // and cached, and the toolbar's own title is cleared so the two never show together.
        if (!TextUtils.isEmpty(title)) {
            if (tvTitle == null) {
                tvTitle = (TextView) findViewById(R.id.tvTitle);
            }
            if (tvTitle != null) {
                toolbar.setTitle(null);
                tvTitle.setText(title);
                tvTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setLogoIcon(int resId) {
        toolbar.setLogo(resId);
    }

    /**
     * Works like setTitle but also makes the title clickable, forwarding clicks to clickListener
     * when it is non-null. For idIcon > 0 it puts that drawable to the right of the text. Nothing
     * is attached when the title is empty or tvTitle is missing.
     */
    public void setTitle(CharSequence titles, final ClickListener clickListener, int idIcon) {
        if (!TextUtils.isEmpty(titles)) {
            if (tvTitle == null) {
                tvTitle = (TextView) findViewById(R.id.tvTitle);
            }
            if (tvTitle != null) {
                toolbar.setTitle(null);
                tvTitle.setText(titles);
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.click(v);
                        }
                    }
                });
                if (idIcon > 0) {
                    Drawable drawable = getResources().getDrawable(idIcon);
                    // Bounds must be set by hand because setCompoundDrawables, unlike the
                    // WithIntrinsicBounds variant, draws nothing without them.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvTitle.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }
    }

    /**
     * 隐藏标题栏
     */
    protected void hideToolbar() {
        // GONE removes the toolbar from the layout, so the content can take its space.
        if (toolbar.getVisibility() == View.VISIBLE) toolbar.setVisibility(View.GONE);
    }

    public void setupToolbar(boolean enableBack) {
        // 使按钮可点击
        getSupportActionBar().setDisplayHomeAsUpEnabled(enableBack);
    }

    /**
     * The left icon gets the listener. Its image changes only for assetIcon > 0; otherwise the
     * layout's image stays. The title goes through setTitle, so an empty title keeps the old one.
     */
    public void showBack(CharSequence title, int assetIcon, View.OnClickListener listener) {
        if (toolbar != null) {
            ivLeftTitle = (ImageView) findViewById(R.id.ivLeftTitle);
            ivLeftTitle.setOnClickListener(listener);
            if (assetIcon > 0) {
                ivLeftTitle.setImageResource(assetIcon);
            }
            ivLeftTitle.setVisibility(View.VISIBLE);
            setTitle(title);
        }
    }

    public void hideTitleNavigationButton() {
        // Clears any navigation icon, such as the up arrow enabled by setupToolbar(true).
        toolbar.setNavigationIcon(null);
    }

    /**
     * 添加内容
     */
    public void addButton(int imgId, View.OnClickListener listener) {
        // Each call appends a new image view to barLayout in call order. imgId is used both as the
        // drawable and as the view id, so two buttons with the same image share an id.
        // Non-positive ids are ignored.
        if (imgId > 0) {
            if (barLayout == null) {
                barLayout = (LinearLayout) findViewById(R.id.barLayout);
            }
            if (barLayout != null) {
                ImageView imageView = (ImageView) LayoutInflater.from(getCurrentActivity()).inflate(R.layout.view_stud_actionbar_img, null);
                imageView.setOnClickListener(listener);
                imageView.setId(imgId);
                Resources resources = getCurrentActivity().getResources();
                imageView.setImageDrawable(resources.getDrawable(imgId));
                barLayout.addView(imageView);
                barLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void addButton(CharSequence text, View.OnClickListener listener) {
        // Text buttons are appended in the same way, and empty text adds nothing. Nothing here
        // removes buttons, so repeated calls keep adding views.
        if (!TextUtils.isEmpty(text)) {
            if (barLayout == null) {
                barLayout = (LinearLayout) findViewById(R.id.barLayout);
            }
            if (barLayout != null) {
                TextView textView = (TextView) LayoutInflater.from(getCurrentActivity()).inflate(R.layout.view_stud_actionbar, null);
                textView.setText(text);
                textView.setOnClickListener(listener);

                barLayout.addView(textView);
                barLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 添加按钮
     */
    public void addButton(int count, boolean isShowCount, int imgId, View.OnClickListener listener) {
        // The cart area is looked up once, and only the listener from that first call is attached.
        // Later calls update the badge but keep the first listener.
        if (rlCart == null) {
            rlCart = (RelativeLayout) findViewById(R.id.rlCart);
            rlCart.setOnClickListener(listener);
        }
        if (tvCartContent == null) {
            tvCartContent = (TextView) findViewById(R.id.tvCartContent);
        }
        if (rlCart != null) {
            rlCart.setVisibility(View.VISIBLE);
            if (tvCartContent != null) {
                // The badge shows the count only when count > 0 and isShowCount is true; for
                // example, count 3 shows "3". A zero or negative count, or isShowCount false,
                // hides the badge with GONE.
                if (count > 0 && isShowCount) {
                    tvCartContent.setText("" + count);
                    tvCartContent.setVisibility(View.VISIBLE);
                } else tvCartContent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Overridable hook whose default behaves like pressing back.
     */
    protected void callbackOnClickNavigationAction(View navigationView) {
        onBackPressed();
    }

    /**
     * 修改右上角按钮的文字
     */
    public void changeEditText(String text) {
        // Only the first bar button is checked, and only while its tag reads "编辑" or "完成". The new
        // text becomes both its tag and its label, so a later call matches only if that text was
        // one of those two values.
        if (barLayout != null) {
            View view = barLayout.getChildAt(0);
            if (view != null && view.getTag() != null
                    && ("编辑".equals(view.getTag().toString()) || "完成".equals(view.getTag().toString()))) {
                view.setTag(text);
                if (view instanceof Button) {
                    ((Button) view).setText(text);
                } else if (view instanceof TextView) {
                    ((TextView) view).setText(text);
                }
            }
        }
    }

    public void setCallback(IItemClickedCallback callback) {
        this.callback = callback;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMoreCallBack(MoreCallBack moreCallBack) {
        this.moreCallBack = moreCallBack;
    }

    protected int getMenuLayoutId() {
        return 0;
    }

    /*选择部门的*/
    public void setmOrganizationCallBack(OrganizationCallBack mOrganizationCallBack) {
        this.mOrganizationCallBack = mOrganizationCallBack;
    }

    public OrganizationCallBack getmOrganizationCallBack() {
        return mOrganizationCallBack;
    }

    public void setmSearchEditCallBack(SearchEditCallBack mSearchEditCallBack) {
        this.mSearchEditCallBack = mSearchEditCallBack;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public void setmSearchClickListener(SearchCallBack mSearchCallBack) {
        this.mSearchCallBack = mSearchCallBack;
    }

    /*关闭页面*/
    public void showClose() {
        // Each call sets a new listener that finishes the current activity.
        if (close == null) {
            close = (ImageView) findViewById(R.id.close);
        }
        close.setVisibility(View.VISIBLE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentActivity().finish();
            }
        });
    }
    /*返回主界面*/

    public void showHomeBar(final HomeBarCallBack callBack) {
        // Clicks are forwarded only to a non-null callBack, so passing null shows a home icon that
        // does nothing.
        if (home == null) {
            home = (ImageView) findViewById(R.id.home);
        }
        home.setVisibility(View.VISIBLE);
        home.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.homebar(v);
            }
        });

    }

    /*更多操作*/

    public void showMore(final MoreCallBack callBack) {
        // The view is looked up again on every call, and the callback passed in is used rather
        // than the one stored by setMoreCallBack.
        if (toolbar != null) {
            more = (ImageView) findViewById(R.id.more);
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callBack != null)
                        callBack.more(v);
                }
            });
        }
    }

    public void showSearchBar(final SearchCallBack callBack) {
        if (toolbar != null) {
            // Uses the callback passed in, not the one stored by setmSearchClickListener; a null
            // callback leaves the icon clickable with no effect.
            ivSearch = (ImageView) findViewById(R.id.search);
            ivSearch.setVisibility(View.VISIBLE);
            ivSearch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null)
                        callBack.search();
                }
            });
        }
    }

    /**
     * Title clicks toggle the popup below tvTitle, and a click on the rest of the toolbar only
     * dismisses it. With a null popup, only the spinner arrow and the text are set.
     */
    public void showProductTitle(final PopupWindow popupWindow, String title) {

        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.tvTitle);
        }

        if (popupWindow != null) {

            tvTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        popupWindow.showAsDropDown(tvTitle);
                    }

                }
            });

            toolbar.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
        Drawable drawable = getResources().getDrawable(R.mipmap.product_spinner);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvTitle.setCompoundDrawables(null, null, drawable, null);
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);

    }

    /*搜索框*/

    public void showEditSearch(CharSequence search, final SearchEditCallBack callBack) {

        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.tvTitle);
        }

        // The search views are wired only once, while mSearchLayout is still null. Later calls
        // only replace the text (when it is non-empty) and the callback.
        if (mSearchLayout == null) {
            mSearchLayout = (LinearLayout) findViewById(R.id.search_layout);
            final ImageView image_bar_search = (ImageView) findViewById(R.id.image_bar_search);
            mSearch = (EditText) findViewById(R.id.edit_bar_search);

            mClearSearch = (ImageView) findViewById(R.id.image_bar_clear);

            image_bar_search.setOnClickListener(this);
            mClearSearch.setOnClickListener(this);

            mSearch.addTextChangedListener(mTextWatcher);

            mSearchLayout.setVisibility(View.VISIBLE);

            mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    // The keyboard's search action reuses the search icon's click path, so it gets
                    // the same throttle and checks in onClick.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        image_bar_search.performClick();
                        return true;
                    }
                    return false;
                }
            });
        }

        // An empty argument keeps any existing text rather than clearing it.
        if (!StringUtils.isEmpty(search)) {
            mSearch.setText(search);
        }

        setmSearchEditCallBack(callBack);

    }
    /*关闭搜索框*/

    public void showSearchIcon() {
        // Keeps the layout but makes the input INVISIBLE, so the search icon stays where it is.
        // Does nothing before showEditSearch.
        if (mSearchLayout != null) {
            mSearchLayout.setVisibility(View.VISIBLE);
            mSearch.setVisibility(View.INVISIBLE);

            //收起键盘
            imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
        }
    }
    /*显示搜索框*/
    public void showSearchAll(boolean showKeyboard) {
        // Must come after showEditSearch, which creates mSearchLayout and mSearch.
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearch.setVisibility(View.VISIBLE);
        if (showKeyboard) {
            mSearch.requestFocus();
            // Focus is requested, the cursor moves to the start and focusability is forced before
            // the input method is asked to show the keyboard for mSearch.
            mSearch.setSelection(0);

            //弹出键盘
            mSearch.setFocusable(true);
            mSearch.setFocusableInTouchMode(true);
            mSearch.requestFocus();
            imm.showSoftInput(mSearch, 0);
        }

    }
    /*设置搜索框内容*/
    public void setLastSearchKeyWord(CharSequence search) {
        if (mSearch != null) {
            // Text set here triggers mTextWatcher, so the clear icon follows the new content.
            mSearch.setText(search);
        }
    }

    public void hideSearch() {
        if (mSearchLayout != null) {
            // GONE hides the whole search area, unlike showSearchIcon, which keeps its space.
            mSearchLayout.setVisibility(View.GONE);
        }

    }

    public void changeSearchHintText(CharSequence search) {
        if (mSearch != null) {
            mSearch.setHint(search);
        }
    }
    /*搜索回调*/
    public interface SearchEditCallBack {
        /**
         * onClick here calls only search(String), passing the untrimmed keyword.
         */
        void search();

        void search(String value);

        void search(String key, int type);
    }

    /**
     * Called with no argument by the icon from showSearchBar.
     */
    public interface SearchCallBack {
        void search();
    }

    /**
     * Stored by setmOrganizationCallBack and returned by its getter; nothing in this class calls
     * it.
     */
    public interface OrganizationCallBack {
        void organization();

        void organization(TextView tv, View menuLayout);

    }

    public interface HomeBarCallBack {
        void homebar(View view);
    }

    public interface ClickListener {
        void click(View view);
    }

    public interface MoreCallBack {
        void more(View view);
    }

    @Override
    public void onClick(View view) {
        // A search click within 500 ms of the last accepted one is rejected with a toast, and
        // rejected clicks do not update lastClickTime. For example, with clicks at 1000, 1400 and
        // 1600 ms, the second (400 ms) is rejected and the third (600 ms) passes. A gap of exactly
        // 500 ms is also rejected.
        if (view.getId() == R.id.image_bar_search) {

            //限制最快的点击时间，防止手贱
            long now = System.currentTimeMillis();
            if (now - lastClickTime <= 500) {
                ToastUtil.showShortToastSafe(getCurrentActivity(), "请点慢点哦！");
                return;
            }
            // Recorded before the text checks, so a click with empty input still counts toward the
            // throttle.
            lastClickTime = now;

            if (mSearch.getText() == null) {
                ToastUtil.showShortToastSafe(getCurrentActivity(), "请输入搜索内容！");
                return;
            }

            String keyWord = mSearch.getText().toString();

            // Whitespace-only input is rejected, but the keyword passed on keeps its surrounding
            // spaces.
            if (StringUtils.isEmpty(keyWord.trim())) {
                ToastUtil.showShortToastSafe(getCurrentActivity(), "请输入搜索内容！");
                return;
            }

            //收起键盘
            if (mSearch != null && mSearchEditCallBack != null) {
                // Without a stored callback nothing happens and the keyboard stays up.
                imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);

                // Keywords that StringUtils.containsEmoji flags are refused with a toast instead
                // of searched.
                if (!StringUtils.isEmpty(keyWord) && StringUtils.containsEmoji(keyWord)) {
                    ToastUtil.showShortToastSafe(getCurrentActivity(), "搜索关键词不能包含特殊符号！");
                } else {
                    mSearchEditCallBack.search(keyWord);
                }
            }

        } else if (view.getId() == R.id.image_bar_clear) {
            //清除内容
            if (mSearch != null) {
                // Clearing the text fires mTextWatcher, which hides the clear icon.
                mSearch.setText("");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The shared layout must be set before initControlViews, which finds every toolbar view by
        // id in it. Screen content comes in through getContentViewID.
        setContentView(R.layout.common_actionbar_activity);

        // Cached for the search methods, which hide and show the keyboard through it.
        imm = (InputMethodManager) getApplication().getSystemService(INPUT_METHOD_SERVICE);
        initControlViews();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
