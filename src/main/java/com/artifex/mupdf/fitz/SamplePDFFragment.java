/*
 * Builds an abstract reading screen with top and bottom menu bars, a left drawer catalog, a page
 * seek bar and two popups, and routes every book it opens through an authorization step. The
 * openBook and updateBookData overloads declared here store bookName and call
 * sampleReader.toAuthorize, unless their input is rejected first; the five-argument openBook waits
 * for UnifyReadOpenHelp.toLogin to complete before it does so. The anonymous PdfReader's success
 * callback builds the split-file URL list, opens it on the first success and refreshes pages on
 * later ones. onCreateView looks up all views through sampInitView, and onViewCreated then swaps
 * in any layouts a subclass supplies, so it depends on that lookup having run. Menu visibility is
 * shared state: mLinearTop and mLinearBottom are only toggled together, and canShowMenuLayout can
 * block showing them.
 */
package com.artifex.mupdf.fitz;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdf.fitz.adapter.PDFCatalogAdapter;
import com.artifex.mupdf.fitz.menu.PDFMenuFunction;
import com.artifex.mupdf.fitz.popwindow.SpecialPopupWindow;
import com.artifex.mupdf.fitz.standardinterface.CustomUi;
import com.artifex.mupdf.fitz.standardinterface.ISampleBusiness;
import com.artifex.mupdf.fitz.standardinterface.MenuClickListener;
import com.artifex.mupdf.fitz.ui.BasePdfReadFragment;
import com.artifex.mupdf.fitz.ui.view.AutoDrawerLayout;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.ScreenUtils;
import hc.library.common.utils.ViewUtils;
import com.lzy.okserver.PdfReader;
import com.lzy.okserver.bean.AuthorizeCert;
import com.lzy.okserver.bean.AuthorzieParametersBean;
import com.lzy.okserver.bean.IAuthorizeRequestData;
import com.lzy.okserver.bean.SplitFile;
import com.lzy.okserver.help.UnifyReadOpenHelp;
import com.lzy.okserver.listener.AuthorizeListener;
import com.lzy.okserver.listener.OpenBookBusinessCompleteListener;
import com.lzy.okserver.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Acts as its own click, menu, sample-business and custom-UI callback; click events from the
 * buttons and the page container all arrive at onClick below.
 */
public abstract class SamplePDFFragment extends BasePdfReadFragment implements View.OnClickListener, CustomUi, MenuClickListener, ISampleBusiness, CustomEventListener, SampleApi {
    /**
     * Assigned in sampInitView, so these fields and their getters are null until onCreateView has
     * run.
     */
    private ImageView screenSwitch, bookmark, readBack, catalog, next, previous, setting;

    private LinearLayout sampleChildLinearTop;
    private LinearLayout topMenuScope;

    private LinearLayout sampleChildLinearBottom;

    private LinearLayout sampleOtherChildLinearBottom;
    private LinearLayout sampleOtherLinearBottom;

    private LinearLayout bottomMenuScope;


    private RecyclerView recyclerView;
    private LinearLayout leftLayoutParent;
    private LinearLayout mLinearBottom, mLinearTop;
    /**
     * Chooses between opening the book and refreshing its pages when authorization succeeds; it
     * turns false after the first open, and no shown code sets it back to true.
     */
    private boolean isFirst = true;
    protected boolean isFullTextSearch = false;
    /**
     * Rebuilt from scratch on every authorization success, so a refresh never sees entries from an
     * earlier success.
     */
    private ArrayList<String> sampleSplitFileUrls;

    public LinearLayout getSampleOtherLinearBottom() {
        return sampleOtherLinearBottom;
    }

