// Stand-in for MuPDF's com.artifex.mupdf.fitz.Cookie (native engine, not served): the progress/abort
// token handed to a page draw.
package com.artifex.mupdf.fitz;

public class Cookie {
}
