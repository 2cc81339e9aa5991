package hc.library.common.base;

import android.support.v4.app.DialogFragment;

/**
 * description: Dialog基类 <br/>
 */
public abstract class AbstractDialog extends DialogFragment {

}
