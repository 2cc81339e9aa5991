/*
 * Clears and measures the app's cache storage. The internal cache dir, the external cache dir
 * (only while storage is mounted) and StoragePaths.hiddenCacheDir are covered, and clearing also
 * empties the download manager's cache. getTotalCacheSize adds up the same three places and
 * formats the byte count with ConvertUtils.byte2FitSize to two decimals.
 */
package com.galronor.kezhiphone.utils;

import android.content.Context;
import android.os.Environment;

import com.lzy.okserver.download.DownloadManager;

import hc.library.common.utils.ConvertUtils;
import hc.library.common.utils.FileUtils;

import java.io.File;
import java.util.List;

import com.galronor.kezhiphone.app.StoragePaths;

public class CacheUtils {
  // 清除缓存目录
  public static void clearCache2(Context context){
    // 清除内部缓存(/data/data/com.xxx.xxx/cache)
    deleteDir(context.getCacheDir());

    // 清除外部缓存(/mnt/sdcard/android/data/com.xxx.xxx/cache)
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      deleteDir(context.getExternalCacheDir());
    }

    // The hidden dir's contents are deleted but the dir is then created again, so later writes
    // still find it.
    if (FileUtils.isDir(StoragePaths.hiddenCacheDir)) {
      FileUtils.deleteFilesInDir(StoragePaths.hiddenCacheDir);
    }
    FileUtils.createOrExistsDir(StoragePaths.hiddenCacheDir);

    // 清除OkServer的下载缓存
    DownloadManager.getInstance().clearCache();
  }

  //清除缓存目录--递归删除文件
  private static boolean deleteDir(File dir) {
    // Deletes depth-first: children go before the directory, since File.delete fails on a
    // non-empty directory. It stops and returns false at the first child that cannot be deleted. A
    // plain file skips the loop and is deleted directly.
    if (dir != null && dir.isDirectory()) {

      String[] children = dir.list();
      if (children != null) {
        for (String aChildren : children) {
          boolean success = deleteDir(new File(dir, aChildren));
          if (!success) {
            return false;
          }
        }
      }
    }

    // A null dir, such as getExternalCacheDir when no external cache is available, counts as
    // success.
    if (dir == null) {
      return true;
    }

    return dir.delete();
  }

  //递归计算目录大小
  public static long getDirSize(File dir) {
    // listFiles gives null for a non-directory or an I/O error, which yields 0. Directory entries
    // add nothing themselves, and an exception logs and returns the sum reached so far.
    long size = 0;
    try {
      File[] fileList = dir.listFiles();
      if (fileList != null) {
        for (File aFileList : fileList) {

          if (aFileList.isDirectory()) {
            size += getDirSize(aFileList);

          }
          else {
            size += aFileList.length();

          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  /**
   * Adds file lengths, recursing into directories; a null list gives 0.
   */
  public static long getFilesSize(List<File> files) {
    long size = 0;
    try {
      if (files != null) {
        int count = files.size();
        for (int i = 0; i < count; i++) {

          if (files.get(i).isDirectory()) {
            size += getDirSize(files.get(i));
          }
          else {
            size += files.get(i).length();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return size;
  }

  public static String getTotalCacheSize(Context context) {
    long cacheSize = getDirSize(context.getCacheDir());
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      cacheSize += getDirSize(context.getExternalCacheDir());
    }

    // Measured by its contents only, so the directory entry itself adds nothing.
    List<File> files = FileUtils.listFilesInDir(StoragePaths.hiddenCacheDir);
    cacheSize += getFilesSize(files);

    return ConvertUtils.byte2FitSize(cacheSize, 2);
  }
}
