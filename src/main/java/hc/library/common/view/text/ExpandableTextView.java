/*
 * Renders origText in one of two forms chosen by currState once it lays out to more than three
 * lines. The shrunk form cuts the third line so that "..." and the expand tip fit, and the
 * expanded form shows all the text followed by the shrink tip. Each call to updateForRecyclerView
 * or toggle renders again from the stored text rather than editing the shown text. Taps reach the
 * spans through LinkMovementMethod: the tip span calls toggle and the body span calls the text
 * click listener.
 */
package hc.library.common.view.text;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 可展开/收起的文字：超过 3 行时收起并在末尾显示“展开”，展开后末尾显示“收起”。
 * 点“展开/收起”切换状态并回调 OnExpandListener，点文字其余部分回调 TextClickedListener。
 * 适合在 RecyclerView 中用 updateForRecyclerView 绑定，并由调用方保存每项的状态。
 */
public class ExpandableTextView extends TextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final int MAX_LINES_ON_SHRINK = 3;
    private static final String ELLIPSIS = "...";
    private static final String TO_EXPAND = "展开";
    private static final String TO_SHRINK = " 收起";
    private static final int TIP_COLOR = Color.parseColor("#3F7FE8");

    private CharSequence origText = "";
    private int currState = STATE_SHRINK;
    /**
     * Width in px from the caller; when it is 0 or less the view's own width is used, which is
     * still 0 before the first layout.
     */
    private int futureTextViewWidth;
    private OnExpandListener expandListener;
    private TextClickedListener textClickedListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
        // LinkMovementMethod delivers taps to the ClickableSpans, and the transparent highlight
        // hides the pressed-span background.
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    public void setTextClickedListener(TextClickedListener listener) {
        this.textClickedListener = listener;
    }

    public int getExpandState() {
        return currState;
    }

    /**
     * 绑定文字、宽度（px，0 表示等布局后再用自身宽度）和状态（STATE_SHRINK / STATE_EXPAND）
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.origText = text == null ? "" : text;
        this.futureTextViewWidth = futureTextViewWidth;
        // Any value other than STATE_EXPAND is treated as shrunk.
        this.currState = expandState == STATE_EXPAND ? STATE_EXPAND : STATE_SHRINK;
        render();
    }

    private void toggle() {
        if (currState == STATE_SHRINK) {
            currState = STATE_EXPAND;
            // Rendering comes before the listener call, so getExpandState inside onExpand or
            // onShrink already returns the new state.
            render();
            if (expandListener != null) {
                expandListener.onExpand(this);
            }
        } else {
            currState = STATE_SHRINK;
            render();
            if (expandListener != null) {
                expandListener.onShrink(this);
            }
        }
    }

    private int contentWidth() {
        int width = futureTextViewWidth > 0 ? futureTextViewWidth : getWidth();
        // Padding is taken off so that the StaticLayout breaks lines at the same width as the
        // TextView's text area.
        return width - getPaddingLeft() - getPaddingRight();
    }

    private void render() {
        int width = contentWidth();
        if (width <= 0) {
            // 还没有宽度：先显示全文，布局后再计算
            setText(bodySpan(origText));
            post(new Runnable() {
                @Override
                public void run() {
                    // Retries after layout; if the view still has no width, the full text stays
                    // shown until the next bind.
                    if (getWidth() > 0) {
                        render();
                    }
                }
            });
            return;
        }
        TextPaint paint = getPaint();
        Layout layout = new StaticLayout(origText, paint, width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        // Three lines or fewer need no tip, so the text is shown whole in either state.
        if (layout.getLineCount() <= MAX_LINES_ON_SHRINK) {
            setText(bodySpan(origText));
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (currState == STATE_SHRINK) {
            int lineStart = layout.getLineStart(MAX_LINES_ON_SHRINK - 1);
            int lineEnd = layout.getLineEnd(MAX_LINES_ON_SHRINK - 1);
            float tipWidth = paint.measureText(ELLIPSIS + TO_EXPAND);
            int end = lineEnd;
            // Drops characters from the end of the third line until its text plus "...展开" fits:
            // with a width of 300 and a tip of 60, trimming goes on until the line measures 240 or
            // less.
            while (end > lineStart
                    && paint.measureText(origText, lineStart, end) + tipWidth > width) {
                end--;
            }
            CharSequence shown = origText.subSequence(0, end);
            // A third line that ends in a line break would push the ellipsis onto a fourth line,
            // so the break is removed.
            if (shown.length() > 0 && shown.charAt(shown.length() - 1) == '\n') {
                shown = shown.subSequence(0, shown.length() - 1);
            }
            ssb.append(bodySpan(shown)).append(ELLIPSIS);
            appendTip(ssb, TO_EXPAND);
        } else {
            ssb.append(bodySpan(origText));
            appendTip(ssb, TO_SHRINK);
        }
        setText(ssb);
    }

    private CharSequence bodySpan(CharSequence text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (textClickedListener != null) {
                    textClickedListener.onClick();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the body in the normal text colour with no underline, even though it is a
                // clickable span.
                ds.setColor(getCurrentTextColor());
                ds.setUnderlineText(false);
            }
        }, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    private void appendTip(SpannableStringBuilder ssb, String tip) {
        int start = ssb.length();
        ssb.append(tip);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(TIP_COLOR);
                ds.setUnderlineText(false);
            }
        }, start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnExpandListener {
        void onExpand(ExpandableTextView view);

        void onShrink(ExpandableTextView view);
    }

    public interface TextClickedListener {
        void onClick();
    }
}
