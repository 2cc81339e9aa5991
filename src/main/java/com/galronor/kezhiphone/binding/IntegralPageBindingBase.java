/*
 * Declares the view fields and the bindable presenter for the task-center page binding, leaving
 * setData to a subclass. The constructor takes every view of the layout in a fixed positional
 * order and forwards the binding component, root and local field count to ViewDataBinding. It
 * keeps a subset of the views as public final fields that callers read directly.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.integral.viewmodel.TaskCenterPresenter;

public abstract class IntegralPageBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    protected TaskCenterPresenter data;
    /**
     * The shown subclass writes the continuous-day status into this view.
     */
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView signInHintText;
    @NonNull
    public final TextView pointsValueText;
    @NonNull
    public final TextView experienceText;
    @NonNull
    public final TextView levelText;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    /**
     * The shown subclass writes the points label into this view.
     */
    @NonNull
    public final TextView pointsLabelText;
    @NonNull
    public final TextView rewardText;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final RelativeLayout rewardLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final RelativeLayout taskLayout;
    /**
     * The shown subclass fills this from slot 0 of its mapped array and clears its tag.
     */
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout scrollLayout;
    @NonNull
    public final LinearLayout experienceLayout;
    @NonNull
    public final LinearLayout levelLayout2;
    @NonNull
    public final LinearLayout badgeLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final LinearLayout taskListLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout extraLayout;

    /**
     * Views arrive by position, so a subclass must pass them in exactly this order. Each cast it
     * makes before the call must match the declared parameter type.
     */
    protected IntegralPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout headerLayout, LinearLayout bottomLayout, RecyclerView recyclerView, TextView tabText1, TextView tabText2, TextView tabText3, TextView tabText4, TextView tabText5, LinearLayout taskListLayout, TextView statusText, TextView progressText, TextView hintText, TextView signInHintText, TextView pointsText, TextView pointsValueText, TextView experienceText, TextView levelText, TextView avatarText, ImageView avatarImage, LinearLayout tabLayout1, LinearLayout tabLayout2, LinearLayout tabLayout3, LinearLayout tabLayout4, LinearLayout tabLayout5, ConstraintLayout taskItemLayout, ImageView badgeImage, HorizontalScrollView levelLayout, TextView pointsLabelText, TextView statusText2, TextView rewardText, LinearLayout rewardLayout2, ImageView arrowImage, RelativeLayout rewardLayout, TextView titleText, TextView signInText, LinearLayout signInLayout, ImageView giftImage, TextView descriptionText, TextView buttonText, RelativeLayout taskLayout, NestedScrollView scrollView, LinearLayout scrollLayout, TextView experienceText2, TextView experienceText3, TextView experienceText4, TextView experienceText5, TextView experienceValueText, TextView experienceValueText2, TextView experienceValueText3, TextView experienceValueText4, TextView levelLabelText, TextView levelLabelText2, TextView levelLabelText3, TextView levelLabelText4, LinearLayout experienceLayout, LinearLayout levelLayout2, LinearLayout badgeLayout, LinearLayout levelTitlesLayout) {
        // The superclass is built first. _localFieldCount sizes its table of observable
        // registrations, so it must cover every slot a subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.taskListLayout = taskListLayout;
        // footerLayout and extraLayout hold the views passed as tabLayout1 and tabLayout2.
        this.footerLayout = tabLayout1;
        this.extraLayout = tabLayout2;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
        this.signInHintText = signInHintText;
        this.pointsValueText = pointsValueText;
        this.experienceText = experienceText;
        this.levelText = levelText;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.pointsLabelText = pointsLabelText;
        this.rewardText = rewardText;
        this.arrowImage = arrowImage;
        this.rewardLayout = rewardLayout;
        this.titleText = titleText;
        this.giftImage = giftImage;
        this.descriptionText = descriptionText;
        this.taskLayout = taskLayout;
        this.scrollView = scrollView;
        this.scrollLayout = scrollLayout;
        this.experienceLayout = experienceLayout;
        this.levelLayout2 = levelLayout2;
        this.badgeLayout = badgeLayout;
    }

    /**
     * In the shown subclass this stores the presenter in data, sets its dirty bit and requests a
     * rebind.
     */
    public abstract void setData(@Nullable TaskCenterPresenter data);
}
