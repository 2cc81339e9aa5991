// Stand-in for the EPUB text engine (not served; the reader screens call it): a file, or an entry inside a zip archive
// written "archive-path:entry-name".
package org.geometerplus.zlibrary.core.filesystem;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Names a plain file or a zip entry. createFileByPath first tries the whole path, then splits it
 * at each colon from the right until the left part is an existing file. Entries are read wholly
 * into memory through java.util.zip.
 */
public class ZLFile {
    private final String archive;
    private final String entry;

    private ZLFile(String archive, String entry) {
        this.archive = archive;
        this.entry = entry;
    }

    /** A path naming an existing file, or "archive:entry" of an existing archive; else null. */
    public static ZLFile createFileByPath(String path) {
        if (path == null || path.isEmpty()) return null;
        if (new File(path).exists()) return new ZLFile(path, null);
        int colon = path.lastIndexOf(':');
        while (colon > 0) {
            String archive = path.substring(0, colon);
            if (new File(archive).isFile()) return new ZLFile(archive, path.substring(colon + 1));
            colon = path.lastIndexOf(':', colon - 1);
        }
        return null;
    }

    public static ZLFile createArchiveEntry(String archive, String entry) {
        return new ZLFile(archive, entry);
    }

    public String getPath() {
        return entry == null ? archive : archive + ":" + entry;
    }

    public String getArchivePath() {
        return archive;
    }

    public String getEntryName() {
        return entry;
    }

    public String getExtension() {
        String name = getPath();
        int dot = name.lastIndexOf('.');
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf(':'));
        return dot > slash ? name.substring(dot + 1).toLowerCase() : "";
    }

    public InputStream getInputStream() throws IOException {
        if (entry == null) return new FileInputStream(archive);
        return new ByteArrayInputStream(readEntry(archive, entry));
    }

    public static byte[] readEntry(String archive, String entryName) throws IOException {
        try (ZipFile zip = new ZipFile(archive)) {
            ZipEntry e = zip.getEntry(entryName);
            if (e == null) throw new IOException("no entry " + entryName + " in " + archive);
            try (InputStream in = zip.getInputStream(e)) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                return out.toByteArray();
            }
        }
    }
}
