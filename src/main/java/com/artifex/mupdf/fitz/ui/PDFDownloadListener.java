/*
 * Callbacks for a download's progress and message, finished file path, or error.
 */
package com.artifex.mupdf.fitz.ui;

public interface PDFDownloadListener {
    void onProgress(int progress,String msg);

    void onFinish(String filePath);

    void onError(String msg);
}
