/*
 * Linked-list stack of FileEntry records, each holding a path, a count and a list of files. Null
 * pushes are ignored, and peek or pop on an empty stack return null.
 */
package com.galronor.kezhiphone.ui.localbook;

import java.io.File;
import java.util.List;

public class FileStack {
    private StackNode top = null;
    /**
     * Raised by push and lowered only by a pop that returns an entry.
     */
    private int size = 0;

    public FileEntry peek() {
        return top != null ? top.entry : null;
    }

    public FileEntry pop() {
        if (top == null) {
            return null;
        }
        FileEntry entry = top.entry;
        top = top.next;
        size--;
        return entry;
    }

    public void push(FileEntry entry) {
        if (entry == null) {
            return;
        }
        StackNode newTop = new StackNode();
        newTop.entry = entry;
        newTop.next = top;
        top = newTop;
        size++;
    }

    public class StackNode {
        FileEntry entry;
        StackNode next;
    }

    public static class FileEntry {
        public String path;
        public int count;
        public List<File> files;
    }
}