    private AutoDrawerLayout drawerLayout;
    private RelativeLayout leftBarRelative;
    private RelativeLayout bottomBarRelative;
    private RelativeLayout topBarRelative;
    private SeekBar seekBar;
    private MorePop popMore;
    private SettingPopWindow popSetting;
    private RelativeLayout sampleContainer;
    private RelativeLayout loadingLayout;
    private PdfReader sampleReader = new PdfReader() {
        @Override
        public void onAuthorizeError(int errorcode, String msg) {
            super.onAuthorizeError(errorcode, msg);
            if (authorizeListener != null)
                authorizeListener.authorError(errorcode, msg);
            else {
                Toast.makeText(getContext(), "授权失败", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        }

        @Override
        public void onAuthorizeSucceed(AuthorizeCert cert) {
            super.onAuthorizeSucceed(cert);
            if (authorizeListener != null) {
                authorizeListener.authorSuccess();
            }
            // Copied from each new certificate, so a later authorization can turn full-text search
            // on or off.
            isFullTextSearch = cert.isFullTextSearch();
            sampleSplitFileUrls = new ArrayList<String>();
            ArrayList<SplitFile> splitUrls = sampleReader.getSplitFileUrls();
            // A null or empty split list leaves the book neither opened nor refreshed, even though
            // authorSuccess has already been reported above.
            if (splitUrls != null && splitUrls.size() > 0) {
                // A nonzero head or foot layout adds a marker entry around the real URLs. Example:
                // both layouts nonzero with two split files gives ["firstPage", url1, url2,
                // "endPage"], four pages in total.
                if (getHeadLayout() != 0) {
                    sampleSplitFileUrls.add("firstPage");
                }
                for (int i = 0; i < splitUrls.size(); i++) {
                    sampleSplitFileUrls.add(splitUrls.get(i).getUrl());
                }
                if (getFootLayout() != 0) {
                    sampleSplitFileUrls.add("endPage");
                }
                if (isFirst) {
                    // The key is taken from the reader's own getScrect value, so it is only read
                    // after authorization has succeeded.
                    openBook(sampleSplitFileUrls, bookName, sampleReader.getKey(sampleReader.getScrect()));
                    isFirst = false;
                } else {
                    refreshPage(sampleSplitFileUrls);
                }
                if (TextUtils.isEmpty(sampleReader.getSkuExternalId())) {
                }
            }
        }
    };
    private String bookName;
    private PDFCatalogAdapter pdfCatalogAdapter;

    public ImageView getScreenSwitch() {
        return screenSwitch;
    }

    public ImageView getBookmarkView() {
        return bookmark;
    }

    public ImageView getReadBackView() {
        return readBack;
    }

    public ImageView getCatalogView() {
        return catalog;
    }

    public ImageView getNextView() {
        return next;
    }

    public ImageView getPreviousView() {
        return previous;
    }

    public ImageView getSetting() {
        return setting;
    }

    @Override
    public void onScreenSwitchClick() {

        // Landscape and USER both count as landscape here, so they switch to portrait; any other
        // requested orientation, such as unspecified or sensor, switches to landscape. The icon is
        // changed to show the mode the next tap will select.
        if (ScreenUtils.getRequestedOrientation(getActivity()) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || ScreenUtils.getRequestedOrientation(getActivity()) == ActivityInfo.SCREEN_ORIENTATION_USER) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            screenSwitch.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.toland));
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            screenSwitch.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.somehow_screen_icon));
        }
    }

    @Override
    public void onBookmarkClick() {
    }

    @Override
    public void onReadBackClick() {
        getActivity().finish();
    }

    @Override
    public void onCatalogClick() {

        // Opening the drawer also hides the top and bottom bars; closing it leaves them as they
        // are.
        if (drawerLayout != null) {
            if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.openDrawer(Gravity.LEFT);
                hideButtons();
            } else {
                drawerLayout.closeDrawers();
            }

        }

    }


    public void closeAutoDrawer() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawers();
        }
    }

    @Override
    public void onNextClick() {
        nextPage();
    }

    @Override
    public void onPreviousClick() {
        prePage();
    }

    @Override
    public void onSettingClick(View view) {

        // The popup is created once and reused, and it is only shown when isHide() reports it
        // hidden, so a second tap while it is open does nothing.
        if (popSetting == null) {
            popSetting = new SettingPopWindow(getContext());
        }
        if (popSetting.isHide()) {
            popSetting.show(view);
        }
    }

    @Override
    public void onMoreClick(View view) {

        // Same lazy, reused pattern as the setting popup, but anchored as a drop-down under the
        // tapped view.
        if (popMore == null) {
            popMore = new MorePop(getContext());
        }
        if (popMore.isHide()) {
            popMore.show(view);
        }
    }

    public String getKZP() {
        // Returns the reader key only when the host app's package name matches one fixed value; an
        // empty package name or any other app gives null.
        String apk = AppUtils.getAppInfo(getContext()).apka;
        if (TextUtils.isEmpty(apk)) {
            return null;
        }
        if (apk.equals("com.galronor.kezhiphone")) {
            return sampleReader.getKey(sampleReader.getScrect());
        }
        return null;
    }

    public void sampInitView(View view) {
        // The catalog list gets a vertical LinearLayoutManager and a fresh adapter on each view
        // creation.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        pdfCatalogAdapter = new PDFCatalogAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pdfCatalogAdapter);
        screenSwitch = (ImageView) view.findViewById(R.id.screenSwitch);
        bookmark = (ImageView) view.findViewById(R.id.bookmark);
        readBack = (ImageView) view.findViewById(R.id.readBack);
        catalog = (ImageView) view.findViewById(R.id.catalog);
        next = (ImageView) view.findViewById(R.id.next);
        previous = (ImageView) view.findViewById(R.id.previous);
        setting = (ImageView) view.findViewById(R.id.setting);
        seekBar = (SeekBar) view.findViewById(R.id.seekBarReadProgress);
        // The progress listener builds its indicator popup now, with the current context, so
        // getContext() must be non-null at this point.
        seekBar.setOnSeekBarChangeListener(new ReadProgressListener(getContext()));
        topBarRelative = (RelativeLayout) view.findViewById(R.id.topBar_relative);
        bottomBarRelative = (RelativeLayout) view.findViewById(R.id.bottomBar_relative);
        leftBarRelative = (RelativeLayout) view.findViewById(R.id.leftBar_relative);
        leftLayoutParent = (LinearLayout) view.findViewById(R.id.leftLayoutParent);
        sampleContainer = (RelativeLayout) view.findViewById(R.id.sample_container);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.loading_layout);
        mLinearTop = (LinearLayout) view.findViewById(R.id.sample_linear_top);
        sampleChildLinearTop = (LinearLayout) view.findViewById(R.id.sample_child_linear_top);
        topMenuScope = (LinearLayout) view.findViewById(R.id.top_menu_scope);
        mLinearBottom = (LinearLayout) view.findViewById(R.id.sample_linear_Bottom);
        sampleChildLinearBottom = (LinearLayout) view.findViewById(R.id.sample_child_linear_Bottom);
        sampleOtherLinearBottom = (LinearLayout) view.findViewById(R.id.sample_other_linear_Bottom);
        sampleOtherChildLinearBottom = (LinearLayout) view.findViewById(R.id.sample_other_child_linear_Bottom);
        bottomMenuScope = (LinearLayout) view.findViewById(R.id.bottom_menu_scope);
        drawerLayout = (AutoDrawerLayout) view.findViewById(R.id.drawer_root);

        // Registers seven buttons and the page container with this fragment; a tap on the
        // container toggles the menu bars instead of running a button action.
        screenSwitch.setOnClickListener(this);
        bookmark.setOnClickListener(this);
        catalog.setOnClickListener(this);
        readBack.setOnClickListener(this);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        setting.setOnClickListener(this);
        sampleContainer.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The checks are separate ifs, but the ids are distinct, so at most one branch runs per
        // click.
        if (id == R.id.screenSwitch) {
            onScreenSwitchClick();
        }
        if (id == R.id.bookmark) {
            onBookmarkClick();
        }
        if (id == R.id.readBack) {
            onReadBackClick();
        }
        if (id == R.id.previous) {
            onPreviousClick();
        }
        if (id == R.id.next) {
            onNextClick();
        }
        if (id == R.id.setting) {
            // The setting button itself is passed as the anchor that positions the setting popup.
            onSettingClick(setting);
        }
        if (id == R.id.catalog) {
            onCatalogClick();
        }

        if (id == R.id.sample_container) {
            showHideMenu();
        }


    }

    public void showHideMenu() {
        // Both bars are only changed together by showButtons and hideButtons, so in practice they
        // are either both shown or both gone.
        if (mLinearTop.getVisibility() == View.GONE && mLinearBottom.getVisibility() == View.GONE) {
            showButtons();
        } else {
            hideButtons();
        }

    }


    private boolean canShowMenuLayout = true;

    @Override
    public void banShowMenuLayout() {
        hideButtons();
        canShowMenuLayout = false;
    }

    @Override
    public void relieveShowMenuLayout() {
        canShowMenuLayout = true;
    }

    public void hideButtons() {
        if (mLinearTop.getVisibility() == View.VISIBLE && mLinearBottom.getVisibility() == View.VISIBLE)
            ViewUtils.showView(mLinearTop, mLinearBottom, false);

    }

    public void showButtons() {
        // While banned, taps on the page container or screen leave the bars hidden until
        // relieveShowMenuLayout is called.
        if (!canShowMenuLayout) return;
        if (mLinearTop.getVisibility() == View.GONE && mLinearBottom.getVisibility() == View.GONE)
            ViewUtils.showView(mLinearTop, mLinearBottom, true);
    }

    @Override
    public void screenClickEvent() {
        // The superclass handling runs first, and then the menu bars are toggled.
        super.screenClickEvent();
        showHideMenu();
    }


    @Override
    public void updateAuthorize(String json) {
        // An empty string, a parse exception or a missing authorize bean all return silently, with
        // no callback to any listener; a parse failure is only printed.
        if (TextUtils.isEmpty(json)) return;
        IAuthorizeRequestData requestData = null;
        AuthorzieParametersBean bean = null;

        try {
            requestData = IAuthorizeRequestData.getJsonBean(json);
            bean = requestData.getAuthorzieBean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestData == null || bean == null) return;
        // The book's content external id becomes bookName, which later names the opened book.
        this.bookName = requestData.getAuthorzieBean().getContentexternalid();
        sampleReader.toAuthorize(requestData);
    }

    @Override
    public void updateBookData(IAuthorizeRequestData data) {
        // Rejects null data or data without an authorize bean before anything is changed.
        if (data == null || data.getAuthorzieBean() == null) return;
        this.bookName = data.getAuthorzieBean().getContentexternalid();
        sampleReader.toAuthorize(data);
    }

    @Override
    public void updateBookData(IAuthorizeRequestData data, AuthorizeListener listener) {
        // The listener is stored before validation, so even rejected data replaces the earlier
        // listener; passing null clears it, and errors then fall back to the toast-and-finish
        // path.
        this.authorizeListener = listener;
        if (data == null || data.getAuthorzieBean() == null) return;
        this.bookName = data.getAuthorzieBean().getContentexternalid();
        sampleReader.toAuthorize(data);
    }

    private AuthorizeListener authorizeListener;

    @Override
    public void openBook(IAuthorizeRequestData data, AuthorizeListener listener) {
        // Same ordering as the matching updateBookData: the listener is replaced before the data
        // is checked.
        this.authorizeListener = listener;
        if (data == null || data.getAuthorzieBean() == null) return;
        this.bookName = data.getAuthorzieBean().getContentexternalid();
        sampleReader.toAuthorize(data);
    }

    @Override
    public void openBook(IAuthorizeRequestData data) {
        if (data == null || data.getAuthorzieBean() == null) return;
        this.bookName = data.getAuthorzieBean().getContentexternalid();
        sampleReader.toAuthorize(data);
    }

    @Override
    public void openBook(String json) {
        // Parses and validates exactly like updateAuthorize and then requests authorization
        // directly, without a login step.
        if (TextUtils.isEmpty(json)) return;
        IAuthorizeRequestData requestData = null;
        AuthorzieParametersBean bean = null;

        try {
            requestData = IAuthorizeRequestData.getJsonBean(json);
            bean = requestData.getAuthorzieBean();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (requestData == null || bean == null) return;
        this.bookName = requestData.getAuthorzieBean().getContentexternalid();
        sampleReader.toAuthorize(requestData);
    }

    @Override
    public void updateBookData(String skuexternalid, String joinType) {
        // These overloads fill in defaults one argument at a time: "" for datafileid, 0 for
        // contentversion and "" for typeData.
        updateBookData(skuexternalid, joinType, "");
    }

    @Override
    public void updateBookData(String skuexternalid, String joinType, String datafileid) {
        updateBookData(skuexternalid, joinType, datafileid, 0);
    }

    @Override
    public void updateBookData(String skuexternalid, String joinType, String datafileid, long contentversion) {
        updateBookData(skuexternalid, joinType, datafileid, contentversion, "");
    }

    @Override
    public void updateBookData(String skuexternalid, String joinType, String datafileid, long contentversion, String typeData) {
        // Concatenating with "" turns a null id into the string "null" rather than leaving
        // bookName null.
        this.bookName = skuexternalid + "";
        sampleReader.toAuthorize(skuexternalid, joinType, datafileid, contentversion, typeData);
    }

    @Override
    public void openBook(String skuexternalid, String joinType) {
        // Fills in the same defaults as updateBookData, but this chain ends in the login-gated
        // five-argument openBook.
        openBook(skuexternalid, joinType, "");
    }

    @Override
    public void openBook(String skuexternalid, String joinType, String datafileid) {
        openBook(skuexternalid, joinType, datafileid, 0);
    }

    @Override
    public void openBook(String skuexternalid, String joinType, String datafileid, long contentversion) {
        openBook(skuexternalid, joinType, datafileid, contentversion, "");
    }


    @Override
    public void openBook(String skuexternalid, String joinType, String datafileid, long contentversion, String typeData) {
        // bookName is set at once, while authorization is deferred until toLogin reports
        // completion; the Serializable result is ignored, and if completion never fires no
        // authorization is requested.
        this.bookName = skuexternalid + "";
        UnifyReadOpenHelp.toLogin(new OpenBookBusinessCompleteListener() {
            @Override
            public void onComplete(Serializable object) {
                sampleReader.toAuthorize(skuexternalid, joinType, datafileid, contentversion, typeData);
            }
        });


    }

    public void openBook(String skuexternalid, String joinType, long contentversion) {
        // Unlike the other overloads, this one names the book after joinType, skips the login
        // step, and calls the three-argument toAuthorize.
        this.bookName = joinType + "";
        sampleReader.toAuthorize(skuexternalid, joinType, contentversion);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept as viewRooT and its views are wired here, but the method
        // returns the superclass's view; the inflated root stays reachable through templateView().
        View view = inflater.inflate(R.layout.fragment_sample_pdf, container, false);
        viewRooT = view;
        sampInitView(view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each non-null subclass layout hides the matching default content and is appended to its
        // container; the other-bottom layout is added without hiding anything.
        if (getTopLayout() != null) {
            sampleChildLinearTop.setVisibility(View.GONE);
            mLinearTop.addView(getTopLayout());
        }
        if (getBottomLayout() != null) {
            sampleChildLinearBottom.setVisibility(View.GONE);

            mLinearBottom.addView(getBottomLayout());
        }
        if (getBottomOtherLayout() != null) {

            sampleOtherChildLinearBottom.addView(getBottomOtherLayout());
        }
        if (getLeftLayout() != null) {
            leftBarRelative.setVisibility(View.GONE);
            leftLayoutParent.addView(getLeftLayout());
        }
        if (templateView() != null) {
            // Views are compared by hashCode, so the inflated root is hidden only when a
            // subclass's templateView() returns a different view.
            if (templateView().hashCode() != viewRooT.hashCode()) {
                viewRooT.setVisibility(View.GONE);
            }
        }
        // The drawer is told about the three bar containers, so taps on them are passed to the
        // drawer layout.
        drawerLayout.bindClickView(mLinearTop);
        drawerLayout.bindClickView(mLinearBottom);
        drawerLayout.bindClickView(sampleOtherChildLinearBottom);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private View viewRooT;

    @Override
    public View getTopLayout() {
        return null;
    }

    @Override
    public View getBottomLayout() {
        return null;
    }

    @Override
    public View getBottomOtherLayout() {
        return null;
    }

    @Override
    public View getLeftLayout() {
        return null;
    }

    @Override
    public View templateView() {
        return viewRooT;
    }


    /**
     * Shows a floating "page/total" label above the seek bar while it is dragged, and jumps to the
     * chosen page on release. Display is one-based: progress 0 with max 9 shows "1/10".
     */
    private class ReadProgressListener implements SeekBar.OnSeekBarChangeListener {
        private TextView textProgress;
        private LinearLayout linearLayout;
        private PopupWindow popIndicator;
        private int[] seekBarLoc;
        private int page, pagesNumber;


        public ReadProgressListener(Context context) {
            popIndicator = new PopupWindow(context);
            popIndicator.setAnimationStyle(R.style.popupwindow_to_top);
            // The indicator ignores touches, so dragging on the seek bar is not intercepted by it.
            popIndicator.setTouchable(false);
            popIndicator.setOutsideTouchable(false);
            popIndicator.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popIndicator.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popIndicator.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = LayoutInflater.from(context).inflate(R.layout.popup_read_page, null);
            popIndicator.setContentView(view);
            linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
            textProgress = (TextView) view.findViewById(R.id.textProgress);
            seekBarLoc = new int[2];
        }

        /**
         * Example: progress 50, max 100, width 400, thumb offset 20, seek bar at screen x 0, left
         * padding 10 and label width 60 give 0.5*400*0.95+20+0+10-30 = 190. seekBarLoc stays zero
         * until the first touch fills it.
         */
        private int getPositionX(SeekBar seekBar, int progress) {
            float progressPercent = (float) progress / seekBar.getMax();
            // 圆圈有一定宽度，如果是50%的进度，计算出来的长度在视觉上不等于控件宽度的一半，故乘以0.95
            return (int) (progressPercent * seekBar.getWidth() * 0.95F + seekBar.getThumbOffset() + seekBarLoc[0]
                    + seekBar.getPaddingLeft() - (linearLayout.getWidth() / 2));
        }

        private int getPositionY() {
            int[] location = new int[2];
            mLinearBottom.getLocationOnScreen(location);
            // Distance from the bottom of the screen to the top of the bottom bar, plus 10 px,
            // used as an upward offset with bottom gravity. Example: screen height 1920 and bar
            // top at 1700 give 230.
            return ScreenUtils.getRealScreenHeight(getContext()) - location[1] + 10;
        }

        private String makeProgressText(int now, int max) {
            return now + "/" + max;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                page = progress + 1;
                pagesNumber = seekBar.getMax() + 1;
                textProgress.setText(makeProgressText(page, pagesNumber));
                int x = getPositionX(seekBar, progress), y = getPositionY();
                // Width and height of -1 tell PopupWindow.update to keep the current size and move
                // only the position.
                popIndicator.update(x, y, -1, -1); // 更新indicator位置
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            int now = seekBar.getProgress() + 1;
            int max = seekBar.getMax() + 1;
            textProgress.setText(makeProgressText(now, max));

            // The seek bar's screen position is recorded before the first X is computed, because
            // getPositionX reads it.
            seekBar.getLocationOnScreen(seekBarLoc);

            int x = getPositionX(seekBar, seekBar.getProgress()), y = getPositionY();
            popIndicator.showAtLocation(seekBar, Gravity.START | Gravity.BOTTOM, x, y);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The indicator is closed before the jump, and the bars are hidden after it. The page
            // index is the raw progress, checked against the adapter size before gotoPage.
            popIndicator.dismiss();
            int position = seekBar.getProgress();
            if (position > getAdapterSize() - 1) {
                position = getAdapterSize();
            }
            gotoPage(position);

            hideButtons();
        }
    }

    @Override
    public void setStatus(int centeredPosition) {
        super.setStatus(centeredPosition);
        // Max is set before progress because SeekBar clamps progress to the current max; the max
        // follows getAdapterSize() each time the centered page changes.
        seekBar.setMax(getAdapterSize());
        seekBar.setProgress(centeredPosition);
    }

    @Override
    public long getRealTotalPage() {
        // Page count and readable share come from the reader, which holds them after
        // authorization.
        return sampleReader.getTotalPages();
    }

    @Override
    public double getAllowReadPercentage() {
        return sampleReader.getAllowReadPercentage();
    }

    @Override
    public void showMenuView(PDFMenuFunction c) {
        // Null is ignored, and enum values without a case here leave every button unchanged.
        if (c == null) return;
        switch (c) {
            case BACK:
                readBack.setVisibility(View.VISIBLE);
                break;
            case PREVIOUS:
                previous.setVisibility(View.VISIBLE);
                break;
            case NEXT:
                next.setVisibility(View.VISIBLE);
                break;
            case SETTING:
                setting.setVisibility(View.VISIBLE);
                break;
            case SCREENSWUTH:
                screenSwitch.setVisibility(View.VISIBLE);
                break;
            case BOOKMARK:
                bookmark.setVisibility(View.VISIBLE);
                break;
            case LEFTMENU:
                catalog.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void hideMenuView(PDFMenuFunction c) {
        // Null is ignored; each listed function hides its button by setting it GONE, which also
        // removes its space from the bar.
        if (c == null) return;
        switch (c) {
            case BACK:
                readBack.setVisibility(View.GONE);
                break;
            case MORE:
                readBack.setVisibility(View.GONE);
                break;
            case PREVIOUS:
                previous.setVisibility(View.GONE);
                break;
            case NEXT:
                next.setVisibility(View.GONE);
                break;
            case SETTING:
                setting.setVisibility(View.GONE);
                break;
            case SCREENSWUTH:
                screenSwitch.setVisibility(View.GONE);
                break;
            case BOOKMARK:
                bookmark.setVisibility(View.GONE);
                break;
            case LEFTMENU:
                catalog.setVisibility(View.GONE);
                break;
        }


    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Full-width popup above the bottom bar with a crop button and two scroll modes. setSelected
     * marks only the tapped scroll option, so the two modes exclude each other; a crop tap clears
     * both selections.
     */
    private class SettingPopWindow extends SpecialPopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener {
        private TextView scrollVertical, scrollDefault;
        private ImageView crop;

        private int getPositionX(View anchor) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // Example: screen width 1080, anchor at x 900 and width 100 leave 80 px on the right,
            // which is above 40, so 60 is returned; 40 px or less gives 20.
            int result = ScreenUtils.getScreenWidth(getContext()) - location[0] - anchor.getWidth();
            if (result > 40) {
                return result - 20;
            } else {
                return 20;
            }
        }

        private int getPositionY() {
            int[] location = new int[2];
            mLinearBottom.getLocationOnScreen(location);
            // Example: screen height 1920, bar top 1700, zero padding and 15 dp at density 3 (45
            // px) give 175, placing the popup 15 dp into the bar.
            int y = ScreenUtils.getRealScreenHeight(getContext()) - location[1] - mLinearBottom.getPaddingTop() - PxDpUtils.dp2px(getActivity(), 15);

            return y;
        }

        private void initSettingEvent(View view) {
            crop = (ImageView) view.findViewById(R.id.sample_crop);
            scrollVertical = (TextView) view.findViewById(R.id.sample_scroll_vertical);  //纵向滚动
            scrollDefault = (TextView) view.findViewById(R.id.sample_scroll_default); //横向滚动

            crop.setOnClickListener(this);
            scrollVertical.setOnClickListener(this);
            scrollDefault.setOnClickListener(this);
        }

        private void setSelected(View view) {
            scrollVertical.setSelected(view.getId() == scrollVertical.getId());
            scrollDefault.setSelected(view.getId() == scrollDefault.getId());
        }

        @Override
        public void onDismiss() {

        }


        @Override
        public void onClick(View v) {
            setSelected(v);
            int id = v.getId();
            if (id == R.id.sample_scroll_vertical) {
                verticalScroll();

            } else if (id == R.id.sample_scroll_default) {
                horizontalScroll();

            } else if (id == R.id.sample_crop) {
                cropBitmap();

            }
        }

        public SettingPopWindow(Context context) {
            // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT, which the setters below apply
            // again explicitly.
            super(-1, -2);

            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_pdf_setting, null, false);
            initSettingEvent(contentView);
            setContentView(contentView);

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.popupwindow_to_top);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The popup registers itself as its dismiss listener, so onDismiss runs each time it
            // closes.
            setOnDismissListener(this);
        }

        public void show(View view) {
            int x = getPositionX(view);
            int y = getPositionY();
            // Anchored to the activity's decor view rather than the tapped view, so only the x
            // offset depends on the button.
            showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, x, y);
        }
    }


    /**
     * Wrap-content drop-down menu; its only item, share, shows a short toast when tapped.
     */
    private class MorePop extends SpecialPopupWindow {

        private LinearLayout share;

        private void initEvent(View view) {
            share = (LinearLayout) view.findViewById(R.id.share);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getContext(), "分享", Toast.LENGTH_SHORT).show();
                }
            });
        }

        void show(View view) {
            int x = 0;
            // Drops the popup below the anchor, raised by 20 px so it overlaps the bar.
            int y = -20;
            showAsDropDown(view, x, y);
        }

        private MorePop(Context context) {
            super(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View contentView = LayoutInflater.from(context).inflate(R.layout.read_pdf_top_bar_more_pop, null, false);
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnimationStyle(R.style.popupwindow_to_bottom);
            setTouchable(true);
            setOutsideTouchable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            initEvent(contentView);
        }
    }

    @Override
    public void setTopMenu(View view) {
        // Null views and views that already have a parent are rejected; ViewGroup.addView throws
        // for a view that already has a parent.
        if (view == null || view.getParent() != null) {
            return;
        }
        int child = topMenuScope.getChildCount();
        int count = 0;
        for (int i = 0; i < child; i++) {
            if (topMenuScope.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        // When six or more children are visible, the child at index 5 is hidden before the insert
        // and moves to index 6 afterwards. Example: seven visible children A to G hide F, and the
        // new view goes in between A and B.
        if (count >= 6) {
            topMenuScope.getChildAt(5).setVisibility(View.GONE);
        }
        topMenuScope.addView(view, 1);
    }
}
