/*
 * Crops a bitmap to the smallest rectangle containing every pixel whose value differs from
 * Color.TRANSPARENT. trim reads all pixels into one row-major array, indexed x + y * width. Four
 * early-exit scans then find the left column, top row, right edge and bottom edge, and
 * Bitmap.createBitmap cuts out that region.
 */
package app.editor.core;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * ヘルパークラス
 * 写真の周りの透明領域をトリミングするときに使用されます
 */
public class BitmapTrimmer {
    public static Bitmap trim(Bitmap source) {
        int firstY = 0;
        int firstX = 0;
        int lastY = source.getHeight();
        int lastX = source.getWidth();
        int[] pixels = new int[source.getWidth() * source.getHeight()];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        loop:
        for (int x = 0; x < source.getWidth(); x++) {
            for (int y = 0; y < source.getHeight(); y++) {
                if (pixels[x + (y * source.getWidth())] != Color.TRANSPARENT) {
                    firstX = x;
                    break loop;
                }
            }
        }
        // Columns before firstX hold only transparent pixels, so this scan and the later ones can
        // start at firstX and firstY without missing anything.
        loop:
        for (int y = 0; y < source.getHeight(); y++) {
            for (int x = firstX; x < source.getWidth(); x++) {
                if (pixels[x + (y * source.getWidth())] != Color.TRANSPARENT) {
                    firstY = y;
                    break loop;
                }
            }
        }
        loop:
        for (int x = (source.getWidth() - 1); x >= firstX; x--) {
            for (int y = (source.getHeight() - 1); y >= firstY; y--) {
                if (pixels[x + (y * source.getWidth())] != Color.TRANSPARENT) {
                    lastX = x + 1;
                    break loop;
                }
            }
        }
        loop:
        for (int y = (source.getHeight() - 1); y >= firstY; y--) {
            for (int x = (source.getWidth() - 1); x >= firstX; x--) {
                if (pixels[x + (y * source.getWidth())] != Color.TRANSPARENT) {
                    lastY = y + 1;
                    break loop;
                }
            }
        }
        // lastX and lastY are exclusive: a 4x3 bitmap whose only opaque pixel is (2,1) yields a
        // 1x1 crop at (2,1). A fully transparent bitmap keeps the full bounds.
        return Bitmap.createBitmap(source, firstX, firstY, lastX - firstX, lastY - firstY);
    }
}
