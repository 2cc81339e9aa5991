/*
 * Holds four TextView references for a data-bound layout, which a subclass constructor hands in
 * after looking the views up; the base ViewDataBinding keeps the root view and the binding
 * component.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class AbstractFourTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;

    protected AbstractFourTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so the views chosen here stay fixed for the binding's whole life;
        // which looked-up view lands in which slot depends only on the order the subclass passes
        // them.
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
