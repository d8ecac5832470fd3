/*
 * Static helpers that trim, path-clip, rotate and letterbox bitmaps. clipToPath chains the others:
 * it masks the source with a path on a fresh canvas, then passes the result to
 * trimTransparentBorder to cut away zero-valued border pixels, then to fitToSize to centre it in a
 * square. rotate stands alone. No state is shared; each call builds new bitmaps, except when
 * trimming returns its input.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BitmapUtils {
    /**
     * Finds the bounding box of non-zero pixels with four scans over one pixel array and crops to
     * it. For example, a 10x10 bitmap with content in columns 2..5 and rows 3..7 gives leftX 2,
     * topY 3, rightX 5 and bottomY 7, so the result is 4x5.
     */
    @NonNull
    public static final Bitmap trimTransparentBorder(@NonNull Bitmap bitmap) {
        Bitmap src = bitmap;
        // rightX and bottomY start one past the last index, so when no content is found the
        // computed size overshoots the bitmap.
        int rightX = src.getWidth();
        int bottomY = src.getHeight();
        // The pixels are row-major with stride width, so pixel (column, row) sits at width*row +
        // column.
        int[] pixels = new int[src.getWidth() * src.getHeight()];
        src.getPixels(pixels, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());

        // first column holding a non-transparent pixel, 0 if there is none
        int leftX = 0;
        int width = src.getWidth();
        leftScan:
        for (; leftX < width; leftX++) {
            int height = src.getHeight();
            for (int k = 0; k < height; k++) {
                if (pixels[(src.getWidth() * k) + leftX] != 0) {
                    break leftScan;
                }
            }
        }
        // If no column holds content, the loop ends with leftX equal to width; resetting it to 0
        // keeps the later scans inside the array.
        if (leftX >= width) {
            leftX = 0;
        }

        // first row holding a non-transparent pixel
        int topY = 0;
        int height2 = src.getHeight();
        topScan:
        for (int row = 0; row < height2; row++) {
            int width2 = src.getWidth();
            // Columns before leftX hold no content, so each later scan starts at leftX, and the
            // last two scans also start at topY.
            for (int k2 = leftX; k2 < width2; k2++) {
                if (pixels[(src.getWidth() * row) + k2] != 0) {
                    topY = row;
                    break topScan;
                }
            }
        }

        // last column holding a non-transparent pixel
        rightScan:
        for (int kk = src.getWidth() - 1; kk >= leftX; kk--) {
            for (int tt = src.getHeight() - 1; tt >= topY; tt--) {
                if (pixels[(src.getWidth() * tt) + kk] != 0) {
                    rightX = kk;
                    break rightScan;
                }
            }
        }

        // last row holding a non-transparent pixel
        bottomScan:
        for (int tt = src.getHeight() - 1; tt >= topY; tt--) {
            for (int kk = src.getWidth() - 1; kk >= leftX; kk--) {
                if (pixels[(src.getWidth() * tt) + kk] != 0) {
                    bottomY = tt;
                    break bottomScan;
                }
            }
        }

        int newWidth = rightX - leftX + 1;
        int newHeight = bottomY - topY + 1;
        // With no content the size runs past the bitmap and createBitmap throws. In that case the
        // untrimmed source is returned.
        try {
            return Bitmap.createBitmap(src, leftX, topY, newWidth, newHeight);
        } catch (Exception e) {
            return src;
        }
    }

    /**
     * Masks the bitmap with the path, trims the empty border and fits the result into a size x
     * size square. A size of zero or less makes createBitmap throw.
     */
    @NonNull
    public static final Bitmap clipToPath(@NonNull Bitmap bitmap, @Nullable Path path, int size) {
        Paint paint;
        Bitmap src = bitmap;
        Bitmap output = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setColor(-16777216);
        if (path != null && !path.isEmpty()) {
            canvas.drawPath(path, paint2);
            // SRC_IN keeps each source pixel only where the path left coverage; antialiased edges
            // give partial alpha.
            paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            paint = paint2;
            canvas.drawBitmap(src, 0.0f, 0.0f, paint);
        } else {
            // With a null or empty path, the bitmap is copied unmasked.
            paint = paint2;
            canvas.drawBitmap(src, 0.0f, 0.0f, paint);
        }
        return fitToSize(trimTransparentBorder(output), size, size);
    }


    /**
     * Rotates about the origin; createBitmap sizes the result to the rotated bounds, so 90 degrees
     * turns 100x50 into 50x100.
     */
    public static Bitmap rotate(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    @NonNull
    public static Bitmap fitToSize(@NonNull Bitmap bitmap, int width, int height) {
        float targetWidth = width;
        float targetHeight = height;
        // The side whose ratio to the target is larger fills the target. For example, 200x100 into
        // 100x100 gives ratios 2 and 1, so the scaled size is 100x50.
        int scaledWidth = bitmap.getWidth() / targetWidth >= bitmap.getHeight() / targetHeight ? width : (int) ((targetHeight / bitmap.getHeight()) * bitmap.getWidth());
        int scaledHeight = bitmap.getWidth() / targetWidth >= bitmap.getHeight() / targetHeight ? (int) (targetWidth / bitmap.getWidth() * bitmap.getHeight()) : height;
        Bitmap outputBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float widthScale = (float) scaledWidth / bitmap.getWidth();
        float heightScale = (float) scaledHeight / bitmap.getHeight();
        float centerX = targetWidth / 2.0f;
        float centerY = targetHeight / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale, centerX, centerY);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.setMatrix(matrix);
        // The bitmap is drawn centred on the target centre, and the matrix scales about that
        // centre. For the 200x100 case it is drawn at (-50, 0) and scaled by 0.5, landing at x
        // 0..100 and y 25..75. Flag 2 is Paint.FILTER_BITMAP_FLAG.
        canvas.drawBitmap(bitmap, centerX - (bitmap.getWidth() / 2), centerY - (bitmap.getHeight() / 2), new Paint(2));
        return outputBitmap;
    }
}
