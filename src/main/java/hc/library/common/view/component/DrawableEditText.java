/*
 * An EditText that detects taps on its compound drawables and reports each one, with the current
 * text, to a listener for that side. On a touch down, a timestamp shared by every instance
 * throttles rapid taps, and a throttled down marks the whole gesture as ignored. On the release,
 * each side that has both a listener and a drawable is hit-tested against the view edge, padding
 * and drawable bounds. A hit calls the listener and sets the input type to TYPE_NULL so the tap
 * does not raise the keyboard, and the next event restores the saved input type. All events not
 * consumed by throttling are then passed to EditText's own handling.
 */
package hc.library.common.view.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import hc.library.common.utils.ToastUtil;

public class DrawableEditText extends EditText {

    /**
     * Static, so it is shared by all instances: a tap in one field within 500 ms throttles a tap
     * in another.
     */
    private static long lastClickTime;
    /**
     * Indices into the array from getCompoundDrawables(), which is ordered left, top, right,
     * bottom.
     */
    private static final int DRAWABLE_LEFT = 0;
    private static final int DRAWABLE_TOP = 1;
    private static final int DRAWABLE_RIGHT = 2;
    private static final int DRAWABLE_BOTTOM = 3;

    /**
     * Used for the input method service and the toast; hideInputWindow does nothing when it is
     * null.
     */
    private Context mContext;
    /**
     * Set on a throttled down and cleared on an accepted down; the release of the same gesture
     * reads it.
     */
    private boolean ignoreGesture;
    /**
     * Holds the last non-TYPE_NULL input type seen, so it can be put back after a drawable tap.
     */
    private int savedInputType = InputType.TYPE_CLASS_TEXT;
    private LeftDrawableListener leftDrawableListener;
    private RightDrawableListener rightDrawableListener;
    private TopDrawableListener topDrawableListener;
    private BottomDrawableListener bottomDrawableListener;

    /**
     * Each side has its own interface, but all four receive the view and its text as it stands at
     * release.
     */
    public interface LeftDrawableListener {
        void click(View v, String content);
    }

    public interface RightDrawableListener {
        void click(View v, String content);
    }

    public interface TopDrawableListener {
        void click(View v, String content);
    }

    public interface BottomDrawableListener {
        void click(View v, String content);
    }

    public DrawableEditText(Context context) {
        super(context);
        this.mContext = context;
    }

    public DrawableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public DrawableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * 隐藏软键盘
     */
    private void hideInputWindow() {
        if (mContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the left-drawable tap calls this, so only that side explicitly closes the keyboard.
        imm.hideSoftInputFromWindow(this.getWindowToken(), 0);
    }

    public BottomDrawableListener getBottomDrawableListener() {
        return bottomDrawableListener;
    }

    public LeftDrawableListener getLeftDrawableListener() {
        return leftDrawableListener;
    }

    public RightDrawableListener getRightDrawableListener() {
        return rightDrawableListener;
    }

    public TopDrawableListener getTopDrawableListener() {
        return topDrawableListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long nowTime = System.currentTimeMillis();
            // A down within 500 ms of the last accepted down is consumed and not recorded, and its
            // release fires no listener. With downs at 0, 300 and 600 ms, 300 is dropped and 600
            // is accepted.
            if (nowTime - lastClickTime <= 500) {
                ToastUtil.showShortToastSafe(mContext,"请点慢点哦!");
                ignoreGesture = true;
                // Returns without calling super, so EditText never sees this down.
                return true;
            }
            ignoreGesture = false;
            lastClickTime = nowTime;
        }
        // Runs on every event, restoring the field's own input type after a drawable tap set
        // TYPE_NULL, so a later tap on the text can bring the keyboard back.
        if (getInputType() == InputType.TYPE_NULL) {
            setInputType(savedInputType);
        } else {
            savedInputType = getInputType();
        }

        // Listeners fire on release only. Several can fire on one release, such as a tap in a
        // corner where the left and top zones overlap.
        if (event.getAction() == MotionEvent.ACTION_UP && !ignoreGesture) {

            if (leftDrawableListener != null) {
                Drawable drawableLeft = getCompoundDrawables()[DRAWABLE_LEFT];
                // Left zone is x from 0 up to left padding plus drawable width; with padding 10
                // and a drawable 40 wide, any x of 50 or less hits.
                if (drawableLeft != null && event.getX() <= (getPaddingLeft() + drawableLeft.getBounds().width())) {
                    leftDrawableListener.click(this, this.getText().toString());
                    hideInputWindow();
                    // Set after the listener runs, so the listener still sees the field's normal
                    // input type.
                    setInputType(InputType.TYPE_NULL);
                }
            }
            if (topDrawableListener != null) {
                Drawable drawableTop = getCompoundDrawables()[DRAWABLE_TOP];
                // Top zone is y up to top padding plus drawable height.
                if (drawableTop != null && event.getY() <= (getPaddingTop() + drawableTop.getBounds().height())) {
                    topDrawableListener.click(this, this.getText().toString());
                    setInputType(InputType.TYPE_NULL);
                }
            }
            if (rightDrawableListener != null) {
                Drawable drawableRight = getCompoundDrawables()[DRAWABLE_RIGHT];
                // Right zone, for example width 300, right padding 10 and drawable width 40, gives
                // x greater than 250.
                if (drawableRight != null && event.getX() > getWidth() - getPaddingRight() - drawableRight.getBounds().width()) {
                    rightDrawableListener.click(this, this.getText().toString());
                    setInputType(InputType.TYPE_NULL);
                }
            }
            if (bottomDrawableListener != null) {
                Drawable drawableBottom = getCompoundDrawables()[DRAWABLE_BOTTOM];
                // Unlike the other sides, the bottom zone ignores padding: y at or beyond height
                // minus drawable height.
                if (drawableBottom != null && event.getY() >= getHeight() - drawableBottom.getBounds().height()) {
                    bottomDrawableListener.click(this, this.getText().toString());
                    setInputType(InputType.TYPE_NULL);
                }
            }
        }
        // Drawable taps are still passed on to EditText, so the field handles them as ordinary
        // touches too.
        return super.onTouchEvent(event);
    }

    /**
     * 设置监听
     *
     * @param bottomDrawableListener
     */
    public void setBottomDrawableListener(BottomDrawableListener bottomDrawableListener) {
        // Passing null turns off hit-testing for that side.
        this.bottomDrawableListener = bottomDrawableListener;
    }

    /**
     * 设置监听
     *
     * @param leftDrawableListener
     */
    public void setLeftDrawableListener(LeftDrawableListener leftDrawableListener) {
        this.leftDrawableListener = leftDrawableListener;
    }

    /**
     * 设置监听
     *
     * @param rightDrawableListener
     */
    public void setRightDrawableListener(RightDrawableListener rightDrawableListener) {
        this.rightDrawableListener = rightDrawableListener;
    }

    /**
     * 设置监听
     *
     * @param topDrawableListener
     */
    public void setTopDrawableListener(TopDrawableListener topDrawableListener) {
        this.topDrawableListener = topDrawableListener;
    }
}
