/*
 * Declares the abstract binding for a comment input layout. It holds final references to the icon,
 * text input, hint, rating bar, score and count views, which a concrete subclass supplies.
 */
package com.galronor.kezhiphone.binding;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hc.library.common.view.ratingbar.RatingBar;

public abstract class CommentInputBinding extends android.databinding.ViewDataBinding  {

        @NonNull
        public final ImageView iconImage;
        @NonNull
        public final EditText inputText;
        @NonNull
        public final TextView hintText;
        @NonNull
        public final RatingBar ratingBar;
        @NonNull
        public final TextView scoreText;
        @NonNull
        public final TextView countText;
    /**
     * The views are stored once, in this fixed order. A subclass must pass its casts in exactly
     * this parameter order; otherwise a cast fails or a field ends up pointing at the wrong view.
     */
    protected CommentInputBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView iconImage, EditText inputText, TextView hintText
        , ImageView textView1, RatingBar ratingBar, ImageView textView
        , TextView scoreText, TextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.inputText = inputText;
        this.hintText = hintText;
        this.ratingBar = ratingBar;
        this.scoreText = scoreText;
        this.countText = countText;
    }

}
