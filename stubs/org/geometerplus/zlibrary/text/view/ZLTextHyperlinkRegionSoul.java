// Stand-in for the EPUB text engine (not served; the reader screens call it): the soul of a link region.
package org.geometerplus.zlibrary.text.view;

public class ZLTextHyperlinkRegionSoul extends ZLTextRegion.Soul {
    public final ZLTextHyperlink Hyperlink;

    public ZLTextHyperlinkRegionSoul(int paragraphIndex, int elementIndex, ZLTextHyperlink hyperlink) {
        super(paragraphIndex, elementIndex);
        Hyperlink = hyperlink;
    }
}
