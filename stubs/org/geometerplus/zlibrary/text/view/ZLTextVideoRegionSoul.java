// Stand-in for the EPUB text engine (not served; the reader screens call it): the soul of a video region.
package org.geometerplus.zlibrary.text.view;

import java.util.Map;

public class ZLTextVideoRegionSoul extends ZLTextRegion.Soul {
    public static class Video {
        public final Map<String, String> Sources;

        public Video(Map<String, String> sources) {
            Sources = sources;
        }
    }

    public final Video VideoElement;

    public ZLTextVideoRegionSoul(int paragraphIndex, int elementIndex, Video video) {
        super(paragraphIndex, elementIndex);
        VideoElement = video;
    }
}
