package com.belrotec.jfc.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

/**
 * @ClassName: ScreenshotUtils
 * @Description: 截取ScrollView的全部内容
 */
public class ScreenshotUtils {

    /**
     * Bitmap of the whole content of the ScrollView, not only the visible part.
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // The view must already be laid out, because getHeight is 0 before layout.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        // createBitmap rejects a zero width or height, so an empty or unmeasured view throws here.
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill stops transparent areas turning black in the image.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }
}
