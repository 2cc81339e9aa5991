/*
 * Home screen with a search box and two tabs that swap child fragments in one container: tab 0
 * shows an H5Fragment and tab 1 a LibraryHomeFragment. onCreate registers with EventBus and
 * findFragments reuses or creates the children. onViewCreated then runs initView, which binds the
 * views, selects tab 0 and applies any organization already cached in GlobalState. That
 * organization, reloaded in the background when EmptyModelF or EnabledFlag events arrive, decides
 * which tabs are visible and may switch to tab 1. currentTab decides whether a submitted search
 * goes to the library or whether a tap on the box hides the tab bar and posts a SelectedFlag.
 */
package com.galronor.kezhiphone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.artifex.mupdf.fitz.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.base.events.EmptyModelA;
import com.galronor.kezhiphone.base.events.EmptyModelF;
import com.galronor.kezhiphone.base.events.EmptyModelP;
import com.galronor.kezhiphone.base.events.EmptyModelQ;
import com.galronor.kezhiphone.base.events.EnabledFlag;
import com.galronor.kezhiphone.base.events.SelectedFlag;
import com.galronor.kezhiphone.base.events.ToggleN;
import com.galronor.kezhiphone.base.events.ToggleO;
import com.galronor.kezhiphone.base.events.VisibleFlag;
import com.galronor.kezhiphone.avatar.UserLoginManager;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.user.model.TitleHolder;
import com.galronor.kezhiphone.ui.user.list.library.LibraryHomeFragment;
import com.galronor.kezhiphone.utils.PermissionRequester;

