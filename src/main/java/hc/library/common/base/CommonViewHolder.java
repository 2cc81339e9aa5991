/*
 * RecyclerView view holder that caches child views by id in a SparseArray, so each lookup under
 * the item view normally runs once per holder. Its setters fetch the child through that cache. The
 * holder also stores itself as the item view's tag.
 */
package hc.library.common.base;

import android.graphics.drawable.Drawable;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * The item view passed to the constructor; every lookup searches under it.
     */
    private View convertView;
    /**
     * Cache from view id to child view, filled lazily by getView.
     */
    private SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View convertView) {
        super(convertView);
        this.convertView = convertView;
        // Stored as the tag so code holding only the item view can get the holder back with
        // getTag; any earlier tag is replaced.
        convertView.setTag(this);
    }

    public View getConvertView() {
        return convertView;
    }


    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id that is not found is looked up again on every call, because the cached value is
        // null and the cache check fails next time.
        View v = views.get(viewId);
        if (v == null) {
            v = convertView.findViewById(viewId);
            views.put(viewId, v);
        }
        // Unchecked cast, so a wrong type surfaces as ClassCastException where the result is used.
        return (T) v;
    }

    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        // Throws NullPointerException when the id is not in the item view, as do the other
        // setters.
        getView(viewId).setOnClickListener(listener);
    }

    public void setOnTouchListener(@IdRes int viewId, View.OnTouchListener listener) {
        getView(viewId).setOnTouchListener(listener);
    }

    public void setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
    }

    public void setOnKeyListener(@IdRes int viewId, View.OnKeyListener listener) {
        getView(viewId).setOnKeyListener(listener);
    }

    /**
     * Returns the holder so calls can be chained, for example setText(a, x).setText(b, y).
     */
    public CommonViewHolder setText(@IdRes int viewId,String text) {
        TextView tv=getView(viewId);
        tv.setText(text);

        return this;

    }

    /**
     * Returns the TextView, not the holder. setCompoundDrawables uses each drawable's existing
     * bounds, so callers must set them first; the WithIntrinsicBounds variants size the drawables
     * themselves.
     */
    public TextView setCompoundDrawables(@IdRes int viewId, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        TextView tv=getView(viewId);
        tv.setCompoundDrawables(left,top,right,bottom);
        return tv;
    }

    /**
     * The single-side helpers pass null for the other three sides, clearing them.
     */
    public TextView setCompoundDrawableBottom(@IdRes int viewId, Drawable drawable){
        return setCompoundDrawables(viewId,null,null,null,drawable);
    }
    public TextView setCompoundDrawableLeft(@IdRes int viewId, Drawable drawable){
        return setCompoundDrawables(viewId,drawable,null,null,null);
    }
    public TextView setCompoundDrawableRight(@IdRes int viewId, Drawable drawable){
        return setCompoundDrawables(viewId,null,null,drawable,null);
    }
    public TextView setCompoundDrawableTop(@IdRes int viewId, Drawable drawable){
        return setCompoundDrawables(viewId,null,drawable,null,null);
    }
    public TextView setCompoundDrawablePadding(@IdRes int viewId,  int padding){
        TextView tv=getView(viewId);
        tv.setCompoundDrawablePadding(padding);
        return tv;
    }
    /**
     * Takes drawable resource ids, where 0 means no drawable on that side.
     */
    public TextView setCompoundDrawablesWithIntrinsicBounds(@IdRes int viewId, int left, int top, int right, int bottom) {
        TextView tv=getView(viewId);
        tv.setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
        return tv;

    }
    public TextView setCompoundDrawablesWithIntrinsicBounds(@IdRes int viewId, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        TextView tv=getView(viewId);
        tv.setCompoundDrawablesWithIntrinsicBounds(left,top,right,bottom);
        return tv;

    }
}
