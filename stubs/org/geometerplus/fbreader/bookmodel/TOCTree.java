// Stand-in for the EPUB text engine (not served; the reader screens call it): an entry of the book's table of contents, read from the
// EPUB's NCX or navigation document, pointing at the first paragraph of its chapter.
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.zlibrary.core.tree.ZLTree;

public class TOCTree extends ZLTree<TOCTree> {
    private final String text;
    private Reference reference;

    public static class Reference {
        public final int ParagraphIndex;

        public Reference(int paragraphIndex) {
            ParagraphIndex = paragraphIndex;
        }
    }

    public TOCTree() {
        super();
        text = null;
    }

    public TOCTree(TOCTree parent, String text) {
        super(parent);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public Reference getReference() {
        return reference;
    }

    public void setReference(int paragraphIndex) {
        reference = paragraphIndex < 0 ? null : new Reference(paragraphIndex);
    }
}
