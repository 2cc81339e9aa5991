// Stand-in for MuPDF's MuPDFCore (the native engine's document wrapper, not served). It opens the real
// PDF with Apache PDFBox (served): page count, page sizes, the outline and the page text (with boxes)
// come from the file. Pages are drawn plainly: a white page with its text lines at their places, not
// a rendering of the page's graphics. No data or no file throws RuntimeException at once; data that
// PDFBox cannot parse opens as a damaged document: its pages are the page objects found in the raw
// data, their size cannot be read (null, as the reader expects) and drawing them throws
// RuntimeException, which the reader shows as a load error.
package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MuPDFCore {
    private final PDDocument document;
    private final String damage;
    private final int pageCount;
    private final Map<Integer, StructuredText> texts = new HashMap<>();
    private int currentPage = 0;

    public MuPDFCore(String path) {
        if (path == null || !new File(path).isFile()) throw new RuntimeException("cannot open document: no file " + path);
        PDDocument doc = null;
        String problem = null;
        try {
            doc = PDDocument.load(new File(path));
        } catch (IOException e) {
            problem = e.getMessage();
        }
        document = doc;
        damage = problem;
        pageCount = doc == null ? scannedPages(readBytes(path)) : doc.getNumberOfPages();
    }

    public MuPDFCore(byte[] buffer, String magic) {
        if (buffer == null || buffer.length == 0) throw new RuntimeException("cannot open document: no data");
        PDDocument doc = null;
        String problem = null;
        try {
            doc = PDDocument.load(buffer);
        } catch (IOException e) {
            problem = e.getMessage();
        }
        document = doc;
        damage = problem;
        pageCount = doc == null ? scannedPages(buffer) : doc.getNumberOfPages();
    }

    private static byte[] readBytes(String path) {
        try {
            return java.nio.file.Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /** A damaged document's pages, as a repairing reader finds them: its page objects, scanned from the raw data. */
    private static int scannedPages(byte[] data) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/Type\\s*/Page(?![a-zA-Z])")
                .matcher(new String(data, java.nio.charset.StandardCharsets.ISO_8859_1));
        int count = 0;
        while (m.find()) count++;
        return count;
    }

    public int countPages() {
        return pageCount;
    }

    private PDPage page(int index) {
        if (index < 0 || index >= pageCount) throw new IllegalArgumentException("page " + index + " out of range");
        return document.getPage(index);
    }

    /** The page's size in points, as it is displayed (rotation applied); null when it cannot be read. */
    public synchronized PointF getPageSize(int index) {
        if (document == null) return null;
        PDPage p = page(index);
        PDRectangle box = p.getCropBox();
        int rotation = p.getRotation();
        if (rotation == 90 || rotation == 270) return new PointF(box.getHeight(), box.getWidth());
        return new PointF(box.getWidth(), box.getHeight());
    }

    /** The text of the current page (the last page drawn). */
    public StructuredText getStructuredText() {
        return getStructuredText(currentPage);
    }

    public synchronized StructuredText getStructuredText(int index) {
        if (document == null) return new StructuredText(null);
        StructuredText cached = texts.get(index);
        if (cached != null) return cached;
        page(index);
        final List<StructuredText.TextBlock> blocks = new ArrayList<>();
        final List<StructuredText.TextLine> lines = new ArrayList<>();
        final List<StructuredText.TextChar> chars = new ArrayList<>();
        try {
            PDFTextStripper stripper = new PDFTextStripper() {
                private void endLine() {
                    if (chars.isEmpty()) return;
                    StructuredText.TextLine line = new StructuredText.TextLine();
                    line.chars = chars.toArray(new StructuredText.TextChar[0]);
                    for (StructuredText.TextChar c : line.chars) line.bbox.union(c.bbox);
                    lines.add(line);
                    chars.clear();
                }

                private void endBlock() {
                    endLine();
                    if (lines.isEmpty()) return;
                    StructuredText.TextBlock block = new StructuredText.TextBlock();
                    block.lines = lines.toArray(new StructuredText.TextLine[0]);
                    for (StructuredText.TextLine l : block.lines) block.bbox.union(l.bbox);
                    blocks.add(block);
                    lines.clear();
                }

                @Override
                protected void writeString(String text, List<TextPosition> positions) {
                    for (TextPosition tp : positions) {
                        float x0 = tp.getXDirAdj();
                        float y1 = tp.getYDirAdj();
                        float h = Math.max(tp.getYScale(), 1f);
                        Rect r = new Rect(x0, y1 - h, x0 + Math.max(tp.getWidthDirAdj(), 0.1f), y1 + h * 0.25f);
                        String u = tp.getUnicode();
                        if (u == null || u.isEmpty()) continue;
                        int[] cps = u.codePoints().toArray();
                        for (int cp : cps) chars.add(new StructuredText.TextChar(cp, r));
                    }
                }

                @Override
                protected void writeWordSeparator() {
                    if (chars.isEmpty()) return;
                    Rect last = chars.get(chars.size() - 1).bbox;
                    chars.add(new StructuredText.TextChar(' ', new Rect(last.x1, last.y0, last.x1 + 0.1f, last.y1)));
                }

                @Override
                protected void writeLineSeparator() {
                    endLine();
                }

                @Override
                protected void writeParagraphEnd() {
                    endBlock();
                }

                @Override
                protected void endPage(PDPage page) {
                    endBlock();
                }
            };
            stripper.setSortByPosition(true);
            stripper.setStartPage(index + 1);
            stripper.setEndPage(index + 1);
            stripper.writeText(document, new StringWriter());
        } catch (IOException e) {
            throw new RuntimeException("cannot read page text: " + e.getMessage(), e);
        }
        StructuredText st = new StructuredText(blocks.toArray(new StructuredText.TextBlock[0]));
        texts.put(index, st);
        return st;
    }

    /**
     * Draws the patch (patchX, patchY, patchW, patchH) of the page scaled to pageW x pageH into the
     * bitmap: a white page with the page's text lines where they stand.
     */
    public void drawPage(Bitmap bitmap, int index, int pageW, int pageH, int patchX, int patchY,
                         int patchW, int patchH, Cookie cookie) {
        if (document == null) throw new RuntimeException("cannot load page " + index + ": damaged document: " + damage);
        PointF size = getPageSize(index);
        StructuredText text = getStructuredText(index);
        synchronized (this) {
            currentPage = index;
        }
        float sx = pageW / size.x;
        float sy = pageH / size.y;
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        for (StructuredText.TextBlock block : text.getBlocks()) {
            for (StructuredText.TextLine line : block.lines) {
                float h = (line.bbox.y1 - line.bbox.y0) * sy;
                paint.setTextSize(Math.max(1f, h * 0.8f));
                paint.setTextScaleX(1f);
                paint.setTextScaleX((line.bbox.x1 - line.bbox.x0) * sx / Math.max(paint.measureText(line.getText()), 1f));
                float x = line.bbox.x0 * sx - patchX;
                float y = line.bbox.y1 * sy - patchY - h * 0.2f;
                canvas.drawText(line.getText(), x, y, paint);
            }
        }
    }

    public synchronized boolean hasOutline() {
        if (document == null) return false;
        PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
        return outline != null && outline.getFirstChild() != null;
    }

    public synchronized Outline[] getOutlines() {
        if (document == null) return null;
        PDDocumentOutline outline = document.getDocumentCatalog().getDocumentOutline();
        if (outline == null || outline.getFirstChild() == null) return null;
        return outlines(outline);
    }

    private Outline[] outlines(PDOutlineNode node) {
        List<Outline> list = new ArrayList<>();
        for (PDOutlineItem item : node.children()) {
            int page = 0;
            try {
                PDPage target = item.findDestinationPage(document);
                if (target != null) page = document.getPages().indexOf(target) + 1;
            } catch (IOException ignored) {
                // an entry whose destination cannot be resolved points nowhere
            }
            Outline[] down = item.hasChildren() ? outlines(item) : null;
            list.add(new Outline(item.getTitle(), page, down));
        }
        return list.toArray(new Outline[0]);
    }
}
