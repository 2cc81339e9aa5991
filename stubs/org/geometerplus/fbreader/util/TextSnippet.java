// Stand-in for the EPUB text engine (not served; the reader screens call it): a piece of the book's text with where it starts
// and ends (character positions in the book).
package org.geometerplus.fbreader.util;

public class TextSnippet {
    public final int Start;
    public final int End;
    private final String text;

    public TextSnippet(int start, int end, String text) {
        Start = start;
        End = end;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
