// Stand-in for the EPUB text engine (not served; the reader screens call it): the soul of an image region.
package org.geometerplus.zlibrary.text.view;

public class ZLTextImageRegionSoul extends ZLTextRegion.Soul {
    public final ZLTextImageElement ImageElement;

    public ZLTextImageRegionSoul(int paragraphIndex, int elementIndex, ZLTextImageElement image) {
        super(paragraphIndex, elementIndex);
        ImageElement = image;
    }
}
