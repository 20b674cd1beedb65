package com.renvovan.daydaybaby.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Decoding, rotating, compressing and saving pictures.
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /** Longer side, in pixels, that pictures are scaled down to before upload. */
    public static final int MAX_IMAGE_SIDE = 1280;

    private BitmapUtils() {
    }

    public static Bitmap getBitmapFromResFileID(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** The rotation (0, 90, 180 or 270) recorded in the picture's EXIF data; 0 if there is none. */
    public static int getBitmapDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Width and height of the picture file without decoding it ({0, 0} if unreadable). */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * Decodes the file subsampled by a power of two so that it is not much larger than
     * reqWidth x reqHeight (e.g. 4000x3000 for 1080x1920 decodes at 2000x1500). Null if the file
     * is not a picture.
     */
    public static Bitmap getBitmapFromFile(String path, int reqWidth, int reqHeight) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int[] size = getImageSize(path);
        if (size[0] <= 0 || size[1] <= 0) {
            return null;
        }
        int sample = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (size[0] / (sample * 2) >= reqWidth || size[1] / (sample * 2) >= reqHeight) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** A copy turned clockwise by degree; the source is recycled when a new bitmap was made. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /** Writes the bitmap as JPEG (quality 0-100) to path, creating its folder. */
    public static void saveBitmap(Bitmap bitmap, String path, int quality) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("compress failed: " + path);
            }
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * Writes an upright copy of the picture, at most MAX_IMAGE_SIDE on its longer side and JPEG
     * quality 80, into dir and returns the copy's path. The original is not touched; if it can't
     * be decoded or written, its own path is returned.
     */
    public static String compressImage(Context context, String path, String dir) {
        Bitmap bitmap = getBitmapFromFile(path, MAX_IMAGE_SIDE, MAX_IMAGE_SIDE);
        if (bitmap == null) {
            return path;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer > MAX_IMAGE_SIDE) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() * MAX_IMAGE_SIDE / longer),
                    Math.max(1, bitmap.getHeight() * MAX_IMAGE_SIDE / longer), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        bitmap = rotateBitmap(bitmap, getBitmapDegree(path));
        String folder = TextUtils.isEmpty(dir) ? FileUtils.getCacheImgPath(context) : dir;
        File out = new File(folder, "compress_" + System.currentTimeMillis() + "_" + new File(path).getName()
                .replaceAll("\\.[^.]*$", "") + ".jpg");
        try {
            saveBitmap(bitmap, out.getAbsolutePath(), 80);
            return out.getAbsolutePath();
        } catch (IOException e) {
            Logger.logException(TAG, "compress failed: " + path, e);
            return path;
        } finally {
            bitmap.recycle();
        }
    }

    /** Deletes the picture file and its media store entry. */
    public static void deleteImage(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        } catch (Exception e) {
            Logger.logException(TAG, "media store delete failed: " + path, e);
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
