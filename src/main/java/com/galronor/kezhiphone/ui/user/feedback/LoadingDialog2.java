/*
 * Shows a dialog with no dimming and a transparent background, whose image plays the loading_anim
 * frame animation. onCreate sets the layout, finds the image and starts the animation.
 * startLoadingAnimation is public, so it can start the same animation on any ImageView, and it
 * returns silently when the view or its drawable is missing.
 */
package com.galronor.kezhiphone.ui.user.feedback;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.ImageView;

import galronor.netsdk.R;

public class LoadingDialog2 extends Dialog {

    public LoadingDialog2(@NonNull Context context) {
        super(context);
    }

    private ImageView loadingImage;

    public void startLoadingAnimation(ImageView loadingImage){
        if (loadingImage == null){
            return ;
        }
        loadingImage.setImageResource(R.drawable.loading_anim);
        AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
        if (drawable == null){
            return ;
        }
        drawable.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置加载的视图
        setContentView(R.layout.dialog_loading);

        Window dialogWindow = getWindow();

        // Zero dim keeps the screen behind the dialog at full brightness.
        dialogWindow.setDimAmount(0f);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        loadingImage = findViewById(R.id.loading_img);
        startLoadingAnimation(loadingImage);

    }
}
