package org.geometerplus.android.fbreader.libraryService;

import android.content.Context;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.IBookCollection;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The reader's book collection. Binding runs the task at once (the collection lives in this
 * process); a file is a book only when it opens and has chapters.
 */
public class BookCollectionShadow implements IBookCollection {
    private final Map<String, Book> books = new HashMap<>();
    private Context context;

    public synchronized void bindToService(Context context, Runnable onBindAction) {
        this.context = context;
        if (onBindAction != null) onBindAction.run();
    }

    public synchronized void unbind() {
        context = null;
        books.clear();
    }

    @Override
    public synchronized Book getBookByFile(String path) {
        if (path == null) return null;
        Book book = books.get(path);
        if (book != null) return book;
        book = new Book(path);
        try {
            book.getModel();
        } catch (IOException e) {
            return null;
        }
        books.put(path, book);
        return book;
    }
}
