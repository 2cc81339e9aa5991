// Stand-in for the EPUB text engine (not served; the reader screens call it): where the engine keeps its files.
package org.geometerplus.fbreader;

import android.content.Context;

import java.io.File;

public class Paths {
    public static class SystemInfo {
        public final File CacheDir;

        SystemInfo(File cacheDir) {
            CacheDir = cacheDir;
        }
    }

    private static File cacheDir;

    public static SystemInfo systemInfo(Context context) {
        synchronized (Paths.class) {
            if (context != null) cacheDir = new File(context.getCacheDir(), "fbreader");
            if (cacheDir == null) cacheDir = new File(System.getProperty("java.io.tmpdir"), "fbreader");
            cacheDir.mkdirs();
            return new SystemInfo(cacheDir);
        }
    }

    /** The folder of images taken out of books (the image cache). */
    public static String imageCacheDirectory() {
        synchronized (Paths.class) {
            File dir = new File(cacheDir != null ? cacheDir : new File(System.getProperty("java.io.tmpdir"), "fbreader"), "images");
            dir.mkdirs();
            return dir.getPath();
        }
    }
}
