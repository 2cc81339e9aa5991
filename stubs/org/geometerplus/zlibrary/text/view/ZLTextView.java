// Stand-in for the EPUB text engine (not served; the reader screens call it): the text view. It lays
// the book's paragraphs out in pages for the screen size and font size (a fixed width per character:
// wide for CJK, narrow for others), keeps the current page, the selection, the underline regions
// (marks and notes, by book-wide character positions), the search hits, and draws the current page
// plainly on a Canvas, each character in a fixed-width font at its laid-out place.
package org.geometerplus.zlibrary.text.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.fbreader.util.TextSnippet;
import org.geometerplus.zlibrary.text.model.ZLTextMark;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lays the book out into pages of lines, each line a range of book-wide character positions, and
 * answers every page, selection, mark and search query from that list. setModel lays the book out
 * from its start. setScreenSize and setFontSize lay it out again and return to the page holding
 * the first position of the page that was shown. A new chapter always starts a new page.
 * Selection, underline regions and search hits are kept as positions or paragraph offsets, so they
 * outlast a relayout, and paint checks each character's position against them while drawing the
 * current page.
 */
public class ZLTextView {

    public static class PagePosition {
        public final int Current;
        public final int Total;

        PagePosition(int current, int total) {
            Current = current;
            Total = total;
        }
    }

    /** A marked stretch of text [start, end) with its style (line type) and colour. */
    public static class UnderlineRegion {
        public int start;
        public int end;
        public int style;
        public String color;
        public int startParagraphIndex;
        public int startWordIndex;
        public int endParagraphIndex;
        public int endWordIndex;
        boolean idea;

        /** Whether this is a note's dotted line rather than a mark. */
        public boolean isIdea() {
            return idea;
        }
    }

    /** Where a character stands on the current page. */
    public static class CrossRegion {
        public int XStart;
        public int XEnd;
        public int YStart;
        public int YEnd;
    }

    /** The search hits and their paragraphs' text. */
    public class Model {
        private final List<ZLTextMark> marks = new ArrayList<>();

        public List<ZLTextMark> getMarks() {
            return marks;
        }

        public ArrayList<String> getMarksParagraphsData() {
            ArrayList<String> out = new ArrayList<>();
            for (ZLTextMark m : marks) out.add(book.getParagraph(m.ParagraphIndex));
            return out;
        }
    }

    private static class Line {
        int paragraph;
        int start; // book-wide character positions
        int end;
    }

    private FBReaderApp app;
    private BookModel book;
    private final Model model = new Model();
    private final List<List<Line>> pages = new ArrayList<>();
    private int page = 0;
    private int width = 1080;
    private int height = 1920;
    private int fontSize = 44;

    private int selectionStart = -1;
    private int selectionEnd = -1;
    private ZLTextRegion outlinedRegion;

    public List<UnderlineRegion> underLineRegions = new ArrayList<>();
    public UnderlineRegion crrentUnderlineRegion;
    public UnderlineRegion hasChangeunderlineRegion;

    public void setFBReaderApp(FBReaderApp app) {
        this.app = app;
    }

    public void setModel(BookModel book) {
        this.book = book;
        model.marks.clear();
        layout(0);
    }

    public Model getModel() {
        return book == null ? null : model;
    }

    // ---------------- layout ----------------

    public int getLeftMargin() {
        return 48;
    }

    public int getTopMargin() {
        return 64;
    }

    public int getBottomMargin() {
        return 64;
    }

    int lineHeight() {
        return (int) (fontSize * 1.6f);
    }

    float charWidth(char c) {
        return c < 0x2E80 ? fontSize * 0.55f : fontSize;
    }

    public void setScreenSize(int width, int height) {
        if (width > 0) this.width = width;
        if (height > 0) this.height = height;
        relayoutKeepingPosition();
    }

    public void setFontSize(int size) {
        fontSize = size;
        relayoutKeepingPosition();
    }

    private void relayoutKeepingPosition() {
        int at = currentStart();
        layout(at);
    }

    private int currentStart() {
        if (pages.isEmpty() || page >= pages.size() || pages.get(page).isEmpty()) return 0;
        return pages.get(page).get(0).start;
    }

