/*
 * Fragment base that mirrors the BaseActivity helpers. It provides throttled click streams bound
 * to DESTROY, child-fragment replacement tagged by class name, write-permission requests routed to
 * doSomething or doFailSomething, and circular avatar loading through Glide. onViewCreated hands
 * the root view to baseInitView, an empty hook for view setup. It implements TextWatcher with
 * empty callbacks, so an instance can be added as a listener and only the needed callbacks
 * overridden. It also holds a title with a placeholder fallback.
 */
package hc.library.common.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import hc.library.R;
import hc.library.common.utils.ImageUtils;
import hc.library.common.utils.PermissionsUtils;
import hc.library.common.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public abstract class BaseFragment extends AbstractFragment implements TextWatcher{

    private String title;
    /**
     * Main-looper handler, so posted runnables run on the UI thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());


    private void checkFragmentStatus(Fragment fragment) {
        String tag = fragment.getClass().getSimpleName();
        getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * @return use this method to get activity object
     */
    @SuppressWarnings("unchecked")
    protected <T extends BaseActivity> T getBaseActivity() {
        // Unchecked cast to whatever T the caller picks: a wrong type fails with
        // ClassCastException at the call site, and the result is null while the fragment is
        // detached.
        return (T) getActivity();
    }

    /**
     * Lets only the first click of each 2000 ms window through, completes at
     * FragmentEvent.DESTROY, and observes on the main thread; the overload takes the window in
     * milliseconds.
     */
    protected Observable<Object> getFilterClickEvent(@Nonnull View view) {
        return RxView.clicks(view)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread());
    }
    protected Observable<Object> getFilterClickEvent(@Nonnull View view,int millSecond) {
        return RxView.clicks(view)
                .throttleFirst(millSecond, TimeUnit.MILLISECONDS)
                .compose(this.<Object>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected void requestWritePermission(Consumer<Boolean> consumer) {
        // Passes the host activity, so call this only while the fragment is attached.
        PermissionsUtils.checkWriteStoragePermissions(getActivity(), consumer);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the view, then passes the same root view to
        // baseInitView, which does nothing unless overridden.
        baseInitView(view);
    }

    public void baseInitView(View view) {



    }


    @SuppressWarnings("unchecked")
    public <T extends View> T getView(View v, int id) {
        // Unchecked generic cast of v.findViewById; returns null when the id is not under v.
        return (T) v.findViewById(id);
    }


    public TextView getTextView(View v, int id) {
        // Casts to TextView and refreshes the left compound drawable through ImageUtils; returns
        // null when the id is absent.
        TextView text = (TextView) v.findViewById(id);
        if (text != null) {
            ImageUtils.updateCompoundDrawablesLeft(text);
        }
        return text;
    }

    public void setUserFace(ImageView iv, String userFaceid) {
        // Skipped when getCurrentActivity or iv is null. Otherwise Glide loads userFaceid cropped
        // to a circle, shows R.mipmap.person_info_image on error, and cross-fades over 500 ms.
        if (getCurrentActivity() != null && iv != null) {
            RequestOptions options = new RequestOptions()
                    .transform(new CropCircleTransformation())
                    .error(R.mipmap.person_info_image)
                    .fitCenter();
            Glide.with(getCurrentActivity())
                    .load(userFaceid).apply(options)
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .into(iv);
        }
    }

    public void setUserFace(ImageView iv, String userFaceid, int errorFace) {
        // Same circular crop and 500 ms cross-fade, but with the caller's error drawable and no
        // fitCenter.
        if (getCurrentActivity() != null && iv != null) {
            RequestOptions options = new RequestOptions()
                    .transform(new CropCircleTransformation())
                    .error(errorFace);
            Glide.with(getCurrentActivity())
                    .load(userFaceid)
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .apply(options)
                    .into(iv);
        }

    }


    public void switchFragment(Fragment target, int containerId) {
        // Uses the child fragment manager with the class-name tag, so target must be non-null.
        // commitAllowingStateLoss lets this run after state is saved, but the change can then be
        // lost on restore.
        if (getCurrentActivity() != null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(containerId, target, target.getClass().getSimpleName())
                    .commitAllowingStateLoss();
        }
    }


    public String getMutilTitle() {
        // Falls back to a fixed placeholder string whenever StringUtils.isEmpty reports the title
        // empty.
        if (StringUtils.isEmpty(title)) {
            return "无标题";
        }
        return title;
    }


    public void setMutilTitle(String title) {
        this.title = title;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Empty outcome hooks for requestWritePermission; a subclass overrides them to react.
     */
    public void doSomething() {

    }
    public void doFailSomething() {

    }

    public void closeDrawers() {

    }

    protected List<String> getList() {
        // Builds ten fixed sample strings: indices 0 to 4 use one prefix, 5 to 9 another, each
        // followed by its index, so the last entry is the second prefix plus 9.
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

    protected void requestWritePermission() {
        // A granted result calls doSomething and a refused result calls doFailSomething; both are
        // no-ops here.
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

}
