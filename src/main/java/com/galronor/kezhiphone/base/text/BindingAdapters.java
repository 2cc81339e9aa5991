/*
 * Data-binding adapters that layouts reach through XML attributes. One sets a text watcher on an
 * EditText, replacing the watcher the same adapter set before rather than stacking another. The
 * others set images, mostly by loading a URL through Glide with error images and, for two of them,
 * a loading placeholder. EDIT_WATCHERS is the only shared state, remembering the last watcher set
 * on each EditText. The photo loader first tries a bitmap from BitmapUtil and posts
 * ImageLoadedEvent whenever a Glide load delivers one.
 */
package com.galronor.kezhiphone.base.text;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.galronor.kezhiphone.base.events.ImageLoadedEvent;

import hc.library.common.utils.ScreenUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.geometerplus.zlibrary.core.util.BitmapUtil;
import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressWarnings("unused")
public class BindingAdapters {

    /**
     * WeakHashMap keys let an entry vanish once its EditText is collected; the watcher is held
     * weakly, while the EditText itself keeps its listeners strongly as long as they are added.
     */
    private static final Map<EditText, WeakReference<TextWatcher>> EDIT_WATCHERS = new WeakHashMap<>();

    /**
     * Adds a listener on every binding pass; the watcher added by the previous pass is removed first.
     */
    @BindingAdapter(value = "editWatcher")
    public static void setEditWatcher(EditText editText, TextWatcher watcher) {
        // Example: the first pass adds W1 and records it, and the second pass removes W1 before
        // adding W2, so only one watcher from this adapter is ever attached.
        WeakReference<TextWatcher> previousRef = EDIT_WATCHERS.get(editText);
        TextWatcher previous = previousRef == null ? null : previousRef.get();
        if (previous != null) {
            editText.removeTextChangedListener(previous);
        }
        editText.addTextChangedListener(watcher);
        // Passing the same watcher again removes it and re-adds it, so it never appears twice.
        EDIT_WATCHERS.put(editText, new WeakReference<>(watcher));
    }

    /**
     * Using PhotoView that handles gesture events (pinch to zoom, pan) on images.
     * 先尝试取 epub 内部图片，取不到再用 Glide 加载
     */
    @BindingAdapter(value = {"iv_photo"})
    public static void loadPhotoView(final PhotoView photoView, final String url) {

        if (!TextUtils.isEmpty(url)) {
            Bitmap bitmap = BitmapUtil.getEpubInnerBitmap(url);
            if(bitmap!=null) {
                // Clearing cancels any Glide request still bound to this view, so a late load
                // cannot overwrite the bitmap set directly.
                Glide.with(photoView.getContext()).clear(photoView);
                photoView.setImageBitmap(bitmap);
            }else{
                // Caps the decode at 1.5 times the screen in each dimension; on a 1080 by 1920
                // screen the target is 1620 by 2880, and fitCenter scales the image to fit inside
                // it.
                final int height = (int) (1.5f * ScreenUtils.getScreenHeight(photoView.getContext()));
                int width = (int) (1.5f * ScreenUtils.getScreenWidth(photoView.getContext()));
                RequestOptions options = new RequestOptions().override(width, height)
                        .placeholder(com.artifex.mupdf.fitz.R.mipmap.loading_holder)
                        .fitCenter()
                        .error(galronor.netsdk.R.mipmap.ic_default);
                Glide.with(photoView.getContext()).asBitmap().load(url).apply(options).into(new BitmapImageViewTarget(photoView) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Posted on every delivery, before the bitmap is shown.
                        EventBus.getDefault().post(new ImageLoadedEvent());
                        if (resource != null) {
                            photoView.setImageBitmap(resource);
                        } else {
                            photoView.setImageResource(galronor.netsdk.R.mipmap.ic_default);
                        }
                    }
                });
            }
        } else {
            // An empty URL cancels any pending load first, so the default image is not replaced
            // later.
            Glide.with(photoView.getContext()).clear(photoView);
            photoView.setImageResource(galronor.netsdk.R.mipmap.ic_default);
        }
    }


    @BindingAdapter(value = "loadIcon")
    public static void setIconResource(ImageView imageView, @IdRes int resId) {
        imageView.setImageResource(resId);
    }

    @BindingAdapter("loadImage")
    public static void loadImageUrl(ImageView imageView, String url) {

        // asBitmap decodes to a Bitmap; the placeholder shows while loading and ic_default on
        // failure.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions options = new RequestOptions()
                    .placeholder(com.artifex.mupdf.fitz.R.mipmap.loading_holder)
                    .error(galronor.netsdk.R.mipmap.ic_default);
            Glide.with(imageView.getContext()).asBitmap().load(url).apply(options).into(imageView);
        } else {
            imageView.setImageResource(galronor.netsdk.R.mipmap.ic_default);
        }

    }

    @BindingAdapter({"viewSelected"})
    public static void setViewSelected(View view, boolean bool) {
        view.setSelected(bool);
    }

    /**
     * 圆形裁剪加载图片
     */
    @BindingAdapter("loadRoundnessImage")
    public static void loadRoundImage(ImageView imageView, String url) {

        if (!TextUtils.isEmpty(url)) {

            // The error image and circle crop apply to every load made by this adapter.
            RequestOptions requestOptions = new RequestOptions().error(2131558775).fitCenter();
            requestOptions = requestOptions.transform(new CropCircleTransformation());
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(requestOptions)
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .into(imageView);

        } else {
            // Same options as above; only the model passed to Glide differs.
            RequestOptions requestOptions = new RequestOptions().error(2131558775).fitCenter();
            requestOptions = requestOptions.transform(new CropCircleTransformation());
            Glide.with(imageView.getContext())
                    .load("")
                    .apply(requestOptions)
                    .transition(new DrawableTransitionOptions().crossFade(500))
                    .into(imageView);
        }
    }

}
