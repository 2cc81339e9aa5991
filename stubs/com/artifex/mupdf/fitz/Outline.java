// Stand-in for MuPDF's com.artifex.mupdf.fitz.Outline (native engine, not served): one entry of a
// document's outline (bookmarks); page counts from 1, as the app's catalogue reads it (0 when the
// entry points nowhere in the file).
package com.artifex.mupdf.fitz;

public class Outline {
    public String title;
    public int page;
    public Outline[] down;

    public Outline(String title, int page, Outline[] down) {
        this.title = title;
        this.page = page;
        this.down = down;
    }
}
