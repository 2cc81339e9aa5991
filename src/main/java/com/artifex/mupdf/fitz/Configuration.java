package com.artifex.mupdf.fitz;

/**
 * Settings shared by the PDF reader. PDF_INIT_SCALE is the factor between page units and the pixels
 * of a rendered page bitmap; marks stored in page units are drawn through it.
 */
public class Configuration {
    public static double PDF_INIT_SCALE = 3.0;
}
