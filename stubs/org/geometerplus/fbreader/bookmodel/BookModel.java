// Stand-in for the EPUB text engine (not served; the reader screens call it): the model of an opened
// EPUB. It reads the real file (a zip, with java.util.zip): META-INF/container.xml names the OPF
// package, whose spine lists the chapters (XHTML, read with Android's XmlPullParser into plain
// paragraphs; an image stands as a paragraph of its own) and whose NCX or navigation document gives
// the table of contents (read through the project's TocParserHandler). A book whose spine yields no
// text has no chapters and cannot open.
package org.geometerplus.fbreader.bookmodel;

import android.util.Xml;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.tree.TocParserHandler;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookModel {
    /** The folder of the book's content inside the archive, set while the TOC is read. */
    public static String imageHeadPath = "";

    public final Book Book;
    public final TOCTree TOCTree = new TOCTree();
    private final List<String> paragraphs = new ArrayList<>();
    private final List<Integer> paragraphChapter = new ArrayList<>();
    private final List<String> chapterFiles = new ArrayList<>();
    private final Map<String, Integer> chapterStart = new HashMap<>();
    private final List<String> innerImages = new ArrayList<>();
    private final Map<Integer, String> imageParagraphs = new HashMap<>();
    private int[] offsets = new int[0];

    private BookModel(Book book) {
        Book = book;
    }

    /**
     * In this stub the model is parsed straight from an EPUB archive in Java, and a file without
     * META-INF/container.xml fails with an IOException. FBReader instead builds a BookModel
     * through the format plugin for the book's file type.
     */
    public static BookModel read(Book book) throws IOException {
        BookModel model = new BookModel(book);
        model.load();
        return model;
    }

    public int getParagraphsNumber() {
        return paragraphs.size();
    }

    public String getParagraph(int index) {
        return paragraphs.get(index);
    }

    /** The book-wide character position where the paragraph starts. */
    public int getParagraphOffset(int index) {
        return offsets[index];
    }

    public int getTextLength() {
        return paragraphs.isEmpty() ? 0 : offsets[paragraphs.size() - 1] + paragraphs.get(paragraphs.size() - 1).length();
    }

    /** The paragraph holding a book-wide character position. */
    public int paragraphAt(int position) {
        int lo = 0, hi = offsets.length - 1;
        while (lo < hi) {
            int mid = (lo + hi + 1) >>> 1;
            if (offsets[mid] <= position) lo = mid;
            else hi = mid - 1;
        }
        return lo;
    }

    /** The images of the book (archive entry names) in reading order. */
    public List<String> getInnerImage() {
        return innerImages;
    }

    /** The image (archive entry name) that the paragraph stands for, or null for text. */
    public String getImageOfParagraph(int index) {
        return imageParagraphs.get(index);
    }

    public int getChapterOfParagraph(int index) {
        return paragraphChapter.get(index);
    }

    /** The first paragraph of the chapter file that the href (relative to the archive root) names. */
    public int paragraphOfHref(String href) {
        if (href == null) return -1;
        String file = href;
        int hash = file.indexOf('#');
        if (hash >= 0) file = file.substring(0, hash);
        Integer p = chapterStart.get(file);
        if (p != null) return p;
        for (Map.Entry<String, Integer> e : chapterStart.entrySet()) {
            if (e.getKey().endsWith("/" + file) || file.endsWith("/" + e.getKey())) return e.getValue();
        }
        return -1;
    }

    // ---------------- reading the file ----------------

    private static String dirOf(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash + 1);
    }

    private static String resolve(String base, String href) {
        try {
            href = URLDecoder.decode(href, "UTF-8");
        } catch (Exception ignored) {
            // keep the href as written
        }
        String path = href.startsWith("/") ? href.substring(1) : base + href;
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals(".")) continue;
            if (part.equals("..")) {
                if (!parts.isEmpty()) parts.remove(parts.size() - 1);
            } else {
                parts.add(part);
            }
        }
        return String.join("/", parts);
    }

    private void load() throws IOException {
        final String archive = Book.getPath();
        final String[] found = new String[3]; // opf path, toc id, toc href
        imageHeadPath = "";
        TocParserHandler.ITocListener finder = new TocParserHandler.ITocListener() {
            @Override
            public void onUpdate(int step, String title, String url) {
            }

            @Override
            public void findPath(int step, String path, String tocId) {
                if (step == TocParserHandler.STEP_ROOT && found[0] == null) {
                    found[0] = path;
                } else if (step == TocParserHandler.STEP_ROOT) {
                    found[1] = tocId;
                } else if (step == TocParserHandler.STEP_OPF) {
                    found[2] = path;
                }
            }
        };
        new TocParserHandler().readDocument(ZLFile.createArchiveEntry(archive, "META-INF/container.xml"),
                finder, TocParserHandler.STEP_ROOT, null, "");
        if (found[0] == null) throw new IOException("no package document in " + archive);
        String opf = found[0];
        ZLFile opfFile = ZLFile.createArchiveEntry(archive, opf);
        new TocParserHandler().readDocument(opfFile, finder, TocParserHandler.STEP_OPF, opf, "");
        if (found[2] == null && found[1] != null) {
            new TocParserHandler().readDocument(opfFile, finder, TocParserHandler.STEP_OPF, opf, found[1]);
        }

        readSpine(archive, opf);
        if (paragraphs.isEmpty()) throw new IOException("the book has no chapters");
        offsets = new int[paragraphs.size()];
        int offset = 0;
        for (int i = 0; i < paragraphs.size(); i++) {
            offsets[i] = offset;
            offset += paragraphs.get(i).length();
        }

        if (found[2] != null) {
            final String tocPath = resolve(dirOf(opf), found[2]);
            final String tocDir = dirOf(tocPath);
            new TocParserHandler().readDocument(ZLFile.createArchiveEntry(archive, tocPath), new TocParserHandler.ITocListener() {
                @Override
                public void onUpdate(int step, String title, String url) {
                    TOCTree entry = new TOCTree(TOCTree, title);
                    entry.setReference(paragraphOfHref(resolve(tocDir, url)));
                }

                @Override
                public void findPath(int step, String path, String tocId) {
                }
            }, TocParserHandler.STEP_TOC, tocPath, "");
        }
        if (!TOCTree.hasChildren()) {
            // no navigation document: one entry per chapter, titled by its first line
            for (int c = 0; c < chapterFiles.size(); c++) {
                Integer start = chapterStart.get(chapterFiles.get(c));
                if (start == null) continue;
                String title = paragraphs.get(start);
                if (title.length() > 30) title = title.substring(0, 30);
                new TOCTree(TOCTree, title).setReference(start);
            }
        }
    }

    private void readSpine(String archive, String opf) throws IOException {
        Map<String, String> manifest = new HashMap<>();
        List<String> spine = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(ZLFile.readEntry(archive, opf)), null);
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                if (ev != XmlPullParser.START_TAG) continue;
                String name = localName(parser.getName());
                if ("item".equals(name)) {
                    manifest.put(parser.getAttributeValue(null, "id"), parser.getAttributeValue(null, "href"));
                } else if ("itemref".equals(name)) {
                    spine.add(parser.getAttributeValue(null, "idref"));
                }
            }
        } catch (Exception e) {
            throw new IOException("cannot read the package document: " + e.getMessage(), e);
        }
        String base = dirOf(opf);
        for (String idref : spine) {
            String href = manifest.get(idref);
            if (href == null) continue;
            String path = resolve(base, href);
            byte[] data;
            try {
                data = ZLFile.readEntry(archive, path);
            } catch (IOException e) {
                continue;
            }
            int before = paragraphs.size();
            readChapter(data, chapterFiles.size(), dirOf(path));
            if (paragraphs.size() > before) {
                chapterStart.put(path, before);
                chapterFiles.add(path);
            }
        }
    }

    private static String localName(String name) {
        int colon = name.indexOf(':');
        return colon < 0 ? name : name.substring(colon + 1);
    }

    private static final String BLOCKS = "|p|div|h1|h2|h3|h4|h5|h6|li|br|tr|blockquote|section|article|pre|dt|dd|figcaption|";

    /** The text of an entity reference; HTML's named entities that XML lacks are written out. */
    private static String entity(String name, String text) {
        if ("nbsp".equals(name)) return " ";
        if (text != null) return text;
        if ("mdash".equals(name)) return "\u2014";
        if ("hellip".equals(name)) return "\u2026";
        if ("ldquo".equals(name)) return "\u201C";
        if ("rdquo".equals(name)) return "\u201D";
        return " ";
    }

    private void addParagraph(StringBuilder sb, int chapter) {
        String text = sb.toString().replaceAll("\\s+", " ").trim();
        sb.setLength(0);
        if (text.isEmpty()) return;
        paragraphs.add(text);
        paragraphChapter.add(chapter);
    }

    private void readChapter(byte[] data, int chapter, String dir) {
        int before = paragraphs.size();
        StringBuilder sb = new StringBuilder();
        try {
            XmlPullParser parser = Xml.newPullParser();
            try {
                parser.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
            } catch (Exception ignored) {
                // a strict parser: entity-free XHTML still reads
            }
            parser.setInput(new ByteArrayInputStream(data), null);
            int skip = 0;
            boolean inBody = false;
            for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.nextToken()) {
                if (ev == XmlPullParser.START_TAG) {
                    String name = localName(parser.getName()).toLowerCase();
                    if (name.equals("body")) inBody = true;
                    if (name.equals("script") || name.equals("style") || name.equals("head")) skip++;
                    if (BLOCKS.contains("|" + name + "|")) addParagraph(sb, chapter);
                    if (name.equals("img") || name.equals("image")) {
                        String src = parser.getAttributeValue(null, "src");
                        if (src == null) src = parser.getAttributeValue(null, "xlink:href");
                        if (src == null) src = parser.getAttributeValue(null, "href");
                        if (src != null && !innerImages.contains(resolve(dir, src))) innerImages.add(resolve(dir, src));
                        if (src != null && skip == 0 && inBody) {
                            // an image stands in the text as a paragraph of its own
                            addParagraph(sb, chapter);
                            String alt = parser.getAttributeValue(null, "alt");
                            sb.append("[").append(alt == null || alt.trim().isEmpty() ? "图片" : alt.trim()).append("]");
                            addParagraph(sb, chapter);
                            imageParagraphs.put(paragraphs.size() - 1, resolve(dir, src));
                        }
                    }
                } else if (ev == XmlPullParser.END_TAG) {
                    String name = localName(parser.getName()).toLowerCase();
                    if (name.equals("script") || name.equals("style") || name.equals("head")) skip--;
                    if (BLOCKS.contains("|" + name + "|")) addParagraph(sb, chapter);
                } else if (ev == XmlPullParser.TEXT || ev == XmlPullParser.CDSECT) {
                    if (skip == 0 && inBody) sb.append(parser.getText());
                } else if (ev == XmlPullParser.ENTITY_REF) {
                    if (skip == 0 && inBody) sb.append(entity(parser.getName(), parser.getText()));
                }
            }
            addParagraph(sb, chapter);
        } catch (Exception e) {
            // not well-formed: fall back to taking the tags out
            while (paragraphs.size() > before) {
                imageParagraphs.remove(paragraphs.size() - 1);
                paragraphs.remove(paragraphs.size() - 1);
                paragraphChapter.remove(paragraphChapter.size() - 1);
            }
            String html = new String(data, java.nio.charset.StandardCharsets.UTF_8);
            html = html.replaceAll("(?is)<(head|script|style)[^>]*>.*?</\\1>", " ");
            Matcher m = Pattern.compile("(?is)</?(p|div|h[1-6]|li|br|tr|blockquote|section)\\b[^>]*>").matcher(html);
            html = m.replaceAll("\n");
            html = html.replaceAll("(?s)<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<")
                    .replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
            for (String line : html.split("\n")) {
                sb.setLength(0);
                sb.append(line);
                addParagraph(sb, chapter);
            }
        }
    }
}
