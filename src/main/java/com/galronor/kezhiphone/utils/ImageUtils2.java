/*
 * Image helpers built on Glide. loadImage sends each request with a fixed Referer header and
 * applies an optional placeholder, rounded or circular transformation, transition and listener
 * before loading into the view. buildResizeUrl appends resize query parameters to a URL that has
 * no query string yet.
 */
package com.galronor.kezhiphone.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import hc.library.common.utils.StringUtils;

public class ImageUtils2 {

    public static  String quality = "90";
    public static  String mode = "min";
    public static  String resizePrefix = "image/resize,w_";


    @SuppressLint("CheckResult")
    public static void loadImage(Context mContext, String url, int res, ImageView img,
                                 RoundedCornersTransformation transformation,
                                 CropCircleTransformation transformation2,
                                 DrawableTransitionOptions transitionOptions,
                                 RequestListener listener) {
        // A null context, URL or view makes the call do nothing at all.
        if (mContext == null || url == null || img == null) return;

        GlideUrl glideUrl = new GlideUrl(url,
                new LazyHeaders.Builder()
                        .addHeader("Referer", "https://www.ebook-portal.example/")
                        .build());

        RequestOptions mRequestOptions = new RequestOptions();
        // A resource id of 0 or below means no placeholder.
        if (res > 0) {
            mRequestOptions.placeholder(res);
        }

        // The builders' return values are discarded, so each option takes effect only because the
        // call changes the same object in place. A second transform call replaces the first, so
        // when both are given the circle crop wins.
        if (transformation != null) {
            mRequestOptions.transform(transformation);
        }

        if (transformation2 != null) {
            mRequestOptions.transform(transformation2);
        }

        RequestBuilder mRequestBuilder = Glide.with(mContext)
                .load(glideUrl)
                .apply(mRequestOptions);

        if (transitionOptions != null) {
            mRequestBuilder.transition(transitionOptions);
        }

        // A null listener is passed through unchanged.
        mRequestBuilder.listener(listener).into(img);
    }

    /*
     *@param ossProcess 图片处理
     * */
    public static String buildResizeUrl(String url, String width,String quality,String mode,String ossProcess) {
        // The quality and mode parameters hide the static fields of the same names. ("a.jpg",
        // "200", "90", "min", "p") gives "a.jpg?width=200&quality=90&mode=min&x-oss-process=p". A
        // URL already containing "?" comes back unchanged, and an empty or null URL gives "".
        String returnUrl = "";
        if (!StringUtils.isEmpty(url)) {
            if (!url.contains("?")) {
                returnUrl = url + "?width="+width+"&quality="+quality+"&mode="+mode+"&x-oss-process="+ossProcess;
            } else {
                returnUrl = url;
            }
        }
        return returnUrl;
    }
}
