/*
 * Holds typed references to a reading panel's text views, layouts, a constraint layout and an
 * image view, and declares setPanelState for attaching a MultiReadViewModel. Several fields hold
 * the same view as another field, so the speed and stop fields are aliases rather than separate
 * views.
 */
package com.galronor.kezhiphone.binding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.read.chapter.MultiReadViewModel;

public abstract class ReadPanelBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView authorView;

  @NonNull
  public final LinearLayout chapterLayout;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final TextView pageCountView;
  @NonNull
  public final TextView speed40Button;
  @NonNull
  public final TextView speed50Button;
  @NonNull
  public final TextView speed75Button;
  @NonNull
  public final TextView speed100Button;
  @NonNull
  public final ImageView stopButton;
  @NonNull
  public final LinearLayout speedButton;
  @NonNull
  public final LinearLayout speedLayout;

  /**
   * Alias map: speed40Button is authorView, speed50Button is progressView, speed75Button is
   * titleView, speed100Button is pageCountView, stopButton is the id argument, speedButton is
   * controlsLayout and speedLayout is navigationLayout. A listener or visibility change made
   * through either name affects that one view.
   */
  protected ReadPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView authorView, LinearLayout chapterLayout, ImageView id,
      TextView progressView, ConstraintLayout rootLayout, LinearLayout controlsLayout,
      TextView id0, TextView pageCountView, LinearLayout navigationLayout, ImageView thumbnailsBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speed40Button = authorView;
    this.speed50Button = progressView;
    this.speed75Button = titleView;
    this.speed100Button = pageCountView;
    this.stopButton = id;
    this.speedButton = controlsLayout;
    this.speedLayout = navigationLayout;
    this.titleView = titleView;
    this.authorView = authorView;
    this.chapterLayout = chapterLayout;
    this.progressView = progressView;
    this.rootLayout = rootLayout;
    this.controlsLayout = controlsLayout;
    this.pageCountView = pageCountView;
  }

  /**
   * Implementations bind the panel state to the layout; the annotation allows null.
   */
  public abstract void setPanelState(@Nullable MultiReadViewModel panelState);
}
