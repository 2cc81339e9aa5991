/*
 * Abstract data-binding base that keeps twenty view references and one bindable LevelViewModel
 * reference for a concrete subclass to fill. The subclass passes the views once, in the parameter
 * order of the protected constructor, and they are never reassigned afterwards. Setting the model
 * is left to the subclass through setViewModel, and getViewModel reads back whatever that setter
 * stored in the protected field.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Experience-grade page (fragment_experiencegrade_layout): points, level, ten level steps, the
 * level icon, the user avatar and the rule button, bound to a LevelViewModel.
 */
public abstract class BaseIntegralDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView checkedDescribe;
    @NonNull
    public final android.widget.TextView currentGradeText;
    @NonNull
    public final android.widget.TextView levelTextView;
    @NonNull
    public final android.widget.TextView stepView1;
    @NonNull
    public final android.widget.TextView stepView10;
    @NonNull
    public final android.widget.TextView stepView9;
    @NonNull
    public final android.widget.TextView descriptionTextView;
    @NonNull
    public final android.widget.TextView stepView2;
    @NonNull
    public final android.widget.TextView stepView3;
    @NonNull
    public final android.widget.TextView stepView4;
    @NonNull
    public final android.widget.TextView stepView5;
    @NonNull
    public final android.widget.TextView stepView6;
    @NonNull
    public final android.widget.TextView stepView7;
    @NonNull
    public final android.widget.TextView stepView8;
    @NonNull
    public final android.widget.ImageView levelIcon;
    @NonNull
    public final android.widget.TextView levelTitleView;
    @NonNull
    public final android.widget.ImageView ruleButton;
    @NonNull
    public final android.support.constraint.ConstraintLayout integralDetailLayout;
    @NonNull
    public final android.widget.ImageView userAvatar;
    @NonNull
    public final android.widget.TextView pointsTextView;
    /**
     * Null until a subclass's setViewModel writes it. The base class itself never assigns it.
     */
    @Bindable
    protected com.galronor.kezhiphone.ui.integral.viewmodel.LevelViewModel viewModel;

    /**
     * Views are matched by position only. The step views are not in numeric order: stepView10 and
     * stepView9 follow stepView1, and stepView2 through stepView8 come after descriptionTextView.
     * A caller passing the steps 1 to 10 in sequence would still compile, since all are TextViews,
     * but the labels would land on the wrong views.
     */
    protected BaseIntegralDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView checkedDescribe
        , android.widget.TextView currentGradeText
        , android.widget.TextView levelTextView
        , android.widget.TextView stepView1
        , android.widget.TextView stepView10
        , android.widget.TextView stepView9
        , android.widget.TextView descriptionTextView
        , android.widget.TextView stepView2
        , android.widget.TextView stepView3
        , android.widget.TextView stepView4
        , android.widget.TextView stepView5
        , android.widget.TextView stepView6
        , android.widget.TextView stepView7
        , android.widget.TextView stepView8
        , android.widget.ImageView levelIcon
        , android.widget.TextView levelTitleView
        , android.widget.ImageView ruleButton
        , android.support.constraint.ConstraintLayout integralDetailLayout
        , android.widget.ImageView userAvatar
        , android.widget.TextView pointsTextView
    ) {
        // The base constructor runs before any field is set. localFieldCount is the number of
        // observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkedDescribe = checkedDescribe;
        this.currentGradeText = currentGradeText;
        this.levelTextView = levelTextView;
        this.stepView1 = stepView1;
        this.stepView10 = stepView10;
        this.stepView9 = stepView9;
        this.descriptionTextView = descriptionTextView;
        this.stepView2 = stepView2;
        this.stepView3 = stepView3;
        this.stepView4 = stepView4;
        this.stepView5 = stepView5;
        this.stepView6 = stepView6;
        this.stepView7 = stepView7;
        this.stepView8 = stepView8;
        this.levelIcon = levelIcon;
        this.levelTitleView = levelTitleView;
        this.ruleButton = ruleButton;
        this.integralDetailLayout = integralDetailLayout;
        this.userAvatar = userAvatar;
        this.pointsTextView = pointsTextView;
    }

    /**
     * Abstract so each subclass decides how a new model, or null, is stored and which views it
     * marks for rebinding.
     */
    public abstract void setViewModel(@Nullable com.galronor.kezhiphone.ui.integral.viewmodel.LevelViewModel viewModel);

    @Nullable
    public com.galronor.kezhiphone.ui.integral.viewmodel.LevelViewModel getViewModel() {
        // Returns the stored reference as is, so callers must handle null before a model is set or
        // after it is cleared.
        return viewModel;
    }
}
