/*
 * Builds, once when the class loads, a cache directory path under external storage. The path ends
 * with a separator, so file names can be appended to it directly.
 */
package org.zenvovel.util;

import android.os.Environment;

import java.io.File;

public class Constant {
    public static final String path = Environment.getExternalStorageDirectory().getPath() +
            File.separator + "AReadBox" + File.separator + ".Cache" + File.separator;
}
