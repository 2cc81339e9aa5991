/*
 * Calls from reader actions back to the host UI: tapped tags and images, opening a video, and
 * showing or hiding the selection panel.
 */
package org.geometerplus.android.fbreader.core;

import java.util.Map;

public interface IReaderCallback {
    void onTagWord(String tag,int start,int end);
    void onImage(String path,String pre,int width,int height);
    void openVideo(Map<String,String> videoResource,int index,int startIndex);
    void selectionShowPanel(Object... arguments);
    void selectionHidePanel();
}
