/*
 * Turns each string of the wheel's list into a centred single-line TextView row, reusing the
 * recycled view when it is already a TextView.
 */
package hc.library.common.view.pickview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

/**
 * 滚轮的行：居中的单行文字
 */
public class MyWheelAdapter extends BaseWheelAdapter<String> {

    private final Context context;

    public MyWheelAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        // Any other kind of recycled view is dropped; the text comes from mList, the list held by
        // the base adapter.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setText(mList.get(position));
        return textView;
    }
}
