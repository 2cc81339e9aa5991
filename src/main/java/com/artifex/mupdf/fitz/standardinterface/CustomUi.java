package com.artifex.mupdf.fitz.standardinterface;

import android.view.View;

import com.artifex.mupdf.fitz.menu.PDFMenuFunction;

/**
 * Custom Ui
 */
public interface CustomUi {
    /**
     * Return top menu bar
     * @return Custom top menu layout
     */
    View getTopLayout();

    /**
     * Return bottom menu bar
     * @return Custom bottom menu layout
     */
    View getBottomLayout();

    /**
     * Return other bottom menu bar
     * @return Custom bottom menu layout
     */
    View getBottomOtherLayout();

    /**
     * Return left menu bar
     * @return Custom left menu layout
     */
    View getLeftLayout();

    /**
     * Show menu view
     * @param function Function param
     */
    void showMenuView(PDFMenuFunction function);

    /**
     * Hide menu view
     * @param function Function param
     */
    void hideMenuView(PDFMenuFunction function);

    /**
     * Set top menu
     * @param temp Custom menu
     */
    void setTopMenu(View temp);

    /**
     * Hide loading
     */
    void hideLoading();
}
