/*
 * Inflates a loading indicator layout into this frame and, when the view is created from XML,
 * applies optional attributes: an image, a text and a background colour for the outer container.
 * Each attribute is used only when present, so anything left out keeps the layout's own default.
 */
package hc.library.common.view.loadshowview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hc.library.R;

/**
 * 显示菊花loading
 */
public class LoadIngView extends FrameLayout {
    private ImageView loadingIcon;//加载的显示图片
    private TextView loadingText;//显示的文字提示信息
    private LinearLayout loadingParent;//整个父类
    private RelativeLayout loadingShowLayout;//中间显示loading的部分
    private ProgressBar annularProgress;//圆形loading的部分

    /**
     * Inflates nothing and reads no attributes, so every view field stays null unless initView is
     * called afterwards.
     */
    public LoadIngView(@NonNull Context context) {
        super(context);
    }

    //获取自定义的变量参数
    private void initTypedArray(Context context, AttributeSet attrs) {
        // The array is recycled only after initView has read every value from it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LoadIngView);
        initView(context, ta);
        ta.recycle();
    }

    //初始化
    public void initView(@NonNull Context context, TypedArray ta) {
        LayoutInflater.from(context).inflate(R.layout.common_loading_view, this, true);
        loadingShowLayout = (RelativeLayout) findViewById(R.id.loading_show_layout);
        annularProgress = (ProgressBar) findViewById(R.id.annular_progress);
        loadingIcon = (ImageView) findViewById(R.id.loading_icon);
        loadingText = (TextView) findViewById(R.id.loading_text);
        loadingParent = (LinearLayout) findViewById(R.id.loading_parent);

        // A null array, which a caller of the public initView may pass, still inflates the layout
        // but applies no attributes.
        if (ta != null) {
            Drawable loadUrl = ta.getDrawable(R.styleable.LoadIngView_showLoadImg);
            if (loadUrl != null) {
                loadingIcon.setImageDrawable(loadUrl);
            }

            String showText = ta.getString(R.styleable.LoadIngView_showLoadText);
            // An empty or missing text leaves the layout's own text.
            if (!TextUtils.isEmpty(showText)) {
                loadingText.setText(showText);
            }

            // -1 is also what an unset attribute returns here, so only a colour other than -1 is
            // applied.
            int parentBack = ta.getColor(R.styleable.LoadIngView_parentBackGround, -1);
            if (parentBack != -1) {
                loadingParent.setBackgroundColor(parentBack);
            }

        }
    }

    public LoadIngView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTypedArray(context, attrs);

    }

    public LoadIngView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypedArray(context, attrs);

    }
}
