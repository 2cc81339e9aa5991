/*
 * Shows one user list screen chosen by the integer "myType" extra that start puts on the Intent.
 * onCreate maps that type to a title, a fragment and the edit button's visibility, then puts the
 * one fragment it created into fragment_container. Editable lists go in currentFragment, which
 * also gets the edit TextView and any non-cancelled activity results; other lists use their own
 * fields. The title bar's more button opens or closes a shared ActionMenuPopup.
 */
package com.galronor.kezhiphone.ui.user.list.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galronor.kezhiphone.app.TitleBar1Activity;
import com.galronor.kezhiphone.ui.user.booklist.ReadTimeListFragment;
import com.galronor.kezhiphone.ui.user.list.BookMarkFragment;
import com.galronor.kezhiphone.ui.user.list.BrowseHistoryFragment;
import com.galronor.kezhiphone.ui.user.list.MyCommentFragment;
import com.galronor.kezhiphone.ui.user.list.MyDownFragment;
import com.galronor.kezhiphone.ui.user.list.MyReadNoteFragment;
import com.galronor.kezhiphone.ui.user.list.PublisherListFragment;
import com.galronor.kezhiphone.ui.user.list.note.NoteListFragment;
import com.galronor.kezhiphone.ui.user.menu.ActionMenuPopup;
import com.galronor.kezhiphone.ui.user.orders.OrderListFragment;

import hc.library.common.utils.ActivityUtils;

import galronor.netsdk.R;

/**
 * 通用的单类列表显示容器
 */
public class MyCommonActivity1 extends TitleBar1Activity {

	/**
	 * The type is stored under "myType", which onCreate reads back; it must match one of the
	 * switch cases there.
	 */
	public static void start(Activity activity, int type) {
		Intent intent = new Intent(activity, MyCommonActivity1.class);
		intent.putExtra("myType", type) ;
		ActivityUtils.start(activity, intent);
	}

	//=======================================================================================
	private long lastTime = 0;

	//=======================================================================================
	private int myType;

	//=======================================================================================
	private ReadTimeListFragment bookFragment;
	private BrowseHistoryFragment browseFragment;
	private OrderListFragment purchasedFragment ;
	private PublisherListFragment favoriteFragment ;
	private NoteListFragment textbookFragment;

	/**
	 * 可编辑列表的Fragment
	 */
	private BaseEditableListFragment currentFragment;

	//=======================================================================================
	private ActionMenuPopup libraryPopupWindow;

	private String filterText = "全部";

	/**
	 * The first call creates and shows the popup; later calls reuse it, showing it if hidden and
	 * dismissing it otherwise.
	 */
	public void creatLibraryPopupWindow(View view) {
		if (null == libraryPopupWindow) {
			libraryPopupWindow = new ActionMenuPopup(getCurrentActivity());
			libraryPopupWindow.setAnimationStyle(R.style.popmenu_animation);
			libraryPopupWindow.showAt(view);
		} else {
			if (libraryPopupWindow.isHide()) {
				libraryPopupWindow.showAt(view);
			} else {
				libraryPopupWindow.dismiss();
			}
		}
	}


	/**
	 * Passed to the title bar by showMoreButton in onCreate, so the more button toggles the popup.
	 */
	public MoreListener moreListener = new MoreListener() {
		@Override
		public void more(View view) {
			creatLibraryPopupWindow(view);
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results stop here, and the others reach only currentFragment, not the
		// non-editable list fragments.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if(null != currentFragment) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		final TextView editView = (TextView) findViewById(R.id.tvEdit) ;
		// A missing extra reads as 0, which matches no case and falls to default.
		myType = getIntent().getIntExtra("myType", 0);
		// Types 5, 3, 16 and 19 create editable fragments and show the edit button; 1, 23 and 9
		// hide it; 24 and 25 leave the button as the layout declares it.
		switch (myType) {
			case 5:
				setTitle("我的书签");
				currentFragment = new BookMarkFragment();
				editView.setVisibility(View.VISIBLE);
				break;

			case 3:
				setTitle("下载管理");
				currentFragment = new MyDownFragment();
				editView.setVisibility(View.VISIBLE);
				break;

			case 16:
				setTitle("我的评论");
				currentFragment = new MyCommentFragment();
				editView.setVisibility(View.VISIBLE);
				break;

			case 1:
				setTitle("浏览足迹");
				browseFragment = new BrowseHistoryFragment();
				editView.setVisibility(View.GONE);
				break;

			case 23:
				setTitle("已购资源");
				purchasedFragment = new OrderListFragment();
				editView.setVisibility(View.GONE);
				break;

			case 24:
				setTitle("我的关注");
				favoriteFragment = new PublisherListFragment();
				break;

			case 25:
				setTitle("我的教材");
				textbookFragment = new NoteListFragment();
				break;

			case 9:
				setTitle("阅读书籍");
				bookFragment = new ReadTimeListFragment();
				editView.setVisibility(View.GONE);
				break;

			case 19:
				setTitle("我的想法");
				currentFragment = new MyReadNoteFragment();
				editView.setVisibility(View.VISIBLE);
				break;

			default:
				break;

		}

		// Each case sets at most one fragment field, so this chain picks the one created; editable
		// types reach the final branch.
		if(null != browseFragment) {
			switchFragment(browseFragment, R.id.fragment_container);
		}
		else if(null != purchasedFragment) {
			switchFragment(purchasedFragment, R.id.fragment_container);
		}
		else if(null != favoriteFragment) {
			switchFragment(favoriteFragment, R.id.fragment_container);
		}
		else if(null != textbookFragment) {
			switchFragment(textbookFragment, R.id.fragment_container);
		}
		else if(null != bookFragment) {
			switchFragment(bookFragment, R.id.fragment_container);
		}
		else {
			// The fragment gets its list type before it is shown and the edit button only after
			// being switched in.
			currentFragment.setListType(myType);
			switchFragment(currentFragment, R.id.fragment_container);
			currentFragment.setEditButton(editView);
		}

		showDefaultBack();
		showMoreButton(moreListener);
		titleBarView.setVisibility(View.GONE);
	}
	
	@Override
	public int getContentViewID() {
		// This layout must contain tvEdit and fragment_container, which onCreate looks up.
		return R.layout.activity_default1;
	}
}
