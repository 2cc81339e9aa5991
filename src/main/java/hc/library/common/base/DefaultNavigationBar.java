/*
 * Implements a navigation bar as a FrameLayout that inflates its own layout into itself and lets
 * callers fill it in. Callers can set a plain title, or a title chosen from a list with an arrow
 * beside it, show a back button, and append text or icon buttons to a horizontal container. Each
 * child view is found by id on first use, cached in a field, and skipped when the layout lacks
 * that id.
 */
package hc.library.common.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hc.library.R;
import hc.library.common.utils.ImageUtils;
import hc.library.common.utils.PxDpUtils;

import java.util.List;

public class DefaultNavigationBar extends FrameLayout implements INavigationBar, View.OnClickListener {

    private TextView tvTitle;
    private Button btnBack;
    private LinearLayout barLayout;
    private ImageView ivArrow;
    /**
     * list and callback are set only by the list variant of setTitle, and only when that call
     * passes two or more items.
     */
    private List<Object> list;
    private IItemClickedCallback callback;
    private RotateAnimation showArrowAnima, dismissArrowAnima;

    public DefaultNavigationBar(Context context) {
        this(context, null);
    }

    public DefaultNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the inflated layout to this view makes its views children of the bar, which is
        // what lets the findViewById lookups below reach them.
        inflate(context, R.layout.view_navibar_default, this);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.tvTitle);
        }
        if (tvTitle != null) {
            //如果传入的标题为空则隐藏TextView，否则显示并设置文案
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title); //设置标题
            } else {
                // Null or empty text hides the title with INVISIBLE, so it keeps its space in the
                // bar instead of collapsing.
                tvTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setTitle(List list, int defaultTitle, IItemClickedCallback callback) {
        if (tvTitle == null) {
            tvTitle = (TextView) findViewById(R.id.tvTitle);
        }
        if (ivArrow == null) {
            ivArrow = (ImageView) findViewById(R.id.ivArrow);
        }
        if (tvTitle != null) {
            // Only a list with two or more items is used; a null, empty or single-item list hides
            // the title and leaves the stored list and callback unchanged.
            if (list != null && list.size() > 1) {
                this.list = list;
                this.callback = callback;

                // defaultTitle selects the shown item: with three items and defaultTitle 1, item 1
                // is shown; with defaultTitle 3 nothing below runs and the title keeps its
                // previous state. A negative index passes this check and makes list.get throw.
                if (list.size() > defaultTitle) {
                    Object obj = list.get(defaultTitle);
                    // An item that is not a String leaves the old text in place, but the title is
                    // still made visible and clickable.
                    if (obj instanceof String) {
                        String title = obj.toString();
                        tvTitle.setText(String.valueOf(title));
                    }
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setOnClickListener(this);

                    if (ivArrow != null) {
                        if (list.size() > 1) {
                            ivArrow.setVisibility(VISIBLE);
                            ivArrow.setOnClickListener(this);

                        } else {
                            ivArrow.setVisibility(INVISIBLE);
                        }
                    }
                }
            } else {
                tvTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void showBack(CharSequence text, boolean showIcon, OnClickListener listener) {
        if (btnBack == null) {
            btnBack = (Button) findViewById(R.id.btnBack);
        }

        if (btnBack != null) {
            btnBack.setVisibility(VISIBLE);

            if (!TextUtils.isEmpty(text)) {
                btnBack.setText(text);
            }

            // The listener is attached only in this branch; with showIcon false the drawables are
            // cleared and any listener from an earlier call stays on the button.
            if (showIcon) {
                ImageUtils.setCompoundDrawablesLeft(btnBack, R.mipmap.bar_back);
                btnBack.setOnClickListener(listener);
            } else {
                btnBack.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    @Override
    public void showBack(CharSequence text, int resId, OnClickListener listener) {
        if (btnBack == null) {
            btnBack = (Button) findViewById(R.id.btnBack);
        }

        if (btnBack != null) {
            btnBack.setVisibility(VISIBLE);

            if (!TextUtils.isEmpty(text)) {
                btnBack.setText(text);
            }

            // Unlike the boolean variant, the icon and listener are always applied here.
            ImageUtils.setCompoundDrawablesLeft(btnBack, resId);
            btnBack.setOnClickListener(listener);
        }
    }

    @Override
    public void addButton(CharSequence title, OnClickListener listener) {
        if (!TextUtils.isEmpty(title)) {
            if (barLayout == null) {
                barLayout = (LinearLayout) findViewById(R.id.barLayout);
            }
            if (barLayout != null) {
                // Inflating with a null parent drops the resource's layout params, so explicit
                // WRAP_CONTENT params are built and set below.
                Button button = (Button) LayoutInflater.from(getContext()).inflate(R.layout.view_stud_actionbar, null);
                button.setText(title);
                // Padding is converted from 20 dp, while the margins below are passed straight
                // through as pixels.
                button.setPadding(PxDpUtils.dp2px(getContext(), 20), 0, PxDpUtils.dp2px(getContext(), 20), 0);
                button.setOnClickListener(listener);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(20, 10, 20,  10);
                button.setLayoutParams(lp);
                // Each call appends after earlier buttons and nothing is removed, so repeated
                // calls accumulate buttons.
                barLayout.addView(button);
            }
        }
    }

    @Override
    public void addButton(int res, OnClickListener listener) {
        // A res of zero or below adds nothing.
        if (res > 0) {
            if (barLayout == null) {
                barLayout = (LinearLayout) findViewById(R.id.barLayout);
            }
            if (barLayout != null) {
                ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.view_stud_actionbar_img, null);
                imageView.setOnClickListener(listener);
                imageView.setImageDrawable(getContext().getResources().getDrawable(res));
                imageView.setPadding(PxDpUtils.dp2px(getContext(), 20), 0, PxDpUtils.dp2px(getContext(), 20), 0);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(20, 0, 20,  0);
                imageView.setLayoutParams(lp);
                barLayout.addView(imageView);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public DefaultNavigationBar getView() {
        return this;
    }
}
