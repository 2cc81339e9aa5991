// Stand-in for MuPDF's com.artifex.mupdf.fitz.StructuredText (native engine, not served): the text of
// one page as blocks of lines of characters, each with its box in page units. MuPDFCore fills it from
// the real file through Apache PDFBox's text extraction.
package com.artifex.mupdf.fitz;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StructuredText {

    public static class TextChar {
        public int c;
        public Rect bbox;

        public TextChar(int c, Rect bbox) {
            this.c = c;
            this.bbox = bbox;
        }
    }

    public static class TextLine {
        public Rect bbox = new Rect();
        public TextChar[] chars = new TextChar[0];

        public String getText() {
            StringBuilder sb = new StringBuilder();
            for (TextChar ch : chars) sb.appendCodePoint(ch.c);
            return sb.toString();
        }
    }

    public static class TextBlock {
        public Rect bbox = new Rect();
        public TextLine[] lines = new TextLine[0];
    }

    private final TextBlock[] blocks;

    public StructuredText(TextBlock[] blocks) {
        this.blocks = blocks == null ? new TextBlock[0] : blocks;
    }

    public TextBlock[] getBlocks() {
        return blocks;
    }

    private List<TextLine> allLines() {
        List<TextLine> lines = new ArrayList<>();
        for (TextBlock b : blocks) {
            for (TextLine l : b.lines) lines.add(l);
        }
        return lines;
    }

    /** Index of the line nearest to y (the one containing it, else the closest by distance). */
    private int lineAt(List<TextLine> lines, float y) {
        int best = -1;
        float bestDist = Float.MAX_VALUE;
        for (int i = 0; i < lines.size(); i++) {
            Rect r = lines.get(i).bbox;
            float d = y < r.y0 ? r.y0 - y : (y > r.y1 ? y - r.y1 : 0);
            if (d < bestDist) {
                bestDist = d;
                best = i;
            }
        }
        return best;
    }

    private interface CharVisitor {
        void visit(TextLine line, TextChar ch, boolean lineEnd);
    }

    /** Walks the characters from the point a to the point b in reading order. */
    private void walk(Point a, Point b, CharVisitor visitor) {
        List<TextLine> lines = allLines();
        if (lines.isEmpty()) return;
        int la = lineAt(lines, a.y);
        int lb = lineAt(lines, b.y);
        Point pa = a, pb = b;
        if (la > lb || (la == lb && a.x > b.x)) {
            int t = la; la = lb; lb = t;
            pa = b; pb = a;
        }
        for (int i = la; i <= lb; i++) {
            TextLine line = lines.get(i);
            TextChar last = null;
            for (TextChar ch : line.chars) {
                float cx = (ch.bbox.x0 + ch.bbox.x1) / 2;
                if (i == la && cx < pa.x) continue;
                if (i == lb && cx > pb.x) continue;
                visitor.visit(line, ch, false);
                last = ch;
            }
            if (last != null && i < lb) visitor.visit(line, null, true);
        }
    }

    /** The text between two points, lines joined by newlines. */
    public String copy(Point a, Point b) {
        final StringBuilder sb = new StringBuilder();
        walk(a, b, (line, ch, lineEnd) -> {
            if (lineEnd) sb.append('\n');
            else sb.appendCodePoint(ch.c);
        });
        return sb.toString();
    }

    /** The boxes covering the text between two points, one per line. */
    public Rect[] highlight(Point a, Point b) {
        final List<Rect> out = new ArrayList<>();
        final TextLine[] current = new TextLine[1];
        walk(a, b, (line, ch, lineEnd) -> {
            if (lineEnd) return;
            if (current[0] != line) {
                current[0] = line;
                out.add(new Rect());
            }
            Rect r = out.get(out.size() - 1);
            r.union(new Rect(ch.bbox.x0, line.bbox.y0, ch.bbox.x1, line.bbox.y1));
        });
        return out.toArray(new Rect[0]);
    }

    /** Boxes of every occurrence of needle (case-insensitive), one box per line a hit spans. */
    public Rect[] search(String needle) {
        List<Rect> hits = new ArrayList<>();
        if (needle == null || needle.trim().isEmpty()) return new Rect[0];
        String n = needle.toLowerCase(Locale.ROOT);
        List<TextChar> chars = new ArrayList<>();
        List<TextLine> owners = new ArrayList<>();
        StringBuilder text = new StringBuilder();
        for (TextLine line : allLines()) {
            for (TextChar ch : line.chars) {
                chars.add(ch);
                owners.add(line);
                text.append(Character.toChars(ch.c).length == 1 ? (char) ch.c : '?');
            }
        }
        String hay = text.toString().toLowerCase(Locale.ROOT);
        int from = 0;
        while (true) {
            int at = hay.indexOf(n, from);
            if (at < 0) break;
            TextLine owner = null;
            Rect r = null;
            for (int i = at; i < at + n.length() && i < chars.size(); i++) {
                if (owners.get(i) != owner) {
                    owner = owners.get(i);
                    r = new Rect();
                    hits.add(r);
                }
                r.union(new Rect(chars.get(i).bbox.x0, owner.bbox.y0, chars.get(i).bbox.x1, owner.bbox.y1));
            }
            from = at + Math.max(1, n.length());
        }
        return hits.toArray(new Rect[0]);
    }
}
