/*
 * Measures and empties the app's cache directories: the internal cache always, and the external
 * one only while external storage is mounted. Sizes are summed recursively in bytes and formatted
 * in steps of 1024. Clearing deletes the contents but keeps the two top directories themselves.
 */
package com.brinelia.mth.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小与清理
 */
public class DataCleanManage {

    /**
     * 内部和外部缓存目录的总大小
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null, and getFolderSize counts null as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * 清理内部和外部缓存目录
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除目录下的内容，目录本身保留
     */
    private static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isDirectory()) {
                        // Subdirectories are emptied first, because File.delete fails on a
                        // directory that still has entries.
                        deleteDir(child);
                    }
                    // The boolean from delete is not checked, so the loop goes on past an entry
                    // that stays.
                    child.delete();
                }
            }
            return true;
        }
        // A plain file passed in is deleted itself, and the result of that delete is returned.
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A file counts its length, and a directory sums its entries recursively.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * 格式化大小：K、M、G、T
     */
    private static String getFormatSize(double size) {
        // Example: 1,572,864 bytes is 1536 K, which is 1.5 M, shown as "1.50M".
        double kiloByte = size / 1024;
        // Under 1024 bytes, including an empty cache, the size shows as "0K".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString makes BigDecimal round the printed decimal rather than
            // the exact binary value of the double.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
    }
}
