/*
 * Base binding that holds a title TextView and a PullLoadMoreRecyclerView for a list screen; the
 * subclass supplies both from mapBindings and binds no variables.
 */
package com.galronor.kezhiphone.binding;

import android.support.annotation.NonNull;
import android.view.View;

public abstract class RecyclerListBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final hc.library.common.view.recyclerview.PullLoadMoreRecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView titleText;

    protected RecyclerListBinding(Object bindingComponent, View root_, int localFieldCount
        , android.widget.TextView titleText
        , hc.library.common.view.recyclerview.PullLoadMoreRecyclerView recyclerView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
}
