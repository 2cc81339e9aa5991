/*
 * Fragment base that reports visibility changes through onFragmentVisibleChange, driven by
 * setUserVisibleHint. hasCreateView tracks whether a view exists, and isFragmentVisible holds the
 * last reported state. onViewCreated reports true if the hint is already visible, and
 * setUserVisibleHint reports later changes only while a view exists. The other helpers match
 * BaseFragment, except for a 300 ms click throttle.
 */
package hc.library.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import hc.library.common.utils.ImageUtils;
import hc.library.common.utils.PermissionsUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

public abstract class BaseLazyFragment extends AbstractFragment {


	/**
	 * Last value passed to onFragmentVisibleChange; it lets a hidden hint be reported only after a
	 * visible one.
	 */
	private boolean isFragmentVisible;
	/**
	 * True between onViewCreated and onDestroyView; hints that arrive outside that span are not
	 * reported.
	 */
	private boolean hasCreateView;

	protected abstract void onFragmentVisibleChange(boolean isVisible);

	private void checkFragmentStatus(Fragment fragment) {
		String tag = fragment.getClass().getSimpleName();
		getChildFragmentManager().findFragmentByTag(tag);
	}

	private void initVariable() {
		isFragmentVisible = false;
		hasCreateView = false;
	}

	/**
	 * @return use this method to get activity object
	 */

	@SuppressWarnings("unchecked")
	protected <T extends BaseActivity> T getBaseActivity() {
		return (T) getActivity();
	}

	protected Observable<Object> getFilterClickEvent(@Nonnull View view) {
		// Uses a 300 ms throttle, shorter than the 2000 ms in BaseFragment and BaseActivity.
		return RxView.clicks(view)
				.throttleFirst(300, TimeUnit.MILLISECONDS)
				.compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread());
	}


	protected void switchFragment(Fragment target, int containerId) {
		if (getCurrentActivity() != null) {
			getChildFragmentManager()
					.beginTransaction()
					.replace(containerId, target, target.getClass().getSimpleName())
					.commitAllowingStateLoss();
		}
	}




	protected void requestWritePermission(Consumer<Boolean> consumer) {
		PermissionsUtils.checkWriteStoragePermissions(getActivity(), consumer);
	}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resets both flags, so the first visible report depends only on onViewCreated and later
		// hints.
		initVariable();
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		hasCreateView = true;
		// Covers a visible hint set before the view existed, which setUserVisibleHint skipped.
		if (getUserVisibleHint()) {
			onFragmentVisibleChange(true);
			isFragmentVisible = true;

		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		hasCreateView = false;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// With no view, the call is ignored; a visible hint is picked up later by onViewCreated.
		if (!hasCreateView) {
			return;
		}
		// Visible hints are reported every time, even when already visible, while a hidden hint is
		// reported only after a visible one. For example, hints true, false, false give callbacks
		// true then false.
		if (isVisibleToUser) {

			onFragmentVisibleChange(isVisibleToUser);
			isFragmentVisible = isVisibleToUser;
			return;
		}
		if (isFragmentVisible) {
			onFragmentVisibleChange(isVisibleToUser);
			isFragmentVisible = isVisibleToUser;
			return;
		}
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(View v, int id) {
		return (T) v.findViewById(id);
	}

	public TextView getTextView(View v, int id) {
		TextView text = (TextView) v.findViewById(id);
		if (text != null) {
			ImageUtils.updateCompoundDrawablesLeft(text);
		}
		return text;
	}
	protected void requestWritePermission() {
		PermissionsUtils.checkWriteStoragePermissions(getActivity(), new Consumer<Boolean>() {
			@Override
			public void accept(Boolean granted) {
				if (granted) {
					doSomething();

				} else {
					doFailSomething();
				}
			}
		});
	}

	public void doSomething() {

	}
	public void doFailSomething() {

	}
	/**
	 * The same ten sample strings as BaseFragment.getList.
	 */
	protected List<String> getList() {
		List<String> list = new ArrayList<>();
		for (int i = 0; i < 10; i++) {
			if (i < 5) {
				list.add("数" + i);
			}else{
				list.add("测试数据"+i);
			}


		}
		return list;
	}
}
