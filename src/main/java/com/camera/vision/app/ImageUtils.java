package com.camera.vision.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes the smaller JPEG copy of an image that is sent for detection.
 */
public class ImageUtils {

    /**
     * Longest side, in pixels, of the compressed copy; smaller images keep their size.
     */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * Writes a JPEG copy of the image at path, scaled down to MAX_SIDE, into the folder where the
     * app saves its captures, and returns the copy's path. Throws when the image can't be read or
     * written, so that callers can fall back to the original.
     */
    public static String compressImage(String path, Context context) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("Cannot read image " + path);
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File folder = new File(Environment.getExternalStorageDirectory().getPath(), context.getString(R.string.app_name));
        folder.mkdirs();
        File compressed = new File(folder, "compressed_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(compressed)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, fos)) {
                throw new IOException("Cannot write " + compressed);
            }
        }
        return compressed.getAbsolutePath();
    }
}
