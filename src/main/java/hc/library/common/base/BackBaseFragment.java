/*
 * Requires the hosting activity to implement IFragmentBackPressedCallback, and throws
 * ClassCastException in onCreate if it does not. It then registers itself through
 * setSelectedFragment on each onStart, and subclasses supply onBackPressed.
 */
package hc.library.common.base;

import android.os.Bundle;

import hc.library.common.callback.IFragmentBackPressedCallback;

public abstract class BackBaseFragment extends BaseFragment {
	protected IFragmentBackPressedCallback iFragmentBackPressedCallback;


	public abstract boolean onBackPressed();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (! (getActivity() instanceof IFragmentBackPressedCallback)) {
			throw new ClassCastException("Hosting Activity must implement IFragmentBackPressedCallback");
		} else {
			iFragmentBackPressedCallback = (IFragmentBackPressedCallback) getActivity();
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		iFragmentBackPressedCallback.setSelectedFragment(this);
	}
}
