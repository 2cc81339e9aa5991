/*
 * Reads a text file from the app's assets into one string, returning whatever was read so far,
 * possibly empty, if opening or reading fails.
 */
package com.galronor.kezhiphone.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public String readAssetFile(Context context, String fileName) {
        StringBuilder content = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line terminators and none are added back, so a file holding
                    // "a\nb" comes back as "ab".
                    content.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content.toString();
    }
}
