package com.galronor.kezhiphone.utils;

/**
 * Start and end point of a line drawn on a PDF page, sent to the server as JSON. A line without
 * coordinates carries -1 in every field.
 */
public class LineCoordinates {
    public float x1, y1, x2, y2;

    public LineCoordinates(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public float getStartX() {
        return x1;
    }

    public float getStartY() {
        return y1;
    }

    public float getEndX() {
        return x2;
    }

    public float getEndY() {
        return y2;
    }
}
