/*
 * Shows the user's level and points page through a data-bound layout backed by LevelViewModel.
 * onCreateView creates the binding and the view model. onViewCreated then asks the view model to
 * refresh, draws the avatar from the global user info and wires the rule button to open
 * IntegralRuleActivity. updateCheckIcon is public and maps the view model's level flags onto the
 * level icon.
 */
package com.galronor.kezhiphone.ui.integral.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galronor.kezhiphone.R;
import com.galronor.kezhiphone.app.GlobalState;
import com.galronor.kezhiphone.binding.BaseIntegralDetailBinding;
import com.galronor.kezhiphone.ui.integral.IntegralRuleActivity;
import com.galronor.kezhiphone.ui.integral.viewmodel.LevelViewModel;
import com.galronor.kezhiphone.utils.ImageUtils2;

import hc.library.common.base.BaseFragment;
import hc.library.common.utils.ActivityUtils;
import hc.library.common.utils.StringUtils;

import io.reactivex.functions.Consumer;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import galronor.netsdk.model.UserInfo;

public class IntegralFragment extends BaseFragment {

  private BaseIntegralDetailBinding binding;

  private LevelViewModel viewModel;

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Inflated with a null parent and not attached. The binding is kept for later view access, and
    // executePendingBindings applies the view model at once rather than on the next frame.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_experiencegrade_layout, null, false);
    viewModel = new LevelViewModel(this);
    binding.setViewModel(viewModel);
    binding.executePendingBindings();
    return binding.getRoot();
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // These steps use binding and viewModel, so they rely on onCreateView having run first.
    initData();
    showUserAvatar();
    bindRuleClick();
  }

  private void initData() {
    viewModel.refresh();
  }

  private void bindRuleClick() {
    // Each click event from getFilterClickEvent starts IntegralRuleActivity with an "action" extra
    // set to actionRule.
    getFilterClickEvent(binding.ruleButton).subscribe(new Consumer<Object>() {
      @Override public void accept(Object o) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", IntegralRuleActivity.actionRule);
        ActivityUtils.start(getActivity(), IntegralRuleActivity.class, bundle);
      }
    });
  }

  private void showUserAvatar() {
    UserInfo userInfo = GlobalState.userInfo;
    // With no global user info nothing is drawn. An empty sex gets the default head image;
    // otherwise a value equal to the tested literal gets the default head image and any other
    // value gets ic_male.
    if (userInfo != null) {
      if (!StringUtils.isEmpty(userInfo.getSex())) {
        if ("男".equals(GlobalState.userInfo.getSex())) {
          binding.userAvatar.setImageResource(R.drawable.defalt_headimg);
        } else {
          binding.userAvatar.setImageResource(R.drawable.ic_male);
        }
      } else {
        binding.userAvatar.setImageResource(R.drawable.defalt_headimg);
      }

      // A face URL, when present and the fragment is attached, is loaded over the static image
      // with a circle crop and a 500 ms crossfade, and defalt_headimg is passed along as well.
      if (getContext() != null && GlobalState.userInfo.getUserFace() != null) {
        ImageUtils2.loadImage(getContext(), GlobalState.userInfo.getUserFace(),
            R.drawable.defalt_headimg, binding.userAvatar, null, new CropCircleTransformation(),
            new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade(500), null);
      }
    }
  }

  /**
   * Flags are tested from lv10Reached down, so the highest true flag picks the icon. Icon numbers do
   * not follow level numbers one to one. With no flag set, the icon keeps its previous image.
   */
  public void updateCheckIcon() {
    // viewModel is null until onCreateView runs, so an earlier call does nothing; once viewModel
    // is set, binding is set too.
    if (viewModel != null) {
      if (viewModel.lv10Reached.get()) {
        binding.levelIcon.setImageResource(R.drawable.ic_integral_my_icon_16);
      } else if (viewModel.lv9Reached.get()) {
        binding.levelIcon.setImageResource(R.drawable.ic_integral_my_icon_15);
      } else if (viewModel.lv8Reached.get()) {
        binding.levelIcon.setImageResource(R.drawable.ic_integral_my_icon_14);
      } else if (viewModel.lv7Reached.get()) {
        binding.levelIcon.setImageResource(R.drawable.ic_integral_my_icon_13);
      } else if (viewModel.lv6Reached.get()) {
        binding.levelIcon.setImageResource(R.drawable.ic_integral_my_icon_12);
      } else if (viewModel.lv5Reached.get()) {
        binding.levelIcon.setImageResource(R.drawable.ic_integral_my_icon_11);
      } else if (viewModel.lv4Reached.get()) {
        binding.levelIcon.setImageResource(R.drawable.ic_integral_my_icon_10);
      } else if (viewModel.lv3Reached.get()) {
        binding.levelIcon.setImageResource(R.drawable.ic_integral_my_icon_9);
      } else if (viewModel.lv2Reached.get()) {
        binding.levelIcon.setImageResource(R.drawable.ic_integral_my_icon_8);
      } else if (viewModel.lv1Reached.get()) {
        binding.levelIcon.setImageResource(R.drawable.ic_integral_my_icon_5);
      }
    }
  }
}