    private void layout(int keepPosition) {
        pages.clear();
        page = 0;
        if (book == null) return;
        float lineWidth = width - 2 * getLeftMargin();
        int perPage = Math.max(1, (height - getTopMargin() - getBottomMargin()) / lineHeight());
        List<Line> current = new ArrayList<>();
        int lastChapter = -1;
        for (int p = 0; p < book.getParagraphsNumber(); p++) {
            int chapter = book.getChapterOfParagraph(p);
            if (chapter != lastChapter && !current.isEmpty()) {
                pages.add(current);
                current = new ArrayList<>();
            }
            lastChapter = chapter;
            String text = book.getParagraph(p);
            int base = book.getParagraphOffset(p);
            int i = 0;
            float indent = 2 * fontSize;
            while (i < text.length()) {
                float w = indent;
                int j = i;
                while (j < text.length() && w + charWidth(text.charAt(j)) <= lineWidth) {
                    w += charWidth(text.charAt(j));
                    j++;
                }
                if (j == i) j = i + 1;
                Line line = new Line();
                line.paragraph = p;
                line.start = base + i;
                line.end = base + j;
                current.add(line);
                if (current.size() >= perPage) {
                    pages.add(current);
                    current = new ArrayList<>();
                }
                i = j;
                indent = 0;
            }
        }
        if (!current.isEmpty()) pages.add(current);
        page = pageOfPosition(keepPosition);
    }

    int pageOfPosition(int position) {
        for (int i = 0; i < pages.size(); i++) {
            List<Line> lines = pages.get(i);
            if (!lines.isEmpty() && position < lines.get(lines.size() - 1).end) return i;
        }
        return Math.max(0, pages.size() - 1);
    }

    // ---------------- moving ----------------

    public PagePosition pagePosition() {
        return new PagePosition(pages.isEmpty() ? 0 : page + 1, pages.size());
    }

    public boolean canTurn(boolean forward) {
        return forward ? page < pages.size() - 1 : page > 0;
    }

    public boolean turnPage(boolean forward) {
        if (!canTurn(forward)) return false;
        page += forward ? 1 : -1;
        return true;
    }

    /** Goes to the 1-based page. */
    public void gotoPage(int number) {
        if (pages.isEmpty()) return;
        page = Math.max(0, Math.min(pages.size() - 1, number - 1));
    }

    public void gotoPosition(int paragraphIndex, int offset) {
        if (book == null || paragraphIndex < 0 || paragraphIndex >= book.getParagraphsNumber()) return;
        page = pageOfPosition(book.getParagraphOffset(paragraphIndex) + Math.max(0, offset));
    }

    public void gotoCharPosition(int position) {
        page = pageOfPosition(position);
    }

    public int getStartPosition() {
        return currentStart();
    }

    public int getEndPosition() {
        if (pages.isEmpty()) return 0;
        List<Line> lines = pages.get(page);
        return lines.get(lines.size() - 1).end;
    }

    public int getStartParagraphIndex() {
        if (pages.isEmpty()) return 0;
        return pages.get(page).get(0).paragraph;
    }

    /** How much of the book lies before the end of this page, 0..1. */
    public double getProgress() {
        int total = book == null ? 0 : book.getTextLength();
        return total == 0 ? 0 : (double) getEndPosition() / total;
    }

    public int getCanReadParagraphIndex() {
        return app == null ? (book == null ? 0 : book.getParagraphsNumber()) : app.canReadParagraphIndex();
    }

    private String textOf(int start, int end) {
        if (book == null || start >= end) return "";
        StringBuilder sb = new StringBuilder();
        int p = book.paragraphAt(start);
        while (p < book.getParagraphsNumber() && book.getParagraphOffset(p) < end) {
            String text = book.getParagraph(p);
            int base = book.getParagraphOffset(p);
            int a = Math.max(0, start - base);
            int b = Math.min(text.length(), end - base);
            if (a < b) {
                if (sb.length() > 0) sb.append('\n');
                sb.append(text, a, b);
            }
            p++;
        }
        return sb.toString();
    }

    public TextSnippet getCurrentPageSnippet() {
        if (pages.isEmpty()) return null;
        return new TextSnippet(getStartPosition(), getEndPosition(), textOf(getStartPosition(), getEndPosition()));
    }

    // ---------------- selection ----------------

    /** Selects the line at (x, y) of the current page; false when nothing is there. */
    public boolean selectLineAt(int x, int y) {
        Line line = lineAt(y);
        if (line == null) return false;
        selectionStart = line.start;
        selectionEnd = line.end;
        return true;
    }

    private Line lineAt(int y) {
        if (pages.isEmpty()) return null;
        int row = (y - getTopMargin()) / lineHeight();
        List<Line> lines = pages.get(page);
        if (row < 0 || row >= lines.size()) return null;
        return lines.get(row);
    }

    /** The book-wide character position under (x, y), or -1. */
    public int positionAt(int x, int y) {
        Line line = lineAt(y);
        if (line == null) return -1;
        String text = textOf(line.start, line.end);
        float px = getLeftMargin() + (isParagraphStart(line) ? 2 * fontSize : 0);
        for (int i = 0; i < text.length(); i++) {
            px += charWidth(text.charAt(i));
            if (x < px) return line.start + i;
        }
        return line.end - 1;
    }

    private boolean isParagraphStart(Line line) {
        return book != null && book.getParagraphOffset(line.paragraph) == line.start;
    }

