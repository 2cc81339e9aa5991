/*
 * Hosts four child pages in a non-swipeable pager and switches them from four bottom-bar tabs,
 * keeping the page, the tab highlight and the shared currentTab index in step. The binding is
 * inflated in onCreateView, and onActivityCreated then wires the pager, its adapter and the tab
 * click handlers. Tab clicks and incoming EventBus events both read and write currentTab. The bus
 * is registered in onCreate and unregistered in onDestroy. The first visit to the Mine tab also
 * asks the server for an app upgrade and may force an upgrade, show a dialog or request storage
 * permissions first.
 */
package com.galronor.kezhiphone.ui;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.AppContext;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.app.StoragePaths;
import com.galronor.kezhiphone.binding.FragmentHome2Binding;
import com.galronor.kezhiphone.base.events.HomeTabClickEvent;
import com.galronor.kezhiphone.base.events.RefreshEvent;
import com.galronor.kezhiphone.base.events.SelectHomeTabEvent;
import com.galronor.kezhiphone.base.events.ExpandedFlag;
import com.galronor.kezhiphone.base.events.LoadingFlag;
import com.galronor.kezhiphone.base.events.VisibleFlag;
import com.galronor.kezhiphone.base.events.CheckedFlag;
import com.galronor.kezhiphone.base.events.ResumeEvent;
import com.galronor.kezhiphone.module.bean.UpgradeInfo;
import com.galronor.kezhiphone.ui.dialogs.CameraPermissionDialog;
import com.galronor.kezhiphone.ui.dialogs.UpgradeDialog;
import com.galronor.kezhiphone.ui.ask.AskFragment;
import com.galronor.kezhiphone.ui.integral.placeholder.IntegralPlaceholder;
import com.galronor.kezhiphone.ui.user.edit.ApiResult;
import com.galronor.kezhiphone.ui.user.events.ShelfShownEvent;
import com.galronor.kezhiphone.ui.user.list.MyShelfFragment;
import com.galronor.kezhiphone.ui.user.login.LoginActivity;
import com.galronor.kezhiphone.ui.user.modify.ModifyUserInfoActivity;
import com.galronor.kezhiphone.utils.PermissionRequester;
import com.lzy.okgo.callback.StringCallback;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.AppUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.SPUtils;
import hc.library.common.utils.StringUtils;
import hc.library.common.utils.ToastUtil;
import hc.library.common.view.viewpage.ForbidSlideViewPage;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

