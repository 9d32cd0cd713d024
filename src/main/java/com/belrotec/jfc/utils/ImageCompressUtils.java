/*
 * Prepares an image for upload in two steps. A bounds-only decode picks a power-of-two sample
 * size. A second decode plus an exact scale then brings the longer side down to MAX_SIDE, and the
 * result is written as JPEG at quality 80 to a new temp file.
 */
package com.belrotec.jfc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @ClassName: ImageCompressUtils
 * @Description: 图片压缩(上传前)
 */
public class ImageCompressUtils {

    /**
     * 最长边(px)
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image file, scales it down so that no side is longer than MAX_SIDE and writes
     * it as JPEG to a temp file.
     */
    public static File scal(Uri fileUri) throws IOException {
        String path = fileUri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample size only while the next halving would keep the image at or above
        // MAX_SIDE. For 5000px: 5000/2 = 2500 passes, giving 2, and 5000/4 = 1250 stops, so the
        // image decodes at about 2500px.
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + path);
        }
        // Uses the decoded size; the exact scale below brings 2500px to 1280px.
        side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File file = File.createTempFile("scal", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
        }
        return file;
    }
}
