package com.jaydenxiao.common.compressorutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.evvaren.housekeeper.base.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Files of the app: where photos go, sizes for the cache screen, deleting.
 */
public class FileUtil {

    /**
     * The folders of the app's own files, under its folder (Constant.FILE_ROOT_PATH), which Mine's
     * cache row sizes and clears.
     */
    public enum PATH {
        /** Camera shots and edited photos. */
        ETC_PHOTO("photo"),
        /** Screenshots saved from screens. */
        SCREEN_SHOT_PHOTO("screenshot");

        private final String folder;

        PATH(String folder) {
            this.folder = folder;
        }

        public File getDir() {
            // Made whenever it is missing, so callers need not create it.
            File dir = new File(Constant.FILE_ROOT_PATH, folder);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir;
        }
    }

    /**
     * A new empty file of that name in the folder (an existing one is emptied), or null when it
     * can't be made.
     */
    public static File createFile(PATH path, String fileName) {
        File file = new File(path.getDir(), fileName);
        try {
            // Deleting first lets createNewFile return true for a name already in use. If it
            // returns false, or the folder is missing, the result is null.
            if (file.exists()) {
                file.delete();
            }
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Whether a file or folder is at that path. */
    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /** Size in bytes of a folder and everything in it (of a file, its length). */
    public static long getFileSize(File file) throws Exception {
        // Null or a missing file counts as 0, so a cleared folder shows as 0B.
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0L;
        // listFiles gives null on an I/O error, and that folder then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** Size in bytes of one file; 0 when it is missing. */
    public static long getFileSizes(File file) throws Exception {
        return file != null && file.isFile() ? file.length() : 0L;
    }

    /** Size in bytes of the app's external cache (the internal cache is counted apart). */
    public static long getCacheSize(Context context) throws Exception {
        // getExternalCacheDir is null when shared storage is unavailable, and that is read as 0.
        return context == null ? 0L : getFileSize(context.getExternalCacheDir());
    }

    /** Bytes as B, KB, MB or GB with two decimals, e.g. 1536 gives "1.50KB". */
    public static String formatFileSizeToString(long fileSize) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Zero and negative sizes both show as 0B.
        if (fileSize <= 0) {
            return "0B";
        } else if (fileSize < 1024) {
            // Bytes also get two decimals, e.g. 512 gives "512.00B".
            return df.format((double) fileSize) + "B";
        } else if (fileSize < 1024 * 1024) {
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            // Units step by 1024, and 1024 * 1024 * 1024 still fits in an int. E.g. 5242880 gives
            // "5.00MB".
            return df.format((double) fileSize / (1024 * 1024)) + "MB";
        }
        return df.format((double) fileSize / (1024 * 1024 * 1024)) + "GB";
    }

    /** Deletes a file, or a folder with everything in it; true when nothing is left there. */
    public static boolean deleteFileOrDirectory(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children go first because File.delete refuses a folder that isn't empty. If
                    // a child fails, the folder's own delete fails with it.
                    deleteFileOrDirectory(child);
                }
            }
        }
        return file.delete();
    }

    /** Deletes a file, or a folder with everything in it; fails when something stays. */
    public static void deleteFile(File file) throws IOException {
        if (!deleteFileOrDirectory(file)) {
            throw new IOException("could not delete " + file);
        }
    }

    /**
     * Draws the view as it is laid out into a JPEG of that name in the photo folder and returns
     * the file's path.
     */
    public static String viewSaveToImage(View view, String fileName) throws IOException {
        // A view not yet laid out has width or height 0, and createBitmap refuses 0, so both are
        // kept at 1 pixel or more.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // a view draws on the main thread only (the caller may be closing its dialog meanwhile)
        FutureTask<Void> draw = new FutureTask<>(() -> view.draw(new Canvas(bitmap)), null);
        // On the main thread the draw runs at once, because posting it and then waiting would
        // block the thread the post needs.
        if (Looper.myLooper() == Looper.getMainLooper()) draw.run(); else new Handler(Looper.getMainLooper()).post(draw);
        try {
            // get waits for the draw and rethrows a failure of view.draw as ExecutionException,
            // which becomes an IOException here.
            draw.get();
        } catch (InterruptedException | ExecutionException e) {
            throw new IOException(e);
        }
        // An existing file of that name is overwritten.
        File file = new File(PATH.ETC_PHOTO.getDir(), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 of 100. JPEG keeps no alpha, so pixels the view left transparent come out
            // black.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // Recycled in finally, so the bitmap's memory is freed whether or not the write
            // succeeds.
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