    public boolean isSelectionEmpty() {
        return selectionStart < 0 || selectionEnd <= selectionStart;
    }

    public int getSelectedStartIndex() {
        return isSelectionEmpty() ? -1 : selectionStart;
    }

    public int getSelectedEndIndex() {
        return isSelectionEmpty() ? -1 : selectionEnd;
    }

    public TextSnippet getSelectedSnippet() {
        if (isSelectionEmpty()) return null;
        return new TextSnippet(selectionStart, selectionEnd, textOf(selectionStart, selectionEnd));
    }

    public void clearSelection() {
        selectionStart = selectionEnd = -1;
    }

    public CrossRegion findCrossRegin(int position) {
        if (pages.isEmpty()) return null;
        List<Line> lines = pages.get(page);
        for (int row = 0; row < lines.size(); row++) {
            Line line = lines.get(row);
            if (position >= line.start && position <= line.end) {
                CrossRegion r = new CrossRegion();
                String text = textOf(line.start, position);
                float x = getLeftMargin() + (isParagraphStart(line) ? 2 * fontSize : 0);
                for (int i = 0; i < text.length(); i++) x += charWidth(text.charAt(i));
                r.XStart = (int) x;
                r.XEnd = (int) (x + fontSize);
                r.YStart = getTopMargin() + row * lineHeight();
                r.YEnd = r.YStart + lineHeight();
                return r;
            }
        }
        return null;
    }

    public int getSelectionStartY() {
        CrossRegion r = findCrossRegin(selectionStart);
        return r == null ? getTopMargin() : r.YStart;
    }

    public int getSelectionEndY() {
        CrossRegion r = findCrossRegin(Math.max(selectionStart, selectionEnd - 1));
        return r == null ? height - getBottomMargin() : r.YEnd;
    }

    public int getSelectionMiddleX() {
        CrossRegion a = findCrossRegin(selectionStart);
        CrossRegion b = findCrossRegin(Math.max(selectionStart, selectionEnd - 1));
        if (a == null || b == null) return width / 2;
        return a.YStart == b.YStart ? (a.XStart + b.XEnd) / 2 : width / 2;
    }

    public TextSnippet getCrossSnippet(UnderlineRegion region) {
        if (region == null) return getSelectedSnippet();
        return new TextSnippet(region.start, region.end, textOf(region.start, region.end));
    }

    // ---------------- marks ----------------

    private UnderlineRegion region(int start, int end, int style, String color, boolean idea) {
        UnderlineRegion r = new UnderlineRegion();
        r.start = Math.min(start, end);
        r.end = Math.max(start, end);
        r.style = style;
        r.color = color;
        r.idea = idea;
        if (book != null && book.getParagraphsNumber() > 0) {
            r.startParagraphIndex = book.paragraphAt(r.start);
            r.startWordIndex = r.start - book.getParagraphOffset(r.startParagraphIndex);
            r.endParagraphIndex = book.paragraphAt(Math.max(r.start, r.end - 1));
            r.endWordIndex = r.end - book.getParagraphOffset(r.endParagraphIndex);
        }
        return r;
    }

    /**
     * Marks [start, end) with a style. A mark over exactly the same text takes the new style (it is
     * then the changed region); otherwise a new region is added (the current region) and the
     * selection ends.
     */
    public void addUnderLineRegion(int start, int end, int style) {
        hasChangeunderlineRegion = null;
        for (UnderlineRegion r : underLineRegions) {
            if (!r.idea && r.start == Math.min(start, end) && r.end == Math.max(start, end)) {
                r.style = style;
                hasChangeunderlineRegion = r;
                crrentUnderlineRegion = r;
                clearSelection();
                return;
            }
        }
        UnderlineRegion r = region(start, end, style, null, false);
        underLineRegions.add(r);
        crrentUnderlineRegion = r;
        clearSelection();
    }

    /** Restores a stored mark: its range is (start, end), its style the sixth value. */
    public void addUnderLineRegion(int start, int end, int startY, int endY, int bottomMargin, int style, int parentId) {
        underLineRegions.add(region(start, end, style, null, false));
    }

    public void addCrossRegion(int start, int end, int style) {
        underLineRegions.add(region(start, end, style, null, false));
    }

    public void addCrossRegionColor(int start, int end, int style, String color) {
        underLineRegions.add(region(start, end, style, color, false));
    }

    public void removeUnderLineRegion(UnderlineRegion region) {
        underLineRegions.remove(region);
        if (crrentUnderlineRegion == region) crrentUnderlineRegion = null;
    }

    public void clearUnderlineRegion() {
        underLineRegions.clear();
        crrentUnderlineRegion = null;
        hasChangeunderlineRegion = null;
    }

    /** A note's dotted line over [start, end). */
    public void addIdeaUnderlineRegion(int start, int end) {
        underLineRegions.add(region(start, end, 4, null, true));
    }

