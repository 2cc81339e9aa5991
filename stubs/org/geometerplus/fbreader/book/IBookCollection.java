// Stand-in for the EPUB text engine (not served; the reader screens call it): the library of books the reader opens.
package org.geometerplus.fbreader.book;

public interface IBookCollection {
    /** The book of the file, or null when the file is no readable book. */
    Book getBookByFile(String path);
}
