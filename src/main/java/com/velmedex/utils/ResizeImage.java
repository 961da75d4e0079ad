package com.velmedex.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap, scaled down when large, as a JPEG file ready for upload.
 */
public class ResizeImage {

    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 85;

    /**
     * Returns the path of the written file, or null if it could not be written. A temporary file
     * (uploaded at once and overwritten by the next pick) goes to the cache dir; otherwise it goes to
     * the files dir, where it stays until it is uploaded later (contract images waiting to be saved).
     */
    public String resizeFile(Context context, String fileName, Bitmap bitmap, boolean temporary) {
        int largest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap scaled = bitmap;
        if (largest > MAX_SIZE) {
            float ratio = (float) MAX_SIZE / largest;
            scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio),
                    Math.round(bitmap.getHeight() * ratio), true);
        }
        File file = new File(temporary ? context.getCacheDir() : context.getFilesDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("JPEG compression failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