    public void removeIdeaUnderlineRegion(int start, int end) {
        for (int i = underLineRegions.size() - 1; i >= 0; i--) {
            UnderlineRegion r = underLineRegions.get(i);
            if (r.idea && r.start == Math.min(start, end) && r.end == Math.max(start, end)) underLineRegions.remove(i);
        }
    }

    /** The mark under a book-wide position (notes first), or null. */
    public UnderlineRegion regionAt(int position) {
        UnderlineRegion found = null;
        for (UnderlineRegion r : underLineRegions) {
            if (position >= r.start && position < r.end) {
                if (r.idea) return r;
                found = r;
            }
        }
        return found;
    }

    // ---------------- search ----------------

    /** Finds the pattern in every paragraph; the hits become the model's marks. */
    public int readSearchFragment(String pattern, boolean ignoreCase, boolean wholeText, boolean backward, boolean thisSectionOnly) {
        model.marks.clear();
        if (book == null || pattern == null || pattern.isEmpty()) return 0;
        String needle = ignoreCase ? pattern.toLowerCase(Locale.ROOT) : pattern;
        for (int p = 0; p < book.getParagraphsNumber(); p++) {
            String text = ignoreCase ? book.getParagraph(p).toLowerCase(Locale.ROOT) : book.getParagraph(p);
            int at = text.indexOf(needle);
            while (at >= 0) {
                model.marks.add(new ZLTextMark(p, at, needle.length()));
                at = text.indexOf(needle, at + needle.length());
            }
        }
        return model.marks.size();
    }

    public void clearFindResults() {
        model.marks.clear();
    }

    /** Outlines the image under (x, y), if there is one; true when it did. */
    public boolean outlineRegionAt(int x, int y) {
        Line line = lineAt(y);
        if (line == null || book == null) return false;
        String entry = book.getImageOfParagraph(line.paragraph);
        if (entry == null) return false;
        ZLTextImageElement image = new ZLTextImageElement(entry, "imagefile://" + book.Book.getPath() + ":" + entry);
        outlinedRegion = new ZLTextRegion(new ZLTextImageRegionSoul(line.paragraph, 0, image));
        return true;
    }

    public ZLTextRegion getOutlinedRegion() {
        return outlinedRegion;
    }

    public void hideOutline() {
        outlinedRegion = null;
    }

    public void repaint() {
        if (app != null && app.getViewWidget() != null) app.getViewWidget().repaint();
    }

    // ---------------- drawing ----------------

    public void paint(Canvas canvas, int backgroundColor, int textColor) {
        canvas.drawColor(backgroundColor);
        if (pages.isEmpty()) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(fontSize);
        paint.setTypeface(Typeface.MONOSPACE);
        Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
        mark.setStrokeWidth(3);
        Paint hit = new Paint();
        hit.setColor(Color.argb(90, 255, 200, 0));
        Paint select = new Paint();
        select.setColor(Color.argb(70, 37, 114, 172));
        List<Line> lines = pages.get(page);
        for (int row = 0; row < lines.size(); row++) {
            Line line = lines.get(row);
            String text = textOf(line.start, line.end);
            float x = getLeftMargin() + (isParagraphStart(line) ? 2 * fontSize : 0);
            float top = getTopMargin() + row * lineHeight();
            float baseline = top + fontSize;
            float[] xs = new float[text.length() + 1];
            xs[0] = x;
            for (int i = 0; i < text.length(); i++) xs[i + 1] = xs[i] + charWidth(text.charAt(i));
            for (int i = 0; i < text.length(); i++) {
                int pos = line.start + i;
                if (!isSelectionEmpty() && pos >= selectionStart && pos < selectionEnd) {
                    canvas.drawRect(xs[i], top, xs[i + 1], top + lineHeight(), select);
                }
                for (ZLTextMark m : model.marks) {
                    int ms = book.getParagraphOffset(m.ParagraphIndex) + m.Offset;
                    if (pos >= ms && pos < ms + m.Length) canvas.drawRect(xs[i], top, xs[i + 1], top + lineHeight(), hit);
                }
                UnderlineRegion r = regionAt(pos);
                if (r != null) {
                    int color = Color.rgb(0xCF, 0x94, 0x47);
                    try {
                        if (r.color != null && !r.color.isEmpty()) color = Color.parseColor(r.color);
                    } catch (IllegalArgumentException ignored) {
                        // a stored colour the platform cannot read keeps the default
                    }
                    mark.setColor(color);
                    mark.setPathEffect(r.idea ? new DashPathEffect(new float[]{8, 6}, 0) : null);
                    canvas.drawLine(xs[i], baseline + 8, xs[i + 1], baseline + 8, mark);
                }
            }
            for (int i = 0; i < text.length(); i++) canvas.drawText(text, i, i + 1, xs[i], baseline, paint);
        }
    }
}
