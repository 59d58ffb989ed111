/*
 * Measures and clears cache folders. getCacheSize adds up the internal cache and, when external
 * storage is mounted, the external cache, then formats the byte total as a short string ending in
 * K, M, G or T. getDirSize and deleteDir both walk a folder tree recursively.
 */
package com.zalvaro.jmm.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public final class CacheUtils {

    /**
     * Deletes depth-first, so each folder is empty before its own delete. It stops and returns
     * false at the first child that cannot be deleted, leaving the rest in place. A plain file is
     * simply deleted.
     */
    public static boolean deleteDir(File dir) {
        if (!dir.isDirectory())
            return dir.delete();
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean deleteSuccess = deleteDir(new File(dir, child));
                if (!deleteSuccess) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Adds up file lengths through all subfolders. A null or non-folder argument gives 0, and an
     * exception while listing is printed and the total so far is returned.
     */
    public static long getDirSize(File dir) throws Exception {
        if (dir == null) return 0;
        if (!dir.isDirectory()) return 0;
        long dirSize = 0;
        try {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    dirSize += getDirSize(files[i]);
                } else {
                    dirSize += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dirSize;
    }

    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getDirSize(context.getExternalCacheDir());
        }
        // Units step by 1024 and the value is rounded half up to two places. For example,
        // 1,572,864 bytes is 1536 K, which is 1.5 M, giving 1.50M. Anything under 1024 bytes shows
        // 0K.
        double size = cacheSize / 1024.000;

        String fileSize = "";
        if (size < 1) {
            fileSize = "0K";
        } else {
            double megaBytes = size / 1024.000;
            if (megaBytes < 1) {
                BigDecimal sizeTem = new BigDecimal(Double.toString(size));
                fileSize = sizeTem.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            } else {
                double gigaBytes = megaBytes / 1024.000;
                if (gigaBytes < 1) {
                    BigDecimal sizeTem = new BigDecimal(Double.toString(megaBytes));
                    fileSize = sizeTem.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
                } else {
                    double teraBytes = gigaBytes / 1024.000;
                    if (teraBytes < 1) {
                        BigDecimal sizeTem = new BigDecimal(Double.toString(gigaBytes));
                        fileSize = sizeTem.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
                    } else {
                        BigDecimal sizeTem = new BigDecimal(teraBytes);
                        fileSize = sizeTem.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
                    }
                }
            }
        }
        return fileSize;
    }

}
