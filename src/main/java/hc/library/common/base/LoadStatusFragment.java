/*
 * Wraps the content layout named by setContentViewId inside a LoadingLayout and returns that
 * wrapper from onCreateView, so status screens can replace the content. The show methods switch
 * the wrapper's status, and its reload action calls onReloadClicked.
 */
package hc.library.common.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weavey.loading.lib.LoadingLayout;

import hc.library.R;

@SuppressLint("ValidFragment")
public abstract class LoadStatusFragment extends BaseFragment {
    private LoadingLayout loadingLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ll = inflater.inflate(setContentViewId(), null);
        // Inflating with container but attachToRoot false gives the wrapper its layout params
        // without adding it; the fragment framework attaches the returned view.
        loadingLayout = (LoadingLayout)inflater.inflate(R.layout.common_loading_parent, container, false);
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

    public void showEmpty() {
        if (loadingLayout != null) {
            loadingLayout.setStatus(1);
        }
    }

    /**
     * Swaps the no-network screen's text for a fixed message and then shows that screen, so an
     * empty result gets the reload action.
     */
    public void showEmptyReload() {
        if (loadingLayout != null) {
            loadingLayout.setNoNetworkText("暂无数据");
        }
        showNoNetwork();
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

    /**
     * Subclasses return the layout resource that is inflated as the content.
     */
    protected abstract int setContentViewId();

    protected void onReloadClicked(View v) {}
}
