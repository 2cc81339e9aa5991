/*
 * Binds PreciseAskFragment's list field to the view found by id in the inflated layout, failing if
 * that view is absent or has another type. unbind clears the field and the stored target. A second
 * call throws IllegalStateException because the target is already null by then.
 */
package com.galronor.kezhiphone.ui.ask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galronor.kezhiphone.R;

import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

public class PreciseAskFragment_ViewBinding implements Unbinder {

    private PreciseAskFragment target;

    @UiThread
    public PreciseAskFragment_ViewBinding(PreciseAskFragment target, View source) {
        this.target = target;
        target.preciseAskList = Utils.findRequiredViewAsType(source, R.id.precise_ask_list, "field 'preciseAskList'", PullLoadMoreRecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PreciseAskFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.preciseAskList = null;
    }
}
