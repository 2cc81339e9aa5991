/*
 * Full-screen dialog that shows a local image file in a zoomable PhotoView. show(String) stores
 * the path. On the first show, onCreate inflates the layout sized to the display, wires the views
 * and loads the image. On later shows the image is set directly because the view already exists.
 * Each time the dialog starts it re-applies fullscreen and immersive flags and reveals an inner
 * layout after a delay. A tap on the photo or the back key closes it.
 */
package org.geometerplus.android.fbreader.core;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;

import org.geometerplus.android.fbreader.core.customImage.PhotoView;
import org.geometerplus.zlibrary.ui.android.R;

public class ShowInnerImageDialog extends Dialog {

    private Activity activity;
    private PhotoView iv_photo;
    private RelativeLayout parent_layout;
    private RelativeLayout rlView;

    private String url;

    public ShowInnerImageDialog(@NonNull Activity context) {
        super(context, R.style.imageDialogStyle);
        activity = context;
    }


    private void initAttacher() {
        iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv_photo.setScaleLevels(0.5f, 2f, 5f);
    }

    private void initView(View view) {
        iv_photo = (PhotoView) view.findViewById(R.id.iv_photo);
        parent_layout = (RelativeLayout) view.findViewById(R.id.parent_layout);
        rlView = (RelativeLayout) view.findViewById(R.id.rlView);

        // A single tap anywhere on the image closes the dialog.
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // url is read here, inside onCreate. A dialog runs onCreate only on its first show, so a
        // later show(String) sets the new image itself. A null url fails at new
        // File.
        iv_photo.setImageURI(Uri.fromFile(new File(url)));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is sized to the whole display. If the display lookup throws, params stays
        // null and is passed to setContentView unchanged.
        ViewGroup.LayoutParams params = null;
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            params = new ViewGroup.LayoutParams(width, height);
        } catch (Exception e) {
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_show_innerimage, null, false);
        setContentView(view, params);
        // initView must run before initAttacher, because initAttacher uses iv_photo, which
        // initView assigns.
        initView(view);
        initAttacher();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // onStart runs on every show, not only the first, so the fullscreen flags are set again
        // each time.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION             //沉浸式（隐藏状态栏，隐藏虚拟按键，隐藏底部导航条）
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        parent_layout.setVisibility(View.VISIBLE);
        // rlView becomes visible 500 ms after start. Posting to parent_layout runs it on the UI
        // thread.
        parent_layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                rlView.setVisibility(View.VISIBLE);
            }
        }, 500);
    }


    public void show(String url) {
        this.url = url;
        // iv_photo is null until the first onCreate. In that case initView loads the image from
        // the url set just above.
        if (iv_photo != null) {
            iv_photo.setImageURI(Uri.fromFile(new File(url)));
        }
        show();
    }
}
