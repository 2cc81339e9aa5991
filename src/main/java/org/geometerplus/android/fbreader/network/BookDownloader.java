package org.geometerplus.android.fbreader.network;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Takes links to book files that the reader meets: such a link is handed to the system to fetch.
 */
public class BookDownloader extends Activity {

    /** Whether the link points at a book file (epub, fb2, mobi, txt) the reader can take. */
    public static boolean acceptsUri(Uri uri, String mimeType) {
        if (uri == null) return false;
        String path = uri.getPath();
        if (path == null) return false;
        path = path.toLowerCase();
        return path.endsWith(".epub") || path.endsWith(".fb2") || path.endsWith(".fb2.zip")
                || path.endsWith(".mobi") || path.endsWith(".txt");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (android.content.ActivityNotFoundException ignored) {
                // nothing on the device opens it
            }
        }
        finish();
    }
}