import galronor.netsdk.BaseResponse;
import galronor.netsdk.ParseUtils;
import galronor.netsdk.model.Upgrade;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment2 extends BaseFragment {

	/**
	 * Set in onCreateView; every handler and event subscriber below reads views through it.
	 */
	private FragmentHome2Binding binding;
	ForbidSlideViewPage viewPager;
	/**
	 * Holds values 0 to 3 for the pager page, or 4 when the home page is shown but the CheckedFlag
	 * handler has turned the home tab highlight off.
	 */
	int currentTab = 0;
	
	/**
	 * Runs once from onActivityCreated, after viewPager is assigned, because each handler calls
	 * setCurrentItem on it.
	 */
	private void initEvent() {

		getFilterClickEvent(binding.tabHome).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				currentTab = 0;
				viewPager.setCurrentItem(currentTab);
				EventBus.getDefault().post(new HomeTabClickEvent());
				EventBus.getDefault().post(new VisibleFlag(true));
				HomeFragment2.this.updateTabSelection();
			}
		});

		getFilterClickEvent(binding.tabAsk).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				currentTab = 1;
				viewPager.setCurrentItem(currentTab);
				EventBus.getDefault().post(new VisibleFlag(false));
				HomeFragment2.this.updateTabSelection();
			}
		});

		getFilterClickEvent(binding.tabShelf).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				// Without a running session the Shelf tab opens login, and currentTab, the page
				// and the highlights stay as they were.
				if (!GlobalState.isRunning) {
					LoginActivity.start(getActivity());
					return;
				}
				currentTab = 2;
				viewPager.setCurrentItem(currentTab);
				HomeFragment2.this.updateTabSelection();
				EventBus.getDefault().post(new ShelfShownEvent());
				EventBus.getDefault().post(new VisibleFlag(false));
			}
		});

		getFilterClickEvent(binding.tabMine).subscribe(new Consumer<Object>() {
			@Override
			public void accept(Object o) throws Exception {
				currentTab = 3;
				viewPager.setCurrentItem(currentTab);
				HomeFragment2.this.updateTabSelection();
				EventBus.getDefault().post(new VisibleFlag(false));
				// The upgrade check runs on every Mine click until a server response clears
				// needUpgradeCheck.
				if (needUpgradeCheck) {
					checkUpgrade();
				}
			}
		});

	}

	/**
	 * For currentTab 0 to 3 exactly one tab is highlighted; for 4 none are.
	 */
	private void updateTabSelection() {
		binding.tabHome.setSelected(currentTab == 0);
		binding.tabAsk.setSelected(currentTab == 1);
		binding.tabShelf.setSelected(currentTab == 2);
		binding.tabMine.setSelected(currentTab == 3);
	}

	public static HomeFragment2 newInstance() {
		HomeFragment2 fragment = new HomeFragment2();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 是否需要更新，只更新一次
	 */
	private boolean needUpgradeCheck = true;

	/**
	 * Sends the upgrade request and handles the reply in onSuccess. It acts only on a successful
	 * reply with a nonzero versionNumber and a non-empty version string, and only when the
	 * installed versionCode is lower. An enforced upgrade opens a separate screen. Otherwise a
	 * dialog is shown once per remote version, after storage permissions are held.
	 */
	private void checkUpgrade(){
		StringCallback callback = new StringCallback() {
			@Override
			public void onSuccess(String s, Call call, Response response) {
				// Cleared before the body is checked, so even an empty or unsuccessful reply stops
				// further checks for this fragment instance.
				needUpgradeCheck = false;
				if (TextUtils.isEmpty(s) || !response.isSuccessful()) {
					ToastUtil.showShortToast(getCurrentActivity(), "获取信息失败");
					return;
				}
				BaseResponse<Upgrade> baseResponse = ParseUtils.fromJson(s,
						new TypeToken<BaseResponse<Upgrade>>() {
						}.getType());
				if (baseResponse != null && baseResponse.isSuccess() &&
						baseResponse.getData() != null
						&& baseResponse.getData().getVersionNumber() != 0
						&& !StringUtils.isEmpty(baseResponse.getData().getVersion())) {
					final UpgradeInfo upgradeInfo = UpgradeInfo.fromUpgrade(
							baseResponse.getData()
					);
					// Skips all UI work if the host activity is already finishing.
					if (getCurrentActivity().isFinishing()) return;
					// For example, installed versionCode 12 and remote versionNumber 13 continues.
					// A remote number of 12 or lower ends the handler silently.
					if (AppUtils.getAppInfo(getCurrentActivity()).versionCode
							< upgradeInfo.getVersionNumber()) {
						//强制更新
						if (upgradeInfo.getIsEnforced() == 1) {
							// The enforced path sets the global flag, prepares storage directories
							// and opens ModifyUserInfoActivity with result code 15 instead of
							// showing the dialog.
							GlobalState.isForceUpgrade = true;
							StoragePaths.initDirs(AppContext.instance);
							ApiResult result = ApiResult.create();
							result.setCode(15);
							ModifyUserInfoActivity.start(
										getCurrentActivity(), result
							);
							return;
						}

						//只更新一次
						if (SPUtils.getInt(getCurrentActivity(),
								StoragePaths.showUpdateAppKey, 0)
								== upgradeInfo.getVersionNumber()) {
							// The stored int is compared with the remote version number, and a
							// match suppresses the dialog; this class only reads that key.
							return;
						}

						if (PermissionsUtils.checkReadWriteStoragePermissions(getCurrentActivity())) {
							GlobalState.isForceUpgrade = false;
							UpgradeDialog dialog = new UpgradeDialog(getCurrentActivity(),
									R.style.UpgradeDialog);
							dialog.setUpgradeInfo(upgradeInfo);
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
						} else {
							// Requests both storage permissions with request code 1. When they are
							// granted, the same dialog as above is shown.
							PermissionRequester.requestPermissions(
									getCurrentActivity(),
									GlobalState.storagePermissionKey,
									new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE
											, Manifest.permission.READ_EXTERNAL_STORAGE},
									1,
									null,
									new Consumer<Boolean>() {
										@Override
										public void accept(@NonNull Boolean aBoolean) throws Exception {
											if (aBoolean) {
												GlobalState.isForceUpgrade = false;
												UpgradeDialog dialog = new UpgradeDialog(getCurrentActivity(),
														R.style.UpgradeDialog);
												dialog.setUpgradeInfo(upgradeInfo);
												dialog.setCanceledOnTouchOutside(false);
												dialog.show();
											} else {
												// On denial, a true flag is stored under the storage
												// permission key and the permission explanation
												// dialog is shown.
												SPUtils.putBoolean(getCurrentActivity(),
														GlobalState.storagePermissionKey, true);
												new CameraPermissionDialog(getCurrentActivity(), 1).show();
											}
										}
									}
							);
						}

					}
				}

			}
		};
		Upgrade.upgradeCheck(this, "4", callback);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		viewPager = binding.viewPager;
		// A limit of 4 covers all neighbours of any of the four pages, so no page is destroyed
		// when tabs switch.
		viewPager.setOffscreenPageLimit(4);
		TabAdapter adapter = new TabAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);

		initEvent();
		// Applies the highlight for currentTab, which may already have been restored from saved
		// state.
		updateTabSelection();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WeakReference<HomeFragment2> weakReference = new WeakReference<>(this);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home2, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe
	public void onEventMainThread(CheckedFlag checkedFlag) {
		if (checkedFlag == null) {
			return;
		}
		// Only reacts while the home page is active (0, or 4 meaning home with its highlight off);
		// other tabs ignore the flag.
		if (currentTab != 0 && currentTab != 4) return;
		if (checkedFlag.checked) {
			currentTab = 0;
			binding.tabHome.setSelected(true);
		}else {
			currentTab = 4;
			binding.tabHome.setSelected(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume broadcasts resume and refresh events to subscribers, then re-syncs the
		// highlights with currentTab.
		EventBus.getDefault().post(new ResumeEvent());
		EventBus.getDefault().post(new RefreshEvent());
		updateTabSelection();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Restored in onViewStateRestored under the same key, before onResume re-applies the
		// highlights.
		outState.putInt("inputCon", currentTab);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			currentTab = savedInstanceState.getInt("inputCon");
		}
	}

	public void setBarVisible(boolean visible) {
		if (!visible) {
			binding.bottomBar.setVisibility(View.GONE);
		} else {
			binding.bottomBar.setVisibility(View.VISIBLE);
		}
	}

	@Subscribe
	public void onEventMainThread(SelectHomeTabEvent event) {
		if (event == null) {
			return;
		}
		// Sets the index and the home highlight only; the pager page and the other tab highlights
		// are left untouched.
		currentTab = 0;
		binding.tabHome.setSelected(true);
	}

	@Subscribe
	public void onEventMainThread(LoadingFlag loadingFlag) {
		if (loadingFlag == null) {
			return;
		}
		// Loading state hides or shows the bottom bar only while the Shelf tab is current.
		if (currentTab != 2) return;
		if (loadingFlag.loading) {
			binding.bottomBar.setVisibility(View.GONE);
		} else {
			binding.bottomBar.setVisibility(View.VISIBLE);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ExpandedFlag event){
		if (event == null) {
			return;
		}
		if (event.expanded) {
			// An expanded state shows the tip view only when the Shelf tab is not highlighted;
			// collapsing always hides it.
			if (!binding.tabShelf.isSelected()) {
				binding.tipView.setVisibility(View.VISIBLE);
			}
		} else {
			binding.tipView.setVisibility(View.GONE);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(IntegralPlaceholder event) {
		if (event == null) {
			return;
		}
		// Clicking the home tab routes through its click handler, so the page, index, highlights
		// and events all update as for a user tap.
		binding.tabHome.performClick();
	}

	/**
	 * Creates its four pages once in the constructor; array index i is the page for currentTab i.
	 */
	private class TabAdapter extends FragmentPagerAdapter {

		private Fragment[] fragments = new Fragment[4];

		public TabAdapter(FragmentManager fm) {
			super(fm);
			fragments[0] = HomeFragment.newInstance();
			fragments[1] = new AskFragment();
			fragments[2] = new MyShelfFragment();
			fragments[3] = new UserFragment();
		}

		@Override
		public int getCount() {
			return fragments.length;
		}

		@Override
		public Fragment getItem(int i) {
			return fragments[i];
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Pages have no titles.
			return null;
		}

	}

}
