/*
 * Shows a non-cancelable dialog with a text summary, and makes the owning activity's window
 * immersive when the dialog is created. showAbstract stores the text and then calls show(). On the
 * first show, onCreate runs and passes that text to initViews, which is the only place it is read.
 * The dialog registers with the default EventBus in onCreate and unregisters in dismiss. Showing
 * and every close path post FlagEvent(false).
 */
package com.galronor.kezhiphone.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.multiwindow.events.FlagEvent;

import hc.library.common.utils.StringUtils;

import galronor.netsdk.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AbstractDialog extends Dialog {

    private String abstractText;
    private TextView contentView;
    private ImageView closeView;
    private Window window;

    /**
     * window holds the activity's window, not the dialog's, so the system UI flags set in onCreate
     * apply to the activity. Because the dialog is not cancelable, the back key does not close it;
     * only the close view does.
     */
    public AbstractDialog(Activity mContext) {
        super(mContext, R.style.customDialogStyle);
        window = mContext.getWindow();
        setCancelable(false);
    }

    private void initViews() {
        contentView = findViewById(R.id.tv_abstract);
        closeView = findViewById(R.id.close);
        // If the text is null or empty, the TextView keeps whatever text the layout gives it.
        if (!StringUtils.isEmpty(abstractText)) {
            // Text that contains "<p>" is shown as disposeAbstracts returns it, with no indent.
            if (abstractText.toString().contains("<p>")) {
                contentView.setText(StringUtils.disposeAbstracts(abstractText.toString()));
            } else {
                // Two placeholder characters are put in front of the text and painted transparent
                // by the span over offsets 0 to 2. They take up width without being seen, which
                // indents the first line.
                SpannableStringBuilder ssb = new SpannableStringBuilder("缩进" + StringUtils.disposeAbstracts(abstractText.toString()));
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);  // 后面的Color.TRANSPARENT)为span的颜色，修改为透明色
                ssb.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);  // Spannable.SPAN_INCLUSIVE_EXCLUSIVE为flag
                contentView.setText(ssb);
            }
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismiss() already posts FlagEvent(false), so a tap on close posts it twice.
                dismiss();
                EventBus.getDefault().post(new FlagEvent(false));
            }
        });
    }

    /**
     * Call this instead of plain show(), so that abstractText is set before onCreate reads it on
     * the first show.
     */
    public void showAbstract(String content) {
        this.abstractText = content;
        super.show();
        EventBus.getDefault().post(new FlagEvent(false));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().post(new FlagEvent(false));
        // This unregister undoes the register call made in onCreate.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        EventBus.getDefault().register(this);
        setContentView(R.layout.dialog_abstract);
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(FlagEvent event) {
    }

}
