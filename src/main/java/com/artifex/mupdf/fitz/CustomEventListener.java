package com.artifex.mupdf.fitz;

/**
 * Events of the reading surface that a customised reader reacts to: a tap on the page that is not on
 * a mark or a selection.
 */
public interface CustomEventListener {
    void screenClickEvent();
}
