package com.galronor.kezhiphone.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Text that shows at most COLLAPSED_LINES lines, ending in an ellipsis, until it is tapped; each
 * tap switches between the short and the full text. Click listeners set on the view still run.
 */
public class MyExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;

    private boolean expanded = false;

    public MyExpandableTextView(Context context) {
        super(context);
        applyState();
    }

    public MyExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyState();
    }

    public MyExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyState();
    }

    @Override
    public boolean performClick() {
        expanded = !expanded;
        applyState();
        return super.performClick();
    }

    private void applyState() {
        if (expanded) {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        } else {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
