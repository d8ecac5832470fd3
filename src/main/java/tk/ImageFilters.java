/*
 * Two bitmap filters: a per-pixel multiply blend and a grayscale conversion, with clamp limiting
 * channel values to the range 0 to 255.
 */
package tk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class ImageFilters {
    public static int clamp(int i) {
        if (i > 255) {
            return 255;
        }
        return i < 0 ? 0 : i;
    }

    // Multiplies the RGB channels of two bitmaps pixel by pixel; the alpha of the first bitmap is kept.
    public static Bitmap multiply(Bitmap bitmap, Bitmap bitmap2) {
        // Pixels are paired by flat index, so bitmap2 needs the same width and at least as many
        // pixels as bitmap; otherwise an index falls past the end of overlayPixels, which throws.
        int[] pixels = new int[(bitmap.getHeight() * bitmap.getWidth())];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int[] overlayPixels = new int[(bitmap2.getHeight() * bitmap2.getWidth())];
        bitmap2.getPixels(overlayPixels, 0, bitmap2.getWidth(), 0, 0, bitmap2.getWidth(), bitmap2.getHeight());
        int[] result = new int[(bitmap.getWidth() * bitmap.getHeight())];
        for (int i = 0; i < bitmap.getHeight() * bitmap.getWidth(); i++) {
            int base = pixels[i];
            int overlay = overlayPixels[i];
            // Each channel computes a*b/255 with rounding: x = a*b + 128, then (x + (x >> 8)) >>
            // 8. For 128 and 128, x is 16512 and the result is 64; for 255 and 255 it is 255.
            int red = ((base >> 16) & 255) * ((overlay >> 16) & 255) + 128;
            int green = ((base >> 8) & 255) * ((overlay >> 8) & 255) + 128;
            int blue = (base & 255) * (overlay & 255) + 128;
            // The masks place blue, green and red in their bytes and keep the alpha byte of the
            // first bitmap.
            result[i] = (clamp(((blue >> 8) + blue) >> 8) & 255) | ((-16777216 & (((base >> 24) & 255) << 24)) | (16711680 & (clamp(((red >> 8) + red) >> 8) << 16)) | (65280 & (clamp(((green >> 8) + green) >> 8) << 8)));
        }
        return Bitmap.createBitmap(result, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    }

    public static Bitmap toGrayscale(Bitmap bitmap) {
        // RGB_565 drops alpha, and zero saturation leaves only each pixel's luminance.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return result;
    }
}
