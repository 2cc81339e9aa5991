/*
 * Reader action that opens a video the user has outlined. It is enabled only while the text view
 * has an outlined region, and run acts only if that region's soul is a video. It clears the
 * outline and repaints first, then hands the video's sources map, paragraph index and start
 * element index to the callback.
 */
package org.geometerplus.android.fbreader.core;

import java.util.Map;

import org.geometerplus.fbreader.fbreader.FBAction;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;
import org.geometerplus.zlibrary.text.view.ZLTextVideoRegionSoul;

public class KcOpenVideo extends FBAction {
    private IReaderCallback readCallback;

    public KcOpenVideo(IReaderCallback callback, FBReaderApp app) {
        super(app);
        readCallback = callback;
    }

    @Override
    public boolean isEnabled() {
        return Reader.getTextView().getOutlinedRegion() != null;
    }

    @Override
    protected void run(Object... params) {
        // The region is read again here instead of relying on isEnabled, so a region cleared in
        // between ends the action early.
        final ZLTextRegion region = Reader.getTextView().getOutlinedRegion();
        if (region == null) {
            return;
        }
        final ZLTextRegion.Soul soul = region.getSoul();
        if (soul instanceof ZLTextVideoRegionSoul) {
            Reader.getTextView().hideOutline();
            Reader.getViewWidget().repaint();
            Map<String,String> videoResource = ((ZLTextVideoRegionSoul) soul).VideoElement.Sources;
            if(readCallback != null){
                readCallback.openVideo(videoResource,soul.getParagraphIndex(),soul.getStartElementIndex());
            }
        }
    }
}
