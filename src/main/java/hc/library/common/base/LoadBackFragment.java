/*
 * Wraps a subclass's content layout in a LoadingLayout so the fragment can switch between its
 * content and status screens. onCreateView places the content inside the wrapper's first child and
 * returns the wrapper. The show methods then set the wrapper's status, and a reload tap is
 * forwarded to onReloadClicked.
 */
package hc.library.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weavey.loading.lib.LoadingLayout;

import hc.library.R;

public abstract class LoadBackFragment extends BackBaseFragment {

    private LoadingLayout loadingLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ll = inflater.inflate(setContentViewId(), null);
        loadingLayout = (LoadingLayout)inflater.inflate(R.layout.common_loading_parent, container, false);
        // The wrapper's first child must be a ViewGroup to hold the content; if the wrapper has no
        // children, the bare content is returned instead.
        if (loadingLayout != null && loadingLayout.getChildCount() > 0) {
            ViewGroup loadView = (ViewGroup) loadingLayout.getChildAt(0);
            if (loadView != null) {
                loadView.addView(ll);
                loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        onReloadClicked(v);
                    }
                });
                return loadingLayout;//返回LoadingLayout
            }
        }
        return ll;
    }

    /**
     * Each show method does nothing while loadingLayout is null, as before onCreateView has run.
     */
    public void showEmpty() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(1);
        }
    }

    public void showError() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(2);
        }
    }

    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(4);
        }
    }

    public void showNoNetwork() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(3);
        }
    }

    public void showSuccess() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(0);
        }
    }

    protected abstract int setContentViewId();

    /**
     * Does nothing by default; subclasses override it to react to the reload tap.
     */
    protected void onReloadClicked(View v) {}
}
