// Stand-in for the LoadingLayout library's com.weavey.loading.lib.LoadingLayout (not served): a
// FrameLayout whose first child is the content and which can show instead a loading, empty, error
// or no-network page. Status 0 shows the content, 1 empty, 2 error, 3 no network, 4 loading. The
// error and no-network pages have a reload button that calls the OnReloadListener. getConfig()
// sets the texts, images, colours and the loading layout for every LoadingLayout.
package com.weavey.loading.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Each setStatus call removes the previous status page, shows or hides the first child, and builds
 * a new page in code from the shared Config, so a Config change appears only at the next setStatus
 * call. Colour and image values are resource ids, and 0 skips them.
 */
public class LoadingLayout extends FrameLayout {

    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int NO_NETWORK = 3;
    public static final int LOADING = 4;

    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Settings shared by all LoadingLayouts; resource ids are 0 when unset. */
    public static class Config {
        /**
         * Texts default to empty strings here, so a page whose text was never configured shows a
         * blank label.
         */
        String emptyText = "";
        String errorText = "";
        String noNetworkText = "";
        int emptyImage;
        int errorImage;
        int noNetworkImage;
        int tipTextColor;
        int tipTextSize = 14;
        int backgroundColor;
        String reloadText = "";
        int reloadTextSize = 14;
        int reloadTextColor;
        int reloadWidth = -1;
        int reloadHeight = -1;
        int loadingLayout;

        public Config setErrorText(String text) {
            errorText = text;
            return this;
        }

        public Config setEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Config setNoNetworkText(String text) {
            noNetworkText = text;
            return this;
        }

        public Config setErrorImage(int drawableRes) {
            errorImage = drawableRes;
            return this;
        }

        public Config setEmptyImage(int drawableRes) {
            emptyImage = drawableRes;
            return this;
        }

        public Config setNoNetworkImage(int drawableRes) {
            noNetworkImage = drawableRes;
            return this;
        }

        public Config setAllTipTextColor(int colorRes) {
            tipTextColor = colorRes;
            return this;
        }

        /** sp */
        public Config setAllTipTextSize(int size) {
            tipTextSize = size;
            return this;
        }

        public Config setAllPageBackgroundColor(int colorRes) {
            backgroundColor = colorRes;
            return this;
        }

        public Config setReloadButtonText(String text) {
            reloadText = text;
            return this;
        }

        /** sp */
        public Config setReloadButtonTextSize(int size) {
            reloadTextSize = size;
            return this;
        }

        public Config setReloadButtonTextColor(int colorRes) {
            reloadTextColor = colorRes;
            return this;
        }

        /** dp */
        public Config setReloadButtonWidthAndHeight(int width, int height) {
            reloadWidth = width;
            reloadHeight = height;
            return this;
        }

        public Config setLoadingPageLayout(int layoutRes) {
            loadingLayout = layoutRes;
            return this;
        }
    }

    private static final Config CONFIG = new Config();

    private OnReloadListener onReloadListener;
    private String noNetworkText;
    private View statusPage;
    private int status = SUCCESS;

    public static Config getConfig() {
        return CONFIG;
    }

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        onReloadListener = listener;
    }

    /** The no-network text of this layout, instead of the configured one. */
    public void setNoNetworkText(String text) {
        noNetworkText = text;
        if (status == NO_NETWORK) {
            setStatus(NO_NETWORK);
        }
    }

    public void setStatus(int status) {
        this.status = status;
        if (statusPage != null) {
            removeView(statusPage);
            statusPage = null;
        }
        // A layout with no children still shows status pages, and SUCCESS then only removes the
        // current page.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (status == SUCCESS) {
            if (content != null) {
                content.setVisibility(VISIBLE);
            }
            return;
        }
        if (content != null) {
            content.setVisibility(GONE);
        }
        statusPage = status == LOADING ? loadingPage() : tipPage(status);
        if (CONFIG.backgroundColor != 0) {
            statusPage.setBackgroundColor(getResources().getColor(CONFIG.backgroundColor));
        }
        addView(statusPage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private View loadingPage() {
        if (CONFIG.loadingLayout != 0) {
            return LayoutInflater.from(getContext()).inflate(CONFIG.loadingLayout, this, false);
        }
        FrameLayout page = new FrameLayout(getContext());
        page.addView(new ProgressBar(getContext()),
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return page;
    }

    private View tipPage(int status) {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        // Any status other than EMPTY or ERROR, including unknown values, gets the no-network
        // image and text and a reload button.
        int image = status == EMPTY ? CONFIG.emptyImage : status == ERROR ? CONFIG.errorImage : CONFIG.noNetworkImage;
        if (image != 0) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(image);
            page.addView(imageView);
        }
        TextView tip = new TextView(getContext());
        tip.setText(status == EMPTY ? CONFIG.emptyText : status == ERROR ? CONFIG.errorText
                : (noNetworkText != null ? noNetworkText : CONFIG.noNetworkText));
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, CONFIG.tipTextSize);
        if (CONFIG.tipTextColor != 0) {
            tip.setTextColor(getResources().getColor(CONFIG.tipTextColor));
        }
        tip.setGravity(Gravity.CENTER);
        page.addView(tip);
        if (status != EMPTY) {
            Button reload = new Button(getContext());
            reload.setText(CONFIG.reloadText);
            reload.setTextSize(TypedValue.COMPLEX_UNIT_SP, CONFIG.reloadTextSize);
            if (CONFIG.reloadTextColor != 0) {
                reload.setTextColor(getResources().getColor(CONFIG.reloadTextColor));
            }
            float density = getResources().getDisplayMetrics().density;
            // A width or height of 0 or less (the default is -1) falls back to wrap_content; for
            // example, 120 dp at density 2.0 gives 240 px.
            int w = CONFIG.reloadWidth > 0 ? (int) (CONFIG.reloadWidth * density) : LayoutParams.WRAP_CONTENT;
            int h = CONFIG.reloadHeight > 0 ? (int) (CONFIG.reloadHeight * density) : LayoutParams.WRAP_CONTENT;
            reload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            page.addView(reload, new LinearLayout.LayoutParams(w, h));
        }
        return page;
    }
}
