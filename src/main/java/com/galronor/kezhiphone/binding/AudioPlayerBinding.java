/*
 * Gives typed access to the views of an audio player layout: play, next, previous, shuffle,
 * repeat, favorite, close, menu and download buttons, a seek bar, a cover image, title and time
 * texts, and a loading bar. It also declares setViewModel for attaching an
 * AudioBookPlayerPresenter. A concrete subclass looks up the views, passes them to the constructor
 * and implements setViewModel, so code holding this type can reach each view without looking it up
 * by id.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.read.audio.AudioBookPlayerPresenter;
import com.galronor.kezhiphone.ui.read.audio.MySeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AudioPlayerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CircleImageView coverImage;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ImageView prevButton;

  @NonNull
  public final ImageView shuffleButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView repeatButton;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MySeekBar seekBar;

  @NonNull
  public final ImageView menuButton;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageView downloadButton;

  /**
   * Views must arrive in exactly this parameter order. Swapping two arguments of the same type
   * still compiles but wires the wrong view to a field, for example a next button stored as
   * prevButton.
   */
  protected AudioPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout controlPanel, LinearLayout rootLayout, TextView titleView,
      CircleImageView coverImage, ImageView playButton, ImageView nextButton,
      LinearLayout progressLayout, TextView timeView, ImageView prevButton, ImageView fullscreenButton,
      ImageView speedButton, ImageView shuffleButton, ProgressBar loadingBar, LinearLayout parentLayout,
      ImageView repeatButton, ImageView favoriteButton, ImageView closeButton,
      RelativeLayout durationLayout, MySeekBar seekBar, ImageView menuButton, TextView durationView,
      ConstraintLayout downloadLayout, ImageView downloadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.coverImage = coverImage;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.progressLayout = progressLayout;
    this.timeView = timeView;
    this.prevButton = prevButton;
    this.shuffleButton = shuffleButton;
    this.loadingBar = loadingBar;
    // bottomLayout is filled from the argument named parentLayout, so a caller must pass the
    // intended bottom layout in that position.
    this.bottomLayout = parentLayout;
    this.repeatButton = repeatButton;
    this.favoriteButton = favoriteButton;
    this.closeButton = closeButton;
    this.seekBar = seekBar;
    this.menuButton = menuButton;
    this.durationView = durationView;
    this.downloadButton = downloadButton;
  }

  /**
   * Implementations attach the presenter to the layout; the annotation allows null, so an
   * implementation has to cope with a missing presenter.
   */
  public abstract void setViewModel(@Nullable AudioBookPlayerPresenter viewModel);
}
