// Stand-in for MuPDF's com.artifex.mupdf.fitz.Point (native engine, not served): a point in page units.
package com.artifex.mupdf.fitz;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
