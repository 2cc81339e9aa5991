/*
 * Shared activity base that wires common behaviour into the lifecycle. onCreate obtains the
 * UMShareAPI instance, and onActivityResult later forwards every result to it. onResume and
 * onPause attach and detach the floating region and floating view while isShowFloating is set, and
 * getResources forces a default configuration so the system font scale is ignored. The rest are
 * helpers: fragment replacement tagged by class name, right-hand drawers, loading animations,
 * throttled click streams bound to DESTROY, and write-permission requests that call doSomething or
 * doFailSomething.
 */
package hc.library.common.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mm.opensdk.utils.Log;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.socialize.UMShareAPI;

import hc.library.R;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.EventListenerUtils;
import hc.library.common.utils.ImageUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.view.floatRegion.FloatingRegionUtil;
import hc.library.common.view.floatView.FloatingView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

public abstract class BaseActivity extends AbstractActivity {
	
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
	 */
	protected Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Static, so one value is shared by every activity; onActivityResult sets it to true when
	 * request code 100 comes back, whatever the resultCode.
	 */
	public static boolean floatingWindowPermissions;
	public UMShareAPI api;
	public boolean isShowFloating=true;

	private void checkFragmentStatus(Fragment fragment) {
		String tag = fragment.getClass().getSimpleName();
		getSupportFragmentManager().findFragmentByTag(tag);
	}


	/**
	 * Looks up the view and attaches a new EventListenerUtils listener built with this activity;
	 * the generic cast is unchecked, and an id not in the layout gives a NullPointerException at
	 * setOnClickListener.
	 */
	public <T extends View> T findClickView(int viewId) {
		
		final T view = findViewById(viewId);
		view.setOnClickListener(new EventListenerUtils(this));
		return view;
	}

	
	/**
	 * requestWindowFeature has to run before the content view is set, so call this early in
	 * onCreate; it then sets the fullscreen window flag.
	 */
	public static void hideStatusBar(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}


	
	public static void stopAnimation(ImageView imageView) {

		
		if (imageView == null) {
			return;
		}
		// Assumes the image drawable is an AnimationDrawable; any other drawable type throws
		// ClassCastException, while a missing drawable just returns.
		AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
		
		if (anim == null) {
			return;
		}
		anim.stop();

	}

	public void startAnimation(ImageView imageView) {
		if (imageView == null) {
			return;
		}
		// Replaces whatever image was set with the loading animation, then starts it;
		// stopAnimation only stops it and leaves that drawable in place.
		imageView.setImageResource(R.drawable.loading_anim);
		AnimationDrawable anim = (AnimationDrawable) imageView.getDrawable();
		if (anim == null) {
			return;
		}
		anim.start();
	}

	/**
	 * Only the right-hand drawer is checked; returns true only if it was open and a close was
	 * issued.
	 */
	public boolean closeDrawers(DrawerLayout drawer) {
		if (drawer.isDrawerOpen(Gravity.RIGHT)) {

			drawer.closeDrawers();

			return true;
		}
		return false;
	}

