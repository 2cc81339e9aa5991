// Stand-in for the toast-builder library's ui.toast.builder.ToastBuilder (not served): shows a
// layout as a toast. Type 1 puts it in a window of the activity (so gravity, offsets and the
// window animation apply and no notification permission is needed); any other type, or a context
// that is not a showing activity, uses android.widget.Toast.
package ui.toast.builder;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

public class ToastBuilder<T> {

    private final Context context;
    private final Map<Integer, CharSequence> texts = new LinkedHashMap<>();
    private int type;
    private int duration = Toast.LENGTH_SHORT;
    private int layout;
    private int animation = android.R.style.Animation_Toast;
    private int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int xOffset;
    private int yOffset;

    public ToastBuilder(Context context) {
        this.context = context;
    }

    public ToastBuilder<T> setType(int type) {
        this.type = type;
        return this;
    }

    /** Toast.LENGTH_SHORT, Toast.LENGTH_LONG, or milliseconds. */
    public ToastBuilder<T> setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public ToastBuilder<T> setLayout(int layoutRes) {
        this.layout = layoutRes;
        return this;
    }

    public ToastBuilder<T> setAnimation(int styleRes) {
        this.animation = styleRes;
        return this;
    }

    /** The text of the TextView with this id in the layout. */
    public ToastBuilder<T> setText(int viewId, CharSequence text) {
        texts.put(viewId, text);
        return this;
    }

    public ToastBuilder<T> setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public ToastBuilder<T> setXOffset(int xOffset) {
        this.xOffset = xOffset;
        return this;
    }

    public ToastBuilder<T> setYOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public void show() {
        if (context == null) {
            return;
        }
        View view = null;
        if (layout != 0) {
            view = LayoutInflater.from(context).inflate(layout, null, false);
            for (Map.Entry<Integer, CharSequence> e : texts.entrySet()) {
                View target = view.findViewById(e.getKey());
                if (target instanceof TextView) {
                    ((TextView) target).setText(e.getValue());
                }
            }
        }
        long millis = duration == Toast.LENGTH_LONG ? 3500 : duration == Toast.LENGTH_SHORT ? 2000 : duration;
        if (type == 1 && view != null && context instanceof Activity
                && !((Activity) context).isFinishing() && ((Activity) context).getWindow() != null
                && ((Activity) context).getWindow().getDecorView().getWindowToken() != null) {
            final WindowManager wm = ((Activity) context).getWindowManager();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            lp.gravity = gravity;
            lp.x = xOffset;
            lp.y = yOffset;
            lp.windowAnimations = animation;
            final View shown = view;
            wm.addView(shown, lp);
            onShown();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (shown.getParent() != null) {
                        wm.removeViewImmediate(shown);
                    }
                    onHidden();
                }
            }, millis);
            return;
        }
        Toast toast;
        if (view != null) {
            toast = new Toast(context);
            toast.setView(view);
        } else {
            CharSequence text = texts.isEmpty() ? "" : texts.values().iterator().next();
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        toast.setDuration(duration == Toast.LENGTH_LONG || millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
        onShown();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onHidden();
            }
        }, toast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000);
    }

    /** Called when the toast appears. */
    protected void onShown() {
    }

    /** Called when the toast has gone. */
    protected void onHidden() {
    }
}
