// Stand-in for the EPUB text engine (not served; the reader screens call it): an image stored in a book file, named by
// "archive-path:entry-name" (the part of an "imagefile://" URL after the scheme).
package org.geometerplus.zlibrary.core.image;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import java.io.File;
import java.io.IOException;

public class ZLFileImage {
    private final ZLFile file;

    private ZLFileImage(ZLFile file) {
        this.file = file;
    }

    public static ZLFileImage byUrlPath(String urlPath) {
        ZLFile file = ZLFile.createFileByPath(urlPath);
        return file == null ? null : new ZLFileImage(file);
    }

    public byte[] getBytes() throws IOException {
        if (file.getEntryName() == null) return java.nio.file.Files.readAllBytes(new File(file.getArchivePath()).toPath());
        return ZLFile.readEntry(file.getArchivePath(), file.getEntryName());
    }

    /** Where a copy of the image is cached: the image cache folder, a folder per book, the entry. */
    public String getCacheImagePath() {
        String book = Integer.toHexString(file.getArchivePath().hashCode());
        String entry = file.getEntryName() == null ? new File(file.getArchivePath()).getName() : file.getEntryName();
        return Paths.imageCacheDirectory() + "/" + book + "/" + entry;
    }
}
