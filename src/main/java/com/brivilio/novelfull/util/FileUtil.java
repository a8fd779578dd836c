/*
 * Collects static file helpers: external storage queries, decoding a bitmap from a path, a hashed
 * cache-file location, reading or copying a file in 8 KB chunks, and removing files under the
 * video cache and temp paths from Constants. The methods share no state. deleteVideoFiles removes
 * only top-level .ts files, while clearVideoFiles removes both directories with all their
 * contents.
 */
package com.brivilio.novelfull.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.brivilio.novelfull.Constants;
import com.brivilio.novelfull.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static boolean isDirExist(String path) {
        // exists() is true for files as well as for directories.
        return new File(path).exists();
    }

    public static String getExternalStoragePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static boolean checkSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡可用空间,单位字节
     */
    public static long getSDCardAvailableStore() {
        // Reports usable bytes on the external storage root. File.getUsableSpace returns 0 when
        // the path names no partition.
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }

    public static Bitmap getBitmapByPath(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * url对应的图片缓存文件
     */
    public static File getCacheFile(String url) {
        File dir = new File(AppConfig.getAppFilePath(), "images");
        // The result of mkdirs is ignored. Files are named by the url's hashCode, so a url whose
        // hashCode is 97 maps to images/97 and a negative hash gives a name like -5; a null url
        // throws NullPointerException.
        dir.mkdirs();
        return new File(dir, String.valueOf(url.hashCode()));
    }

    /**
     * 读取文件全部字节,文件为空或读取失败时返回null
     */
    public static byte[] file2Byte(File file) {
        if (file == null) {
            return null;
        }
        InputStream in = null;
        // A missing file raises FileNotFoundException, which is an IOException, so it also yields
        // null. The stream is closed again in finally, which does no harm for a FileInputStream
        // that is already closed.
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of file and, with an 8192-byte buffer, never returns 0. The >
            // 0 test therefore ends the loop only at end of file.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            MyLog.e("read file error:" + e.getMessage());
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * If source cannot be opened, the exception propagates with nothing open. If dest cannot be
     * opened, source is closed before the exception is rethrown.
     */
    public static void copyFile(File source, File dest) throws IOException {
        InputStream in = new FileInputStream(source);
        OutputStream out;
        try {
            out = new FileOutputStream(dest);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    /**
     * 删除缓存目录中已加密过的ts分片原文件,保留m3u8和加密文件
     */
    public static void deleteVideoFiles() {
        File[] files = new File(Constants.Paths.VIDEO_CACHE_PATH).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only plain files at the top level whose names end in .ts are removed;
                // subdirectories and other names, such as .m3u8, stay. If the directory is
                // missing, listFiles returns null and nothing happens.
                if (file.isFile() && file.getName().endsWith(".ts")) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 清空视频缓存和临时目录
     */
    public static void clearVideoFiles() {
        deleteDir(new File(Constants.Paths.VIDEO_CACHE_PATH));
        deleteDir(new File(Constants.Paths.VIDEO_TEMP_PATH));
    }

    private static void deleteDir(File f) {
        // Children are removed first because File.delete only removes an empty directory. For a
        // plain file, listFiles returns null and the file is deleted directly.
        File[] files = f.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        f.delete();
    }
}
