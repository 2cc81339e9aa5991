// Stand-in for the EPUB text engine (not served; the reader screens call it): a link in the text: its type and target id.
package org.geometerplus.zlibrary.text.view;

public class ZLTextHyperlink {
    public final byte Type;
    public final String Id;

    public ZLTextHyperlink(byte type, String id) {
        Type = type;
        Id = id;
    }
}
