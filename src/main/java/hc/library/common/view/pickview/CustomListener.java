/*
 * Callback that hands a View to the implementer through customLayout.
 */
package hc.library.common.view.pickview;

import android.view.View;

/**
 * 描    述：自定义布局的监听类
 */

public interface CustomListener {
    void customLayout(View v);


}
