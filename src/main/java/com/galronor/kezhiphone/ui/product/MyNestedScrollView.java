/*
 * A NestedScrollView that reports every scroll offset change to at most one listener, after the
 * superclass has handled it. It passes itself along with the new and old x and y offsets.
 */
package com.galronor.kezhiphone.ui.product;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class MyNestedScrollView extends NestedScrollView {
    //定义接口
    public interface ScrollViewListener {
        void onScrolled(MyNestedScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    private ScrollViewListener scrollListener = null;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNestedScrollView(Context contextt, AttributeSet attrs, int defStyle) {
        super(contextt, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if(scrollListener != null){
            //当控件滑动时就调用定义接口的方法,并把变化值传过去
            scrollListener.onScrolled(this, x, y, oldx, oldy);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setScrollViewListener(ScrollViewListener listener){
        scrollListener = listener;
    }
}
