// Stand-in for the EPUB text engine (not served; the reader screens call it): an area of the page (a link, an image, a video)
// that a tap outlines; its soul says what it is.
package org.geometerplus.zlibrary.text.view;

public class ZLTextRegion {
    public static abstract class Soul {
        private final int paragraphIndex;
        private final int startElementIndex;

        protected Soul(int paragraphIndex, int startElementIndex) {
            this.paragraphIndex = paragraphIndex;
            this.startElementIndex = startElementIndex;
        }

        public int getParagraphIndex() {
            return paragraphIndex;
        }

        public int getStartElementIndex() {
            return startElementIndex;
        }
    }

    private final Soul soul;

    public ZLTextRegion(Soul soul) {
        this.soul = soul;
    }

    public Soul getSoul() {
        return soul;
    }
}
