/*
 * Infers soft keyboard show and hide from changes in the window's visible height. A global layout
 * listener on the decor view compares each visible frame height with the last recorded one. A drop
 * of more than 200 px reports shown with the drop, and a rise of more than 200 px reports hidden
 * with the rise.
 */
package com.galronor.kezhiphone.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardWatcher {

  private View rootView;
  int lastHeight;
  private OnKeyboardListener listener;

  public SoftKeyboardWatcher(Activity activity) {
    rootView = activity.getWindow().getDecorView();
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int displayHeight = rect.height();
        System.out.println(displayHeight + "");
        // The first layout only records a baseline.
        if (lastHeight == 0) {
          lastHeight = displayHeight;
        } else {
          if (lastHeight != displayHeight) {
            // For example 1800 to 1000 reports shown(800) and records 1000. Smaller changes leave
            // lastHeight alone, so they add up against the old baseline: 1800, then 1700, then
            // 1550 reports shown(250) on the second change.
            if (lastHeight - displayHeight > 200) {
              if (listener != null)
                listener.onKeyboardShown(lastHeight - displayHeight);
              lastHeight = displayHeight;
              return;
            }

            if (displayHeight - lastHeight > 200) {
              if (listener != null)
                listener.onKeyboardHidden(displayHeight - lastHeight);
              lastHeight = displayHeight;
              return;
            }

          }
        }
      }
    });
  }

  private void setListener(OnKeyboardListener listener) {
    this.listener = listener;
  }

  public static void attach(Activity activity, OnKeyboardListener listener) {
    // The listener is set after the constructor registers the layout callback; callbacks before
    // that find it null and only update lastHeight.
    new SoftKeyboardWatcher(activity).setListener(listener);
  }

  public interface OnKeyboardListener {
    void onKeyboardShown(int height);

    void onKeyboardHidden(int height);
  }
}
