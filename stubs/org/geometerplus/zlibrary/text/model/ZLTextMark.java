// Stand-in for the EPUB text engine (not served; the reader screens call it): a search hit: paragraph, offset in it and length.
package org.geometerplus.zlibrary.text.model;

public class ZLTextMark {
    public final int ParagraphIndex;
    public final int Offset;
    public final int Length;

    public ZLTextMark(int paragraphIndex, int offset, int length) {
        ParagraphIndex = paragraphIndex;
        Offset = offset;
        Length = length;
    }
}
