/*
 * Extends the JS bridge WebView so its owner can follow scrolling. Each scroll change is first
 * handled by the superclass and then reported to one optional callback as the change in x and y
 * since the last position. Each constructor also turns on the vertical scroll bar.
 */
package hc.library.common.view.jsbridgewebview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class MyBridgeVebView extends BridgeWebView {
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public MyBridgeVebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSet();
    }

    private void initSet() {
        setVerticalScrollBarEnabled(true);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // With no callback set, the scroll is still handled and only the report is skipped. Moving
        // from y=100 to y=140 reports dy=40.
        if (mOnScrollChangedCallback != null)
            mOnScrollChangedCallback.onScroll(x - oldX, y - oldY);
    }

    public void setOnScrollChangedCallback(
            final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    //当WebView的滚动条发生变化时的回调接口
    public interface OnScrollChangedCallback {
        public void onScroll(int dx, int dy);
    }

    public MyBridgeVebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSet();
    }

    public MyBridgeVebView(Context context) {
        super(context);
        initSet();
    }

}
