// Stand-in for the EPUB text engine (not served; the reader screens call it): an image in the text: its id and "imagefile://" URL.
package org.geometerplus.zlibrary.text.view;

public class ZLTextImageElement {
    public final String Id;
    public final String URL;

    public ZLTextImageElement(String id, String url) {
        Id = id;
        URL = url;
    }
}
