// Stand-in for the EPUB text engine (not served; the reader screens call it): a node of a tree (the table of contents) with its parent, depth and children, and whether the
// screens show it opened.
package org.geometerplus.zlibrary.core.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ZLTree<T extends ZLTree<T>> {
    public final T Parent;
    public final int Level;
    private final List<T> subtrees = new ArrayList<>();
    private boolean expand;

    protected ZLTree() {
        this(null);
    }

    @SuppressWarnings("unchecked")
    protected ZLTree(T parent) {
        Parent = parent;
        Level = parent == null ? 0 : parent.Level + 1;
        if (parent != null) ((ZLTree<T>) parent).subtrees.add((T) this);
    }

    public final boolean hasChildren() {
        return !subtrees.isEmpty();
    }

    public List<T> subtrees() {
        return Collections.unmodifiableList(subtrees);
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
