// Stand-in for MuPDF's com.artifex.mupdf.fitz.Rect (native engine, not served): a box in page units
// (origin at the page's top left, y growing downwards).
package com.artifex.mupdf.fitz;

public class Rect {
    public float x0;
    public float y0;
    public float x1;
    public float y1;

    public Rect() {
        x0 = y0 = Float.POSITIVE_INFINITY;
        x1 = y1 = Float.NEGATIVE_INFINITY;
    }

    public Rect(float x0, float y0, float x1, float y1) {
        this.x0 = x0;
        this.y0 = y0;
        this.x1 = x1;
        this.y1 = y1;
    }

    public Rect(Rect r) {
        this(r.x0, r.y0, r.x1, r.y1);
    }

    public boolean isEmpty() {
        return x0 >= x1 || y0 >= y1;
    }

    public void union(Rect r) {
        if (r == null || r.isEmpty()) return;
        if (isEmpty()) {
            x0 = r.x0; y0 = r.y0; x1 = r.x1; y1 = r.y1;
            return;
        }
        x0 = Math.min(x0, r.x0);
        y0 = Math.min(y0, r.y0);
        x1 = Math.max(x1, r.x1);
        y1 = Math.max(y1, r.y1);
    }

    @Override
    public String toString() {
        return "[" + x0 + " " + y0 + " " + x1 + " " + y1 + "]";
    }
}
