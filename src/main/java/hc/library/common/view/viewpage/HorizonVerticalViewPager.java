/*
 * Extends ViewPager so it can page sideways or, in vertical mode, up and down. In vertical mode
 * each touch's X and Y are swapped before the base pager sees it, and a page transformer turns the
 * pager's horizontal page offsets into vertical movement. Swipes can be switched off entirely. In
 * vertical mode, moves in one direction can also be refused, based on a recorded direction code
 * and two can-move flags. Page changes set from code always jump without animation. A gesture
 * detector is fed every touch, but its listener callbacks here do nothing.
 */
package hc.library.common.view.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class HorizonVerticalViewPager extends ViewPager
        implements GestureDetector.OnGestureListener {
    /**
     * Read by both touch handlers on every event. Changing it does not re-apply the page
     * transformer, so call setViewPageScrollMode or setScrollMode after setVertical.
     */
    private boolean isVertical = false;
    private boolean isCanScroll = true;
    private GestureDetector mGestureDetector;

    public HorizonVerticalViewPager(Context context) {
        super(context);
        init();
    }

    public HorizonVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private void init() {
        mGestureDetector = new GestureDetector(this);
        // isVertical is still false during construction, so this always installs no transformer;
        // vertical paging needs a later call.
        setViewPageScrollMode();
    }

    // 交换触摸坐标的X、Y（按宽高比例换算）
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // The swap rescales by the aspect ratio rather than exchanging raw values. On a 1000x2000
        // view, touch (100, 1500) becomes (750, 200), and swapping (750, 200) again gives back
        // (100, 1500).
        float newY = (ev.getX() / width) * height;
        float newX = (ev.getY() / height) * width;
        // setLocation changes the caller's event in place, so the returned object is that same
        // event.
        ev.setLocation(newX, newY);
        return ev;
    }

    /**
     * Direction code set by controlEventPassing: 1 when the finger moved down (Y grew), 2 when it
     * moved up, 0 when Y did not change. It starts at 0, so nothing is blocked until a code is
     * recorded.
     */
    int isUpDownMove = 0;

    /**
     * isCanUpMove blocks code 1 and isCanDownMove blocks code 2, in vertical mode only. With these
     * defaults, only code 2 moves are refused.
     */
    boolean isCanUpMove = false;
    boolean isCanDownMove = true;

    /**
     * 根据两次触摸的Y坐标差记录移动方向：1 向下，0 不动，2 向上
     */
    public void controlEventPassing(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Only the Y difference matters; distanceX and distanceY are ignored. For example, e1 at y
        // 300 and e2 at y 250 give -50, so code 2.
        float yMove = e2.getY() - e1.getY();
        if (yMove > 0){
            setIsUpDownMove(1);
        }else if(yMove == 0){
            setIsUpDownMove(0);
        }else {
            setIsUpDownMove(2);
        }
    }

    public void setViewPageScrollMode() {
        if (isVertical) {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        } else {
            setPageTransformer(false, null);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        String  isVert = "HorizonVerticalViewPager";
        isVert += " --isVertical " + isVertical;
        isVert += "  isUpDownMove = " + isUpDownMove;
        isVert += " isCanDownMove = " + isCanDownMove;
        isVert += "  isCanUpMove = " + isCanUpMove;


        if (!isCanScroll) {
            return false;
        }
        if (isVertical) {
            // Returning false before super leaves the gesture uncaptured, so children can keep
            // receiving it.
            if(isUpDownMove == 1 && isCanUpMove){
                return false;
            }
            if(isUpDownMove == 2 && isCanDownMove){
                return false;
            }

            boolean result = false;
            try {
                // super sees swapped coordinates, so a vertical drag reads to the base pager as a
                // horizontal one. An IllegalArgumentException is caught and treated as not
                // intercepting.
                result = super.onInterceptTouchEvent(swapXY(ev));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            // Swapping a second time restores the original coordinates, so child views get the
            // event unchanged. This also runs when super threw.
            swapXY(ev);
            return result;
        } else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector gets the raw event before any early return or swap.
        mGestureDetector.onTouchEvent(ev);
        if (!isCanScroll) {
            return false;
        }
        if (isVertical) {
            if(isUpDownMove == 1 && isCanUpMove){
                return false;
            }
            if(isUpDownMove == 2 && isCanDownMove){
                return false;
            }
            // Unlike the intercept path, the event is not swapped back afterwards and exceptions
            // are not caught.
            return super.onTouchEvent(swapXY(ev));
        } else {
            return super.onTouchEvent(ev);
        }
    }


    private void initIsVertical(AttributeSet attrs, int defStyle) {
    }

    public void setVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }

    public void setIsUpDownMove(int down){
        isUpDownMove = down;
    }

    public void setCanUpMove(boolean upMove){
        isCanUpMove = upMove;
    }

    public void setCanDownMove(boolean downMove){
        isCanDownMove = downMove;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }

    /**
     * Both overloads force smoothScroll to false.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }

    /**
     * Takes the mode as an argument and leaves isVertical unchanged. The transformer and the touch
     * handling stay consistent only if setVertical gets the same value.
     */
    public void setScrollMode(boolean isVertical) {
        if (isVertical) {
            setPageTransformer(true, new VerticalPageTransformer());
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            setPageTransformer(false, null);
            setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * When false, both touch handlers return false before any other check.
     */
    public void setCanScroll(boolean canScroll) {
        this.isCanScroll = canScroll;
    }

    public void setmGestureDetector(GestureDetector mGestureDetector) {
        this.mGestureDetector = mGestureDetector;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    private class VerticalPageTransformer111 implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one page away are hidden. Within range, X is shifted by height and Y
            // by width, the reverse of the installed vertical transformer.
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);
                view.setTranslationX(view.getHeight() * position);
                view.setTranslationY(view.getWidth() * -position);
            } else {
                view.setAlpha(0);
            }
        }
    }

    private class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            String big = "";
            big += "---->Vertical  position = " + position;

            // position is the page's offset in pages from the current one.
            if (position < -1) { // [-Infinity,-1)
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);

                // Shifting X by -position widths cancels the base pager's sideways slide, and Y
                // then moves the page by position heights. For example, position 0.5 on a
                // 1080x1920 page gives X -540 and Y 960.
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else { // (1,+Infinity]
                view.setAlpha(0);
            }
        }
    }

    private class HorenzolPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            String big = "";
            big += "---->Horenzol  position = " + position;
            // Same alpha rule; here Y shifts by width times -position and X by height times
            // position.
            if (position < -1) { // [-Infinity,-1)
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);
				 view.setTranslationY(view.getWidth() * -position);
                view.setTranslationX(position * view.getHeight());

            } else { // (1,+Infinity]
                view.setAlpha(0);
            }
        }
    }


    //缩放Transform
    public class ZoomInTransform implements PageTransformer {
        public static final String TAG = "simple_PagerTransform";

        @Override
        public void transformPage(View page, float position) {

            int pageWidth = page.getWidth();
            int pageHeight = page.getHeight();

            // Only pages to the right, with position in (0,1], are changed: moved left by position
            // widths and scaled down about their centre. For example, position 0.25 on a 400-wide
            // page gives X -100 and scale 0.75. Other positions leave the page as it is.
            if (position > 0 && position <= 1) { // (0,1]
                Log.e(TAG, "right----position====" + position);
                page.setTranslationX(-pageWidth * position);
                page.setPivotX(pageWidth / 2);
                page.setPivotY(pageHeight / 2);
                page.setScaleX(1 - position);
                page.setScaleY(1 - position);
            } else if (position > -1) {
            } else if (position == -1) {
            }
        }
    }
}
