/*
 * Reader action that, when run, asks the host callback to hide the selection panel. A null
 * callback makes it do nothing, and any parameters are ignored.
 */
package org.geometerplus.android.fbreader.core;

import org.geometerplus.fbreader.fbreader.FBAction;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

public class KcHideSelectionPanel extends FBAction {
    private IReaderCallback readCallback;
    public KcHideSelectionPanel(FBReaderApp app, IReaderCallback callback) {
        super(app);
        this.readCallback = callback;
    }

    @Override
    protected void run(Object... params) {
        if(readCallback != null){
            readCallback.selectionHidePanel();
        }
    }
}
