/*
 * Declares the abstract binding for a table-of-contents row. It holds final references to the
 * cover image, content layout, arrow image and title text, and a bindable TOCTree that a subclass
 * fills through setTree.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.geometerplus.fbreader.bookmodel.TOCTree;

public abstract class TocItemBinding extends android.databinding.ViewDataBinding  {

    /**
     * TocTitleBinding reads this field in executeBindings and shows a null tree as an empty title.
     */
    @Bindable
    protected TOCTree mTree;
        @NonNull
        public final ImageView coverImage;
        @NonNull
        public final LinearLayout contentLayout;
        @NonNull
        public final ImageView arrowImage;
        @NonNull
        public final TextView titleText;
    /**
     * The views are stored in this parameter order, which each subclass's casts must follow.
     */
    protected TocItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView coverImage, LinearLayout contentLayout, ImageView arrowImage
        , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.arrowImage = arrowImage;
        this.titleText = titleText;
    }
    public abstract void setTree(@Nullable TOCTree tree);

}
