/*
 * Classifies file names by their lower-cased extension suffix. Each is* check returns false for
 * null or empty input, so uppercase names such as "A.PDF" match too. getFileTypeName and
 * getFileTypeCode test EPUB, then PDF, then TXT, and fall back to "" or 0. fixFileExtension maps
 * an extension to the suffix to store.
 */
package com.galronor.kezhiphone.utils;

import android.text.TextUtils;

public class FileTypeUtils {

  // 修复文件类型
  public static String fixFileExtension(String commonTypeOrFileName, String extension) {
    // The first argument is used only for this null check; every test below reads extension.
    if (commonTypeOrFileName == null) {
      return "";
    }

    if (FileTypeUtils.isEpub(extension)) {
      return extension;
    } else if (FileTypeUtils.isPdf(extension)) {
      // For example ".PDF" lower-cases to ".pdf", which ends with ".pdf" and returns ".pdf".
      String lowerFileName = extension.toLowerCase();
      if (lowerFileName.endsWith(".zip")) {
        return ".zip";
      }

      if (lowerFileName.endsWith(".pdf")) {
        return ".pdf";
      }

    } else if (FileTypeUtils.isImage(extension)) {
      return extension;

    } else if (FileTypeUtils.isVideo(extension)) {
      // Video suffixes (.m3u8, .mp4) are stored as ".zip".
      return ".zip";
    }

    // Anything unmatched, including a null or empty extension, comes back unchanged.
    return extension;
  }

  public static String getFileTypeName(String filename) {
    if (FileTypeUtils.isEpub(filename)) {
      return "EPUB";
    } else if (FileTypeUtils.isPdf(filename)) {
      return "PDF";
    } else if (FileTypeUtils.isTxt(filename)) {
      return "TXT";
    } else {
      return "";
    }
  }

  /**
   * Same order as getFileTypeName: EPUB 104, PDF 128, TXT 132, otherwise 0.
   */
  public static int getFileTypeCode(String filename) {
    if (FileTypeUtils.isEpub(filename)) {
      return 104;
    } else if (FileTypeUtils.isPdf(filename)) {
      return 128;
    } else if (FileTypeUtils.isTxt(filename)) {
      return 132;
    } else {
      return 0;
    }
  }

  public static boolean isEpub(String filename) {
    if (TextUtils.isEmpty(filename)) return false;

    // "a.EPUB" gives true; "epub" without the dot gives false.
    return filename.toLowerCase().endsWith(".epub");
  }

  public static boolean isImage(String filename) {
    if (TextUtils.isEmpty(filename)) return false;

    String lowerCaseFileName = filename.toLowerCase();

    return lowerCaseFileName.endsWith(".jpeg") || lowerCaseFileName.endsWith(".jpg") ||
            lowerCaseFileName.endsWith(".png") || lowerCaseFileName.endsWith(".bmp") ||
            lowerCaseFileName.endsWith(".gif");
  }

  public static boolean isPdf(String filename) {
    if (TextUtils.isEmpty(filename)) return false;

    return filename.toLowerCase().endsWith(".pdf");
  }

  public static boolean isReadableOrPlayable(String filename) {
    if (TextUtils.isEmpty(filename)) return false;

    String lowerCaseFileName = filename.toLowerCase();

    // The name is already lower-cased, so isImage lower-cases it again with no change.
    return lowerCaseFileName.endsWith(".pdf") || lowerCaseFileName.endsWith(".epub") ||
            lowerCaseFileName.endsWith(".m3u8") || lowerCaseFileName.endsWith(".mp4") ||
            isImage(lowerCaseFileName);
  }

  public static boolean isTxt(String filename) {
    if (TextUtils.isEmpty(filename)) return false;

    return filename.toLowerCase().endsWith(".txt");
  }

  public static boolean isVideo(String filename) {
    if (TextUtils.isEmpty(filename)) return false;

    String lowerCaseFileName = filename.toLowerCase();

    return lowerCaseFileName.endsWith(".m3u8") || lowerCaseFileName.endsWith(".mp4");
  }
}
