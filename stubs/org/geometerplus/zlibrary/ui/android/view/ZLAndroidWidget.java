// Stand-in for the EPUB text engine (not served; the reader screens call it): the Android view that
// shows the text view's current page. A tap in the left or right fifth turns the page (at the first
// or last page the scroll callback is told), a tap elsewhere goes to the application (images, marks,
// notes, the menu), a long press selects a line.
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.galronor.kezhiphone.R;

import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.core.view.ZLViewWidget;

public class ZLAndroidWidget extends View implements ZLViewWidget {

    public interface CallBackScrollListener {
        void onScrollCallBack(boolean up);
    }

    public interface CanReadListener {
        void onCanRead();
    }

    public interface PageChangeScrollListener {
        void onPageChange();
    }

    public int DOUBLE_TAP_TIME_OUT = 300;
    public int ONCE_TAP_TIME_OUT = 200;

    private FBReaderApp application;
    private CallBackScrollListener callBackScrollListener;
    private CanReadListener canReadListener;
    private PageChangeScrollListener pageChangeScrollListener;
    private boolean hasLoadDefaultImage;
    private final GestureDetector detector;

    public ZLAndroidWidget(Context context) {
        this(context, null);
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZLAndroidWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusableInTouchMode(true);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap((int) e.getX(), (int) e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (application != null) application.onLongPress((int) e.getX(), (int) e.getY());
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) turn(velocityX < 0);
                return true;
            }
        });
    }

    public void setZlApplication(FBReaderApp application) {
        this.application = application;
        application.getTextView().setScreenSize(getWidth(), getHeight());
    }

    public void setCallBackScrollListener(CallBackScrollListener listener) {
        this.callBackScrollListener = listener;
    }

    public void setCanReadListener(CanReadListener listener) {
        this.canReadListener = listener;
    }

    public void setPageChangeScrollListener(PageChangeScrollListener listener) {
        this.pageChangeScrollListener = listener;
    }

    @Override
    public void setHasLoadDefaultImage(boolean hasLoadDefaultImage) {
        this.hasLoadDefaultImage = hasLoadDefaultImage;
    }

    @Override
    public void repaint() {
        postInvalidate();
    }

    private void onTap(int x, int y) {
        if (application == null) return;
        int edge = getWidth() / 5;
        if (x < edge) {
            turn(false);
        } else if (x > getWidth() - edge) {
            turn(true);
        } else {
            application.onTap(x, y);
        }
    }

    private void turn(boolean forward) {
        if (application == null) return;
        if (!application.getTextView().canTurn(forward)) {
            if (callBackScrollListener != null) callBackScrollListener.onScrollCallBack(!forward);
            return;
        }
        if (pageChangeScrollListener != null) pageChangeScrollListener.onPageChange();
        if (!forward && canReadListener != null) canReadListener.onCanRead();
        application.runAction(forward ? "nextPage" : "previousPage");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (application != null) application.getTextView().setScreenSize(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (application == null) return;
        String profile = application.getColorProfile();
        boolean night = "defaultDark".equals(profile);
        int bg = night ? R.color.color_121212 : "MODE_BG_1".equals(profile) ? R.color.read_bg1
                : "MODE_BG_2".equals(profile) ? R.color.read_bg2 : "MODE_BG_3".equals(profile) ? R.color.read_bg3 : R.color.color_F5F5F6;
        application.getTextView().paint(canvas, getResources().getColor(bg),
                night ? Color.rgb(0xAA, 0xAA, 0xAA) : Color.rgb(0x33, 0x33, 0x33));
    }
}
