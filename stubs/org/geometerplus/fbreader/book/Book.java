// Stand-in for the EPUB text engine (not served; the reader screens call it): a book file (its path and the key it was
// delivered with) and, once opened, its model.
package org.geometerplus.fbreader.book;

import org.geometerplus.fbreader.bookmodel.BookModel;

import java.io.IOException;

public class Book {
    private final String path;
    private String key;
    private BookModel model;

    public Book(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    /** Reads the book file once; a file with no chapters throws. */
    public synchronized BookModel getModel() throws IOException {
        if (model == null) model = BookModel.read(this);
        return model;
    }
}
