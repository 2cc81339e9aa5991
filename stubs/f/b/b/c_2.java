// Stand-in, under the shrunk name the code imports, for the toast-builder library's builder (the
// class ui.toast.builder.ToastBuilder stands in for; no served library holds it): the same toast,
// with the shrunk method names, plus a listener told when the toast appears (a) and when it has
// gone (b).
//   j = setDuration, p = setLayout, i = setAnimation, o = setText, k = setGravity,
//   m = set the listener, u = show.
package f.b.b;

import android.content.Context;

import ui.toast.builder.ToastBuilder;

public class c_2<T> extends ToastBuilder<T> {

    public interface a_2 {
        /** The toast has appeared. */
        void a(c_2<?> builder);

        /** The toast has gone. */
        void b(c_2<?> builder);
    }

    private a_2 listener;

    public c_2(Context context) {
        super(context);
    }

    public c_2<T> j(int duration) {
        setDuration(duration);
        return this;
    }

    public c_2<T> p(int layoutRes) {
        setLayout(layoutRes);
        return this;
    }

    public c_2<T> i(int styleRes) {
        setAnimation(styleRes);
        return this;
    }

    public c_2<T> o(int viewId, CharSequence text) {
        setText(viewId, text);
        return this;
    }

    public c_2<T> k(int gravity) {
        setGravity(gravity);
        return this;
    }

    public c_2<T> m(a_2 listener) {
        this.listener = listener;
        return this;
    }

    public void u() {
        show();
    }

    @Override
    protected void onShown() {
        if (listener != null) {
            listener.a(this);
        }
    }

    @Override
    protected void onHidden() {
        if (listener != null) {
            listener.b(this);
        }
    }
}
