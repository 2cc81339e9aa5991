/*
 * Marker interface; it declares no methods for implementers to provide.
 */
package com.artifex.mupdf.fitz.ui;

public interface PDFPageListener {

}
