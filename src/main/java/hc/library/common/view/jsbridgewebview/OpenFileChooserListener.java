/*
 * Receives the upload callback when the page asks to choose a file.
 */
package hc.library.common.view.jsbridgewebview;

import android.net.Uri;
import android.webkit.ValueCallback;

interface OpenFileChooserListener {

    void openFileListener(ValueCallback<Uri> uploadMsg);

}
