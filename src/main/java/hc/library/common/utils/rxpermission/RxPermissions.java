/*
 * Wraps Android runtime permission requests in an RxJava Observable. request() checks each
 * permission and returns an immediate true when none is missing. Otherwise it routes the missing
 * permissions through a headless, retained Fragment, which is found or added under TAG. That
 * Fragment calls requestPermissions, and when the result arrives it emits whether everything was
 * granted on the oldest pending PublishSubject, then completes it. Results are matched to subjects
 * by request order, not by permission list.
 */
package hc.library.common.utils.rxpermission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * 以 Observable 的方式申请运行时权限：全部已授予时立即发出 true，否则弹出系统申请框，
 * 用户选择后发出是否全部授予。
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";
    /**
     * All requests share one request code, so their results are told apart only by queue order.
     */
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * 申请一组权限，发出一个值：全部授予为 true
     */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            // A null or empty list counts as granted without asking.
            return Observable.just(true);
        }
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        if (activity == null || activity.isFinishing()) {
            // A missing or finishing Activity cannot show the dialog, so false is emitted.
            return Observable.just(false);
        }
        RxPermissionsFragment fragment = getFragment();
        PublishSubject<Boolean> subject = PublishSubject.create();
        fragment.request(missing.toArray(new String[0]), subject);
        // A PublishSubject does not replay its values. A subscriber that arrives after the result
        // sees only the completion.
        return subject;
    }

    public boolean isGranted(String permission) {
        // Below Android 6.0, permissions are granted at install time, so every permission counts
        // as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (activity != null && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED);
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            // executePendingTransactions attaches the fragment right away, before
            // requestPermissions is called on it.
            fm.executePendingTransactions();
        }
        return fragment;
    }

    /**
     * 无界面的 Fragment，负责发起申请并接收结果
     */
    public static class RxPermissionsFragment extends Fragment {

        private final List<PublishSubject<Boolean>> pending = new ArrayList<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining the instance keeps the pending queue alive across configuration changes
            // such as rotation.
            setRetainInstance(true);
        }

        void request(String[] permissions, PublishSubject<Boolean> subject) {
            pending.add(subject);
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending.isEmpty()) {
                return;
            }
            // An empty grantResults array, which the platform delivers when the request is
            // interrupted, counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The oldest pending subject receives the result, first in, first out.
            PublishSubject<Boolean> subject = pending.remove(0);
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
