package org.geometerplus.android.fbreader.core;

import org.geometerplus.fbreader.fbreader.FBAction;
import org.geometerplus.fbreader.fbreader.FBReaderApp;

/**
 * Shows the host's panel for the selected text (copy, mark, note), with whatever the engine hands on.
 */
public class KcShowSelectionPanel extends FBAction {
    private IReaderCallback readCallback;

    public KcShowSelectionPanel(FBReaderApp app, IReaderCallback callback) {
        super(app);
        this.readCallback = callback;
    }

    @Override
    public boolean isEnabled() {
        return !Reader.getTextView().isSelectionEmpty();
    }

    @Override
    protected void run(Object... params) {
        if (readCallback != null) {
            readCallback.selectionShowPanel(params);
        }
    }
}
