package com.renvovan.daydaybaby.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.renvovan.daydaybaby.common.domain.PhotoFileModel;
import com.renvovan.daydaybaby.common.domain.PhotoFolderModel;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Files and folders of the app (cache, downloads, camera pictures) and the device's picture
 * gallery read from the media store. The get...Path methods return folders ending with "/".
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /** Cached pictures live under <cache>/pics, recorded videos under <cache>/video. */
    private static final String CACHE_PICS = "pics";
    private static final String CACHE_VIDEO = "video";

    private FileUtils() {
    }

    /** True if the external storage is mounted and writable. */
    public static boolean isSDExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    private static String ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = dir.getAbsolutePath();
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    /** The app's cache root: the external cache when the SD card is there, else the internal one. */
    private static File getCacheRoot(Context context) {
        File dir = null;
        if (isSDExist()) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    public static String getCacheImgPath(Context context) {
        return ensureDir(new File(getCacheRoot(context), CACHE_PICS));
    }

    public static String getCacheVideoPath(Context context) {
        return ensureDir(new File(getCacheRoot(context), CACHE_VIDEO));
    }

    /**
     * Where downloads (update APKs, voice clips) are written: the app's external download folder,
     * or an internal one without SD card.
     */
    public static String getDownloadPath(Context context) {
        File dir = null;
        if (isSDExist()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return ensureDir(dir);
    }

    /** The camera's picture folder (DCIM/Camera/), where taken photos are stored. */
    public static String getCameraImagePath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        return ensureDir(dir);
    }

    /** Hands the APK to the system installer. */
    public static void installApk(Context context, String apkPath) {
        File apk = new File(apkPath);
        if (!apk.exists()) {
            Logger.error(TAG, "apk not found: " + apkPath);
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.logException(TAG, "install failed: " + apkPath, e);
        }
    }

    /** Deletes one file (or a folder with its contents); true if nothing is left. */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return deleteRecursively(new File(path));
    }

    public static void deleteFiles(List<String> paths) {
        if (paths == null) {
            return;
        }
        for (String path : paths) {
            deleteFile(path);
        }
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        boolean ok = true;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    ok &= deleteRecursively(child);
                }
            }
        }
        return file.delete() && ok;
    }

    /** Empties the named cache folder (e.g. "pics", "video"); true if it is empty afterwards. */
    public static boolean deleteCacheDir(Context context, String name) {
        File dir = new File(getCacheRoot(context), name);
        if (!dir.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= deleteRecursively(child);
            }
        }
        return ok;
    }

    /** Total bytes of the files under dir (0 for a missing folder). */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /** Readable size: "0B", "512B", "12.5KB", "3.25MB", "1.1GB". */
    public static String getSize(long bytes) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024L * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        }
        if (bytes < 1024L * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * Prepares a chosen picture for upload, in place: turns it upright by its EXIF angle and
     * scales it down to at most 1280 px on the longer side (JPEG, quality 80). A picture that is
     * upright and small enough is left as it is.
     */
    public static void processImageFile(String path) throws Exception {
        if (!isFileExist(path)) {
            throw new java.io.FileNotFoundException(path);
        }
        int degree = BitmapUtils.getBitmapDegree(path);
        int[] size = BitmapUtils.getImageSize(path);
        int longer = Math.max(size[0], size[1]);
        if (degree == 0 && longer <= BitmapUtils.MAX_IMAGE_SIDE) {
            return;
        }
        Bitmap bitmap = BitmapUtils.getBitmapFromFile(path, BitmapUtils.MAX_IMAGE_SIDE, BitmapUtils.MAX_IMAGE_SIDE);
        if (bitmap == null) {
            throw new IllegalStateException("cannot decode " + path);
        }
        if (degree != 0) {
            bitmap = BitmapUtils.rotateBitmap(bitmap, degree);
        }
        BitmapUtils.saveBitmap(bitmap, path, 80);
        bitmap.recycle();
    }

    /**
     * The gallery's pictures, newest first. An empty folderPath gives every picture; otherwise
     * only the pictures directly inside that folder.
     */
    public static List<PhotoFileModel> getPhotoFilesList(Context context, String folderPath) {
        List<PhotoFileModel> photos = new ArrayList<>();
        String folder = normalizeFolder(folderPath);
        for (String path : queryImagePaths(context, folder)) {
            if (folder == null || folder.equals(parentOf(path))) {
                photos.add(new PhotoFileModel(path));
            }
        }
        return photos;
    }

    /**
     * The gallery's folders in the order of their newest picture: path, name, number of pictures
     * and the newest picture as cover. A non-empty folderPath limits the list to that folder.
     */
    public static List<PhotoFolderModel> getPhotoFoldersList(Context context, String folderPath) {
        String only = normalizeFolder(folderPath);
        Map<String, PhotoFolderModel> folders = new LinkedHashMap<>();
        for (String path : queryImagePaths(context, only)) {
            String parent = parentOf(path);
            if (parent == null || (only != null && !only.equals(parent))) {
                continue;
            }
            PhotoFolderModel folder = folders.get(parent);
            if (folder == null) {
                folder = new PhotoFolderModel();
                folder.setImageFolderPath(parent);
                folder.setImageFolderName(new File(parent).getName());
                folder.setImageFolderLogo(path);
                folders.put(parent, folder);
            }
            folder.setImageCount(folder.getImageCount() + 1);
        }
        return new ArrayList<>(folders.values());
    }

    private static String normalizeFolder(String folderPath) {
        if (TextUtils.isEmpty(folderPath)) {
            return null;
        }
        String folder = folderPath;
        while (folder.length() > 1 && folder.endsWith(File.separator)) {
            folder = folder.substring(0, folder.length() - 1);
        }
        return folder;
    }

    private static String parentOf(String path) {
        return new File(path).getParent();
    }

    /** Paths of existing pictures in the media store, newest first, optionally under a folder. */
    private static List<String> queryImagePaths(Context context, String folder) {
        List<String> paths = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media.SIZE + ">0";
        String[] args = null;
        if (folder != null) {
            selection += " AND " + MediaStore.Images.Media.DATA + " LIKE ?";
            args = new String[]{folder + File.separator + "%"};
        }
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, args,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return paths;
        }
        try {
            int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(column);
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    paths.add(path);
                }
            }
        } finally {
            cursor.close();
        }
        return paths;
    }
}
