package com.galronor.kezhiphone.ui.read.pdf.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Builds the request that opens CropImageActivity on one page file. The screen answers the
 * request code REQUEST_CROP with result code 21 and the chosen "croprect" (or "recover" to
 * restore the whole page), which the PDF reader applies.
 */
public class CropImageBuilder {

    public static final int REQUEST_CROP = 6709;

    static final String EXTRA_SOURCE = "source";
    static final String EXTRA_KEY = "key";

    private final String sourcePath;
    private final Uri output;
    private final String key;
    private Intent intent;

    private CropImageBuilder(String sourcePath, Uri output, String key) {
        this.sourcePath = sourcePath;
        this.output = output;
        this.key = key;
    }

    public static CropImageBuilder create(String sourcePath, Uri output, String key) {
        return new CropImageBuilder(sourcePath, output, key);
    }

    /**
     * Clears an earlier result at the output location and makes the request intent.
     */
    public void prepare() {
        if (output != null && "file".equals(output.getScheme()) && output.getPath() != null) {
            File old = new File(output.getPath());
            if (old.exists()) {
                old.delete();
            }
        }
        intent = new Intent();
        intent.putExtra(EXTRA_SOURCE, sourcePath);
        intent.putExtra(EXTRA_KEY, key);
        intent.setData(output);
    }

    public void start(Activity activity) {
        if (intent == null) {
            prepare();
        }
        intent.setClass(activity, CropImageActivity.class);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
