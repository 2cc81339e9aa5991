/*
 * Connects AweekHotAskFrament's list and placeholder fields to views found by id in the inflated
 * layout, failing if either view is missing or has another type. unbind nulls both fields and
 * drops the target, so a second call throws IllegalStateException.
 */
package com.galronor.kezhiphone.ui.ask;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galronor.kezhiphone.R;

import hc.library.common.view.recyclerview.PullLoadMoreRecyclerView;

public class AweekHotAskFrament_ViewBinding implements Unbinder {

    private AweekHotAskFrament target;

    @UiThread
    public AweekHotAskFrament_ViewBinding(AweekHotAskFrament target, View source) {
        this.target = target;
        target.aweekAskList = Utils.findRequiredViewAsType(source, R.id.aweek_ask_list, "field 'aweekAskList'", PullLoadMoreRecyclerView.class);
        target.noResearchResult = Utils.findRequiredViewAsType(source, R.id.no_research_result, "field 'noResearchResult'", RelativeLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AweekHotAskFrament target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind is detected by the null check above.
        this.target = null;

        target.aweekAskList = null;
        target.noResearchResult = null;
    }
}