	/**
	 * Mirror of closeDrawers: opens the right-hand drawer and returns true only if it was closed.
	 */
	public boolean openDrawers(DrawerLayout drawer) {
		if (!drawer.isDrawerOpen(Gravity.RIGHT)) {

			drawer.openDrawer(Gravity.RIGHT);
			return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// The back-stack count is read before super.onBackPressed pops an entry. If there was an
		// entry, only the pop happens; otherwise the activity finishes and plays the ActivityUtils
		// exit animation.
		boolean hasBackStack = getSupportFragmentManager().getBackStackEntryCount() > 0;
		super.onBackPressed();
		if (hasBackStack) {
			return;
		}
		finish();
		ActivityUtils.startOutAnim(this);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 100 is matched, and it marks floatingWindowPermissions true without
		// looking at resultCode.
		switch (requestCode) {
			case 100:
				BaseActivity.floatingWindowPermissions =true;
		}


		// Every result, code 100 included, is also passed to the share API, which relies on
		// onCreate having set api.
		api.onActivityResult(requestCode, resultCode, data);
	}

	
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched with the application context; onActivityResult depends on this assignment having
		// run.
		api = UMShareAPI.get(getApplicationContext());
		setStatusTextColor(true,this);
	}
	
	
	/**
	 * Does nothing when getCurrentActivity or target is null. Otherwise it removes target with a
	 * plain commit, which must happen before the activity saves its state.
	 */
	protected void releaseFragment(Fragment target) {
		if (getCurrentActivity() != null && target != null) {

			checkFragmentStatus(target);
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.remove(target);
			transaction.commit();
		}
	}
	/**
	 * Routes the write-storage permission outcome to doSomething or doFailSomething, which do
	 * nothing unless a subclass overrides them.
	 */
	protected void requestWritePermission() {
		PermissionsUtils.checkWriteStoragePermissions(this, new Consumer<Boolean>() {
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
	protected void requestWritePermission(Consumer<Boolean> consumer) {
		PermissionsUtils.checkWriteStoragePermissions(this, consumer);
	}


	/**
	 * Replaces the container's content and tags it with the target's simple class name, without a
	 * back-stack entry, so Back does not return to the previous fragment.
	 */
	protected void switchFragment(Fragment target, int containerId) {
		if (getCurrentActivity() != null && target != null) {
			checkFragmentStatus(target);
			getSupportFragmentManager().beginTransaction()
					.replace(containerId, target, target.getClass().getSimpleName()).commit();
		}
	}
	
	/**
	 * Same replace and tag, but recorded on the back stack, so onBackPressed pops it instead of
	 * finishing the activity.
	 */
	protected void switchFragmentToStack(Fragment target, int containerId) {
		if (getCurrentActivity() != null && target != null) {
			checkFragmentStatus(target);
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(containerId, target, target.getClass()
					.getSimpleName());
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}
	
	
	/**
	 * isShowStack true adds the transaction to the back stack; false calls disallowAddToBackStack,
	 * after which addToBackStack on this transaction would throw.
	 */
	protected void switchFragment(Fragment target, int containerId,
                                  boolean isShowStack) {
		if (getCurrentActivity() != null && target != null) {
			checkFragmentStatus(target);
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.replace(containerId, target, target.getClass().getSimpleName());

			if (isShowStack) {
				transaction.addToBackStack(null);
			} else {
				transaction.disallowAddToBackStack();
			}

			transaction.commit();
		}
	}
	
	/**
	 * Every call resets the shared Resources to a default Configuration (font scale 1, other
	 * fields at their defaults), so sp and dp sizes ignore the system font setting; the returned
	 * object is the one that was reset.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		// 防止部分手机改变字体大小 （只要用到dp，sp都会变大小）
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Calling getResources re-applies the default configuration whenever the incoming font
		// scale differs from 1.
		if (newConfig.fontScale != 1)
			getResources();
		super.onConfigurationChanged(newConfig);
	}
	public void onMyClick(View v) {
		
	}

	/**
	 * Lets only the first click of each 2000 ms window through, stops when the activity reaches
	 * DESTROY, and delivers on the main thread; getFilterClickEventAndTime takes the window length
	 * as ms.
	 */
	protected Observable<Object> getFilterClickEvent(@Nonnull View view) {
		return RxView.clicks(view)
				.throttleFirst(2000, TimeUnit.MILLISECONDS)
				.compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread());
	}

	protected Observable<Object> getFilterClickEventAndTime(@Nonnull View view, long ms) {
		return RxView.clicks(view)
				.throttleFirst(ms, TimeUnit.MILLISECONDS)
				.compose(this.<Object>bindUntilEvent(ActivityEvent.DESTROY))
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Returns true when Build.DEVICE matches, case-insensitively, one entry in a fixed set of
	 * device codenames; two of the entries also require a matching Build.MANUFACTURER.
	 */
	protected boolean isStrangePhone() {
		String model = android.os.Build.DEVICE;
		if ("mx5".equalsIgnoreCase(model)
				|| "Redmi Note2".equalsIgnoreCase(model)
				|| "Z00A_1".equalsIgnoreCase(model)
				|| "hwH60-L02".equalsIgnoreCase(model)
				|| "hermes".equalsIgnoreCase(model)
				|| ("V4".equalsIgnoreCase(model) && "Meitu".equalsIgnoreCase(android.os.Build.MANUFACTURER))
				|| ("m1metal".equalsIgnoreCase(model) && "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER))
				)
			return true;
		else
			return false;

	}

	/**
	 * Casts the found view to TextView and refreshes its left compound drawable through
	 * ImageUtils; returns null when the id is absent.
	 */
	public TextView getTextView(int id) {

		TextView text = (TextView) this.findViewById(id);
		if (text != null) {
			ImageUtils.updateCompoundDrawablesLeft(text);
		}
		return text;
	}

	public TextView getTextView(View v, int id) {
		TextView text = (TextView) v.findViewById(id);
		if (text != null) {
			ImageUtils.updateCompoundDrawablesLeft(text);
		}
		return text;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * isShowFloating is read here and again in onResume, so attach and detach stay paired only if
	 * it keeps the same value between the two.
	 */
	@Override
	protected void onPause() {
		super.onPause();
			if (isShowFloating){
				FloatingRegionUtil.get().detach(this);
				FloatingView.get().detach(this);
			}

	}
	@Override
	protected void onStop() {
		super.onStop();
		Log.e("BaseActivity","onStop");
	}
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("BaseActivity","onResume");

			// The region is attached and then add is called, and only after that is the floating
			// view attached.
			if (isShowFloating){
				FloatingRegionUtil.get().attach(this);
				FloatingRegionUtil.get().add();
				FloatingView.get().attach(this);
			}

	}
}
