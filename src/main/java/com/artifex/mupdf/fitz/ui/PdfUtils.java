/*
 * Helpers for saving reading progress; the four-argument form passes true as the extra flag.
 */
package com.artifex.mupdf.fitz.ui;

public class PdfUtils {

    public static void saveProgress(int bookId, int index, int tnum, int numchapters) {
        saveProgress(bookId, index, tnum, numchapters, true);
    }

    public static void saveProgress(int bookId, int page, int actionNumber, int allNumber, boolean b) {
    }
}