import hc.library.common.async.NormalAsyncTask;
import hc.library.common.base.BaseLazyFragment;
import hc.library.common.utils.KeyboardUtil;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Objects;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.model.Organization;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeFragment extends BaseLazyFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * The parent fragment when findFragments finds that it is a HomeFragment2; otherwise this
     * stays null.
     */
    private HomeFragment2 listFragment;
    private H5Fragment homeH5Fragment;
    private LibraryHomeFragment libraryFragment;

    private TextView tabHomeView;
    private ImageView homeIndicator;
    private TextView tabLibraryView;
    private ImageView libraryIndicator;
    private RelativeLayout tabBar;
    private EditText searchEdit;
    private ImageView clearButton;
    private ImageView scanButton;
    /**
     * Holds -1 until initView's first selectTab, then 0 for home or 1 for library.
     * onFragmentVisibleChange does nothing while it is still -1.
     */
    private int currentTab = -1;

    public HomeFragment() {
        new Handler();
    }

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    private void onScanClicked() {
        // 扫一扫
        checkCameraPermissions();
    }

    /**
     * Only tab 1 uses the keyword, which is trimmed, so "  abc " searches "abc". On tab 0 the
     * keyword is dropped and only the keyboard is closed.
     */
    private void onSearchSubmitted() {
        String keyword = searchEdit.getText().toString().trim();
        // do search
        if (currentTab == 1) {
            libraryFragment.refreshSearch(keyword);
        }

        KeyboardUtil.closeKeyboard(searchEdit, getCurrentActivity());
        // Taking focusability away makes the next tap go through onClick, which decides again
        // whether to open the keyboard.
        searchEdit.setFocusable(false);
    }

    private void selectTab(int tab) {
        showTab(tab, false);
    }

    /**
     * With force set, the transaction runs again even for the current tab; onFragmentVisibleChange
     * uses this. Both children are hidden first, and the chosen one is then added on first use or
     * shown, so at most one child is visible. Example: with currentTab 1, showTab(1, false)
     * returns at once, while showTab(1, true) hides both and shows the library again.
     */
    private void showTab(int tab, boolean force) {
        if (currentTab == tab && !force) {
            return;
        }

        currentTab = tab;

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (homeH5Fragment != null && homeH5Fragment.isAdded()) {
            transaction.hide(homeH5Fragment);
        }

        if (libraryFragment != null && libraryFragment.isAdded()) {
            transaction.hide(libraryFragment);
        }

        if (tab == 0) {
            // home
            if (searchEdit != null) {
                // Text typed on the library tab does not carry over; home starts with an empty box
                // that cannot take focus.
                searchEdit.setText("");
                searchEdit.setFocusable(false);
            }
            if (homeH5Fragment != null) {
                if (!homeH5Fragment.isAdded()) {
                    transaction.add(R.id.fragment_container, homeH5Fragment, "home_h5_fragment");
                } else {
                    transaction.show(homeH5Fragment);
                }
            }
            updateTabStyles(true, false);
        } else {
            // library
            if (libraryFragment != null) {
                if (!libraryFragment.isAdded()) {
                    transaction.add(R.id.fragment_container, libraryFragment, "home_my_library_fragment");
                } else {
                    transaction.show(libraryFragment);
                }
            }
            updateTabStyles(false, true);
        }

        // commitAllowingStateLoss lets this run after the host state has been saved, for example
        // from visibility callbacks, without throwing. The change is lost if that state is later
        // restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * The selected tab gets orange bold text and a visible indicator, and the other tab gets dark
     * plain text with its indicator gone. The text size is 16 in both states.
     */
    private void updateTabStyles(boolean home, boolean library) {
        if (home) {
            tabHomeView.setTextColor(getResources().getColor(R.color.orange_one));
            tabHomeView.setTextSize(16);
            tabHomeView.getPaint().setFakeBoldText(true);
            homeIndicator.setVisibility(View.VISIBLE);
        } else {
            tabHomeView.setTextColor(getResources().getColor(org.geometerplus.zlibrary.ui.android.R.color.txt_color_333333));
            tabHomeView.setTextSize(16);
            tabHomeView.getPaint().setFakeBoldText(false);
            homeIndicator.setVisibility(View.GONE);
        }

        if (library) {
            tabLibraryView.setTextColor(getResources().getColor(R.color.orange_one));
            tabLibraryView.setTextSize(16);
            tabLibraryView.getPaint().setFakeBoldText(true);
            libraryIndicator.setVisibility(View.VISIBLE);
        } else {
            tabLibraryView.setTextColor(getResources().getColor(org.geometerplus.zlibrary.ui.android.R.color.txt_color_333333));
            tabLibraryView.setTextSize(16);
            tabLibraryView.getPaint().setFakeBoldText(false);
            libraryIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * EasyPermissions calls this method again after request code 1 is granted, through
     * onRequestPermissionsResult. If the camera permission is already held, ScanActivity opens at
     * once. Otherwise CAMERA is requested: a grant opens the scanner, and a denial records the
     * refusal and shows CameraPermissionDialog.
     */
    @AfterPermissionGranted(1)
    private void checkCameraPermissions() {
        if (!PermissionsUtils.checkCameraPermissions(getCurrentActivity())) {
            PermissionRequester.requestPermissions(getCurrentActivity(), GlobalState.cameraPermissionKey,
                    new String[]{"android.permission.CAMERA"}, 2, null,
                    new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean grantResultN) {
                            if (grantResultN) {
                                Intent intent = new Intent(getCurrentActivity(), ScanActivity.class);
                                getCurrentActivity().startActivity(intent);
                            } else {
                                // Popup
                                SPUtils.putBoolean(getCurrentActivity(), GlobalState.cameraPermissionKey, true);
                                CameraPermissionDialog permissionTipDialog = new CameraPermissionDialog(getCurrentActivity(), 2);
                                permissionTipDialog.show();
                            }
                        }
                    });
        } else {
            Intent intent = new Intent(getCurrentActivity(), ScanActivity.class);
            getCurrentActivity().startActivity(intent);
        }
    }

    /**
     * Listeners are set and tab 0 is selected before the organization is applied, so
     * applyOrganization can hide tabs and change the selection. The library tab starts hidden when
     * GlobalState.userInfo is null or isRunning is false, but applyOrganization makes it visible
     * again.
     */
    private void initView(View root) {
        tabHomeView = root.findViewById(R.id.tv_home);
        tabLibraryView = root.findViewById(R.id.tv_library);
        searchEdit = root.findViewById(R.id.et_search);
        scanButton = root.findViewById(R.id.scanButton);
        homeIndicator = root.findViewById(R.id.iv_home_indicator);
        libraryIndicator = root.findViewById(R.id.iv_library_indicator);
        tabBar = root.findViewById(R.id.tab_bar);
        RelativeLayout searchBar = root.findViewById(R.id.search_container);
        clearButton = root.findViewById(R.id.clearButton);


        tabHomeView.setOnClickListener(this);
        tabLibraryView.setOnClickListener(this);
        scanButton.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        selectTab(0);

        if (GlobalState.userInfo == null || !GlobalState.isRunning) {
            tabLibraryView.setVisibility(View.GONE);
        }

        if (GlobalState.organization != null && GlobalState.organization.getOrganizationInfo() != null) {
            applyOrganization(GlobalState.organization.getOrganizationInfo());
        }

        // While the home tab is visible, this click runs selectTab(0) through onClick. Tab 0 then
        // ends selected even if applyOrganization had picked tab 1. It has no effect when tab 0 is
        // already current.
        if (tabHomeView.getVisibility() == View.VISIBLE) {
            tabHomeView.performClick();
        }

        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A search fires only on ENTER key-up, so one press searches once. Returning false
                // leaves the key to the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    onSearchSubmitted();
                }
                return false;
            }
        });
    }

    /**
     * Fetches the organization on a background thread. On success it caches the data in
     * GlobalState.organization, which initView and setUserVisibleHint read, and returns its info.
     * On failure it returns the "no data" string, which onPostExecute ignores because it is not an
     * Organization. The login message is sent only when it is non-empty, otherwise null.
     */
    private void loadOrganization() {
        NormalAsyncTask.execute(new NormalAsyncTask.InBackgroundCallback<Object>() {

            @Override
            public Object doInBackground() {
                BaseResponse<Organization> response = Organization.getOrganization2(AppContext.instance, "", "true", StringUtils.isEmpty(UserLoginManager.loginMessage) ? null : UserLoginManager.loginMessage, null);
                if (!(response != null && response.isSuccess() && response.getData() != null && response.getData().getOrganizationInfo() != null)) {
                    return AppContext.instance.getResources().getString(R.string.no_data);
                } else {
                    GlobalState.organization = response.getData();
                    return response.getData().getOrganizationInfo();
                }
            }

            @Override
            public void onPostExecute(Object o) {
                if (o instanceof Organization) {
                    applyOrganization((Organization) o);
                }
            }
        });
    }

    /**
     * Both tabs start visible, then each nav entry, compared in lower case, hides one tab: "index"
     * hides home and selects library, and "schoolresources" hides library and selects home. Later
     * entries override earlier ones; nav ["index", "schoolresources"] hides both tabs and ends on
     * tab 0. Last, toLibrary "1" selects tab 1, but only when isRunning is set and the library tab
     * is still visible.
     */
    private void applyOrganization(Organization organization) {
        tabHomeView.setVisibility(View.VISIBLE);
        tabLibraryView.setVisibility(View.VISIBLE);
        if (organization.getNav() != null && organization.getNav().size() > 0) {
            for (int i = 0; i < organization.getNav().size(); i++) {
                String nav = organization.getNav().get(i);
                if ("index".equals(nav.toLowerCase())) {
                    tabHomeView.setVisibility(View.GONE);
                    homeIndicator.setVisibility(View.GONE);

                    selectTab(1);
                } else if ("schoolresources".equals(nav.toLowerCase())) {
                    tabLibraryView.setVisibility(View.GONE);
                    libraryIndicator.setVisibility(View.GONE);

                    selectTab(0);
                }
            }
        }

        if ("1".equals(organization.getToLibrary()) && GlobalState.isRunning && tabLibraryView.getVisibility() == View.VISIBLE) {
            selectTab(1);
        }
    }

    /**
     * Runs in onCreate. After recreation the child manager already holds restored fragments;
     * reusing them keeps new copies from stacking in the container. listFragment is looked up in
     * the parent fragment and stays null if that is not a HomeFragment2.
     */
    private void findFragments() {
        // Some of the children may already be held by the child manager when onCreate runs, so
        // they are reused rather than added again.
        if (getParentFragment() instanceof HomeFragment2) {
            listFragment = (HomeFragment2) getParentFragment();
        }

        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (childFragments != null && !childFragments.isEmpty()) {
            for (Fragment fragment : childFragments) {
                if (fragment instanceof H5Fragment) {
                    homeH5Fragment = (H5Fragment) fragment;
                } else if (fragment instanceof LibraryHomeFragment) {
                    libraryFragment = (LibraryHomeFragment) fragment;
                }
            }
        }

        if (homeH5Fragment == null) {
            homeH5Fragment = H5Fragment.newInstance();
        }

        if (libraryFragment == null) {
            libraryFragment = LibraryHomeFragment.newInstance(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String s = "--->" + Thread.currentThread().getId();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scanButton:
                onScanClicked();
                break;

            // On tab 0 a tap does not edit: the box is cleared and made unfocusable, the keyboard
            // closes, SelectedFlag(true) is posted and the tab bar is hidden. A later
            // SelectedFlag(false) brings the bar back. On tab 1 the box becomes editable and the
            // keyboard opens.
            case R.id.et_search:
                if (currentTab == 0) {
                    searchEdit.setText("");
                    searchEdit.clearFocus();
                    searchEdit.setCursorVisible(false);
                    searchEdit.setFocusable(false);
                    searchEdit.setFocusableInTouchMode(false);
                    KeyboardUtil.closeKeyboard(searchEdit, getCurrentActivity());

                    EventBus.getDefault().post(new SelectedFlag(true));
                    tabBar.setVisibility(View.GONE);
                } else {
                    searchEdit.setFocusable(true);
                    searchEdit.setFocusableInTouchMode(true);
                    searchEdit.setCursorVisible(true);
                    searchEdit.requestFocus();

                    KeyboardUtil.openKeyboard(searchEdit, getCurrentActivity());
                }
                break;

            case R.id.clearButton:
                searchEdit.setText("");
                break;

            case R.id.tv_home:
                selectTab(0);
                break;
            case R.id.tv_library:
                selectTab(1);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment is registered from creation to onDestroy, so events arrive even while no
        // view exists. findFragments runs here so that showTab has children to add once the view
        // is built.
        EventBus.getDefault().register(this);
        findFragments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyModelA emptyModelA) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VisibleFlag visibleFlag) {
    }

    /**
     * Without a thread mode, this handler runs on the thread that posted the event.
     */
    @Subscribe
    public void onEventMainThread(ToggleN toggleN) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ToggleO toggleO) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyModelF emptyModelF) {
        // Starts a background reload of the organization, which reapplies the tabs on success.
        loadOrganization();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyModelP emptyModelP) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmptyModelQ emptyModelQ) {

    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {
        // Forces the current tab again so its child is shown after the fragment returns. This is
        // skipped until initView has chosen a tab.
        if (b && currentTab >= 0) {
            showTab(currentTab, true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what lets the @AfterPermissionGranted method
        // and the callbacks below be called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @android.support.annotation.NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @android.support.annotation.NonNull List<String> perms) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String s = "HomeFragment--->setUserVisibleHint :" + isVisibleToUser;
        // This can arrive before the view exists; a non-null tabHomeView means initView has run.
        // Reapplying the cached organization may change the visible tabs and the selected tab.
        if (isVisibleToUser && tabHomeView != null) {
            if (GlobalState.organization != null && GlobalState.organization.getOrganizationInfo() != null) {
                applyOrganization(GlobalState.organization.getOrganizationInfo());
            }
        }
    }

    /**
     * Package-private. Returns null unless the parent fragment is a HomeFragment2.
     */
    HomeFragment2 getListFragment() {
        return listFragment;
    }

    /**
     * Needs initView to have bound tabBar.
     */
    public void setSearchBarVisible(boolean visible) {
        if (visible) {
            tabBar.setVisibility(View.VISIBLE);
        } else {
            tabBar.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectedFlag selectedFlag) {
        // Only selected == false restores the tab bar. The SelectedFlag(true) that onClick posts
        // reaches this fragment too and is ignored here.
        if (selectedFlag != null && !selectedFlag.selected) {
            tabBar.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnabledFlag enabledFlag) {
        loadOrganization();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleHolder titleHolder) {

    }

    // Shows the clear button only while the search box has text
    private final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!Objects.equals(searchEdit.getText().toString(), s.toString())) {
                searchEdit.setText(s.toString());
            }
            clearButton.setVisibility(TextUtils.isEmpty(searchEdit.getText().toString()) ? View.GONE : View.VISIBLE);
        }
    };
}
