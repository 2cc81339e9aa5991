package com.galronor.kezhiphone.ui.imageviewer;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galronor.kezhiphone.binding.ImagePreviewBinding;
import com.galronor.kezhiphone.ui.multiwindow.events.FlagEvent;

import hc.library.common.utils.ImageUtils;
import hc.library.common.utils.ScreenUtil;

import java.io.File;

import galronor.netsdk.R;

import org.geometerplus.zlibrary.core.image.ZLFileImage;
import org.greenrobot.eventbus.EventBus;

/**
 * @description: 图片预览弹窗
 */
public class PhotoViewDialog extends Dialog
{
    private ImagePreviewBinding binding;
    /**
     * Holds the path the binding displays: first the incoming url, then possibly the local
     * original's path.
     */
    private final ObservableField<String> imagePath = new ObservableField<>();
    private Activity activity;

    public PhotoViewDialog(@NonNull Activity context)
    {
        // Always uses the PhotoViewDialog theme; the Activity is kept so onCreate can read the
        // display size.
        super(context, R.style.PhotoViewDialogTheme);
        activity = context;
    }

    private void setupImageView()
    {
        binding.photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Three zoom steps for the photo view, from half size up to five times.
        binding.photoView.setScaleLevels(0.5f, 2, 5);
    }

    /**
     * 事件监听
     */
    private void bindClickListeners()
    {
        //关闭按钮点击事件
        binding.imageLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        //旋转按钮点击事件
        binding.imageRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap rotates a further 90 degrees from the current angle.
                binding.photoView.setRotationBy(90);
            }
        });
        //图片点击事件
        binding.photoView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismiss();
            }
        });
    }

    /**
     * 加载高清图片
     * @param netUrl
     * @param url
     */
    private void loadOriginalImage(String netUrl,String url) {
        if(!TextUtils.isEmpty(url) &&url.startsWith("imagefile://")) {
            ZLFileImage image = ZLFileImage.byUrlPath(url.substring(12));
            if (image != null) {
                String cachePath = image.getCacheImagePath();
                if (TextUtils.isEmpty(cachePath))
                    return;
                // Inserts "Original" before the file name in the same folder, e.g.
                // "/cache/img/a.jpg" becomes "/cache/img/Originala.jpg". With no slash,
                // lastIndexOf gives -1 and the result is "Original" followed by the whole path.
                String originalPath = cachePath.substring(0, cachePath.lastIndexOf("/")+1)+"Original"+cachePath.substring(cachePath.lastIndexOf("/")+1);
                File file = new File(originalPath);
                // Downloads only when no original has been saved yet; a saved file is reused on
                // later opens.
                if(!file.exists()) {
                    int width = ScreenUtil.getScreenWidth(getContext());
                    // Requests a bitmap bounded by a square of the screen width, e.g. 1080 by 1080
                    // on a 1080-pixel-wide screen.
                    RequestOptions options = new RequestOptions().override(width, width);
                    Glide.with(getContext()).asBitmap().load(netUrl).apply(options).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Saves first, then points imagePath at the file only if it exists
                            // afterwards; otherwise the url from showImage stays displayed.
                            ImageUtils.saveBitmap(resource, originalPath);
                            File file = new File(originalPath);
                            if (file.exists()) {
                                imagePath.set(file.getPath());
                            }
                        }
                    });
                }else{
                    imagePath.set(file.getPath());
                }
            }
        }
    }

    public ObservableField<String> getImagePath()
    {
        return imagePath;
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
        EventBus.getDefault().post(new FlagEvent(false));
    }


    public void showImage(String netUrl,String url) {
        // The plain url is set before loading so something shows at once; the original may replace
        // it asynchronously after show.
        this.imagePath.set(url);
        loadOriginalImage(netUrl,url);
        show();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setItem(this) hands the dialog to the layout, which can read getImagePath.
        // executePendingBindings applies it before the view is attached.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_multi_inner_image, null, false);
        binding.setItem(this);
        binding.executePendingBindings();
        ViewGroup.LayoutParams layoutParams = null;
        // Sizes the root to the whole display. If reading the display throws, layoutParams stays
        // null and is passed as it is.
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } catch (Exception e) {

        }
        setContentView(binding.getRoot(),layoutParams);
        setupImageView();
        bindClickListeners();
    }


    @Override
    protected void onStart()
    {
        super.onStart();
        //隐藏头部和底部
        Window window = getWindow();
        // Runs on every start, so the status bar and navigation bar are hidden again each time the
        // dialog reappears.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        //隐藏底部的虚拟按键区域
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);

        // The left panel appears at once and the right panel 500 ms later.
        binding.leftPanel.setVisibility(View.VISIBLE);
        binding.leftPanel.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                binding.rightPanel.setVisibility(View.VISIBLE);
            }
        }, 500);

    }
}
