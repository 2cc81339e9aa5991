/*
 * Renders a string as a QR code bitmap with ZXing's QRCodeWriter. Charset, error-correction level
 * and margin are passed as optional hints, and each pixel gets the foreground color where the
 * matrix bit is set and the background color elsewhere.
 */
package com.galronor.kezhiphone.utils;

import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

  @Nullable
  public static Bitmap createQrCode(String str, int width, int height,
                                    @Nullable String charsetName, @Nullable String errorCorrection, @Nullable String margin,
                                    @ColorInt int foreground, @ColorInt int background) {
    // Empty text or a negative size returns null before encoding; a zero size is not rejected
    // here.
    if (TextUtils.isEmpty(str)) {
      return null;
    }

    if (width < 0 || height < 0) {
      return null;
    }

    try {
      // Only non-empty hints are added, so the writer's own defaults apply for the rest.
      Hashtable<EncodeHintType, String> hints = new Hashtable<>();
      if (!TextUtils.isEmpty(charsetName)) {
        hints.put(EncodeHintType.CHARACTER_SET, charsetName);
      }
      if (!TextUtils.isEmpty(errorCorrection)) {
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
      }
      if (!TextUtils.isEmpty(margin)) {
        hints.put(EncodeHintType.MARGIN, margin);
      }

      QRCodeWriter qrcodeWriter = new QRCodeWriter();
      BitMatrix encode =
              qrcodeWriter.encode(str, BarcodeFormat.QR_CODE, width, height, hints);
      // Row-major layout: pixel (x, y) sits at y * width + x, for example (3, 2) in a 200-wide
      // image is index 403.
      int[] pixels = new int[width * height];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          if (encode.get(x, y)) {
            pixels[y * width + x] = foreground;
          } else {
            pixels[y * width + x] = background;
          }
        }
      }
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
    } catch (WriterException e) {
      e.printStackTrace();
    }

    // Reached only when encoding throws WriterException.
    return null;
  }
}
