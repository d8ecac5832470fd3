/*
 * Holds the rule strings passed to CGENativeLibrary and does grey, blur and pixelate effects in
 * Java on pixel arrays. Each effect copies the bitmap's pixels into an int array, changes that
 * array and builds a new ARGB_8888 bitmap from it, so the input bitmap is left as it is. Blur and
 * pixelate average each ARGB channel separately, using long sums. The thumbnail helpers run one
 * native filter per rule, in array order.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.filters;

import android.graphics.Bitmap;

import org.wysaid.nativePort.CGENativeLibrary;

import java.util.ArrayList;
import java.util.List;

/** The editor's filter and overlay rules and its CPU pixel effects (grey, blur, pixelate). */
public class BlurFilter {
    /**
     * Thumbnails are made in this order, so a thumbnail's index is the index of its rule here.
     */
    public static final String[] FILTER_NAMES = {
            "",
            "@adjust saturation 0",
            "@adjust saturation 0 @curve R(0,30)(255,255) B(0,0)(255,200)",
            "@adjust brightness 0.12 @adjust contrast 1.2",
            "@adjust saturation 1.6",
            "@curve R(0,20)(128,160)(255,255) B(0,0)(255,215)",
            "@curve R(0,0)(255,220) B(0,35)(255,255)",
            "@adjust contrast 1.5 @adjust saturation 0.7",
            "@adjust exposure 0.5",
            "@adjust hue 60",
            "@vignette 0.2 0.9",
            "@curve RGB(0,40)(255,215) @adjust saturation 0.8",
    };

    public static final String[] OVERLAY_NAMES = {
            "",
            "@blend sr overlay/ov_1.png 100",
            "@blend ol overlay/ov_2.png 100",
            "@blend mp overlay/ov_3.png 100",
            "@blend sl overlay/ov_4.png 100",
            "@blend mix overlay/ov_5.png 60",
            "@blend sr overlay/ov_6.png 100",
    };

    public static List<Bitmap> getFilterThumbnails(Bitmap bitmap) {
        return thumbnails(bitmap, FILTER_NAMES);
    }

    public static List<Bitmap> getOverlayThumbnails(Bitmap bitmap) {
        return thumbnails(bitmap, OVERLAY_NAMES);
    }

    private static List<Bitmap> thumbnails(Bitmap bitmap, String[] rules) {
        List<Bitmap> thumbs = new ArrayList<>();
        // Each rule is applied at full intensity 1, giving one thumbnail per rule in the rules'
        // order.
        for (String rule : rules) thumbs.add(CGENativeLibrary.filterImage_MultipleEffects(bitmap, rule, 1f));
        return thumbs;
    }

    public static Bitmap toGrayscale(Bitmap bitmap) {
        int[] px = pixels(bitmap);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // The three weights sum to 1, so l stays within 0 to 255: white gives 255 and pure red
            // gives 76.
            int l = (int) (0.299f * (c >> 16 & 255) + 0.587f * (c >> 8 & 255) + 0.114f * (c & 255));
            // The alpha byte is kept, and l is written to red, green and blue.
            px[i] = c & 0xff000000 | l << 16 | l << 8 | l;
        }
        return create(px, bitmap.getWidth(), bitmap.getHeight());
    }

    /** Box blur (three passes) of the given radius at a quarter of the size, scaled back up. */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        // Working at a quarter size cuts the work about sixteenfold and widens the blur. A 1000 by
        // 800 photo is blurred at 250 by 200, so radius 6 there spans about 24 source pixels. The
        // max keeps at least 1 pixel for tiny images.
        int w = Math.max(1, bitmap.getWidth() / 4), h = Math.max(1, bitmap.getHeight() / 4);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] px = pixels(small);
        // Three horizontal-then-vertical box passes give a smoother, bell-shaped falloff than a
        // single pass.
        for (int pass = 0; pass < 3; pass++) {
            px = boxBlur(px, w, h, radius, true);
            px = boxBlur(px, w, h, radius, false);
        }
        return Bitmap.createScaledBitmap(create(px, w, h), bitmap.getWidth(), bitmap.getHeight(), true);
    }

    public static Bitmap applyBlur(Bitmap bitmap) {
        return blur(bitmap, 6);
    }

    /** Each square block (1/40 of the longer side) takes its average colour. */
    public static Bitmap pixelate(Bitmap bitmap) {
        // For 1200 by 900 the block is 30. For 60 by 40 the division gives 1, so the floor of 2
        // applies. Blocks on the right and bottom edges are cut short.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), block = Math.max(2, Math.max(w, h) / 40);
        int[] px = pixels(bitmap);
        for (int by = 0; by < h; by += block) {
            for (int bx = 0; bx < w; bx += block) {
                long a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int y = by; y < Math.min(h, by + block); y++) {
                    for (int x = bx; x < Math.min(w, bx + block); x++, n++) {
                        int c = px[y * w + x];
                        a += c >>> 24; r += c >> 16 & 255; g += c >> 8 & 255; b += c & 255;
                    }
                }
                // n is never 0, since every block holds at least its top-left pixel.
                int avg = (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
                for (int y = by; y < Math.min(h, by + block); y++) {
                    for (int x = bx; x < Math.min(w, bx + block); x++) px[y * w + x] = avg;
                }
            }
        }
        return create(px, w, h);
    }

    private static int[] boxBlur(int[] src, int w, int h, int r, boolean horizontal) {
        int[] out = new int[src.length];
        int len = horizontal ? w : h, lines = horizontal ? h : w;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                long a = 0, rr = 0, g = 0, b = 0;
                int n = 0;
                // The window is clipped to the line and n counts only the samples taken, so edge
                // pixels average fewer neighbours. With radius 2, pixel 0 averages pixels 0 to 2.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = src[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24; rr += c >> 16 & 255; g += c >> 8 & 255; b += c & 255;
                }
                out[horizontal ? line * w + i : i * w + line] = (int) (a / n) << 24 | (int) (rr / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        return out;
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    private static Bitmap create(int[] px, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }
}
