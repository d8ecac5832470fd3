// Stand-in for ML Kit face detection (com.google.mlkit.vision.face), not served here (native
// models). A plain detector of its own: skin-coloured regions (YCbCr, not very dark) of face shape
// that hold two dark spots (eyes) in their upper half, found on a copy about 160 pixels wide.
package com.google.mlkit.vision.face;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

import app.vision.InputImage;

public class FaceDetector {
    private static final int W = 160;

    public Task<List<Face>> process(InputImage image) {
        Bitmap bitmap = image.getBitmap();
        // Only bitmap-backed images work here; the library also reads media images and byte
        // buffers.
        if (bitmap == null) return Tasks.forException(new IllegalArgumentException("Only bitmap images"));
        // Detection runs on the calling thread before the task is returned, whereas the library
        // detects in the background.
        return Tasks.forResult(find(bitmap));
    }

    static List<Face> find(Bitmap src) {
        float s = Math.max(1f, src.getWidth() / (float) W);
        int w = (int) (src.getWidth() / s), h = (int) (src.getHeight() / s);
        boolean[] skin = new boolean[w * h];
        int[] lum = new int[w * h];
        int[] row = new int[src.getWidth()];
        for (int y = 0; y < h; y++) {
            src.getPixels(row, 0, src.getWidth(), 0, (int) (y * s), src.getWidth(), 1);
            for (int x = 0; x < w; x++) {
                int c = row[(int) (x * s)], r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                float cb = 128 - .169f * r - .331f * g + .5f * b, cr = 128 + .5f * r - .419f * g - .081f * b;
                lum[y * w + x] = (299 * r + 587 * g + 114 * b) / 1000;
                // Very dark pixels (eyes, hair, shadow) are not skin, whatever their hue.
                skin[y * w + x] = lum[y * w + x] >= 40 && cb >= 77 && cb <= 127 && cr >= 133 && cr <= 173;
            }
        }
        List<Face> faces = new ArrayList<>();
        boolean[] seen = new boolean[w * h];
        int[] stack = new int[w * h];
        for (int i = 0; i < w * h; i++) {
            if (!skin[i] || seen[i]) continue;
            int n = 0, top = 0, l = w, t = h, r = 0, b = 0;
            long lumSum = 0;
            stack[top++] = i;
            seen[i] = true;
            while (top > 0) {
                int p = stack[--top], x = p % w, y = p / w;
                n++;
                lumSum += lum[p];
                l = Math.min(l, x); r = Math.max(r, x); t = Math.min(t, y); b = Math.max(b, y);
                int[] next = {x > 0 ? p - 1 : -1, x < w - 1 ? p + 1 : -1, y > 0 ? p - w : -1, y < h - 1 ? p + w : -1};
                for (int q : next) {
                    if (q >= 0 && skin[q] && !seen[q]) {
                        seen[q] = true;
                        stack[top++] = q;
                    }
                }
            }
            int bw = r - l + 1, bh = b - t + 1;
            // A region must cover at least 1/200 of the scaled pixels (96 at 160 by 120), fill 45%
            // of its box and be 0.7 to 2.5 times as tall as wide, so faces are found by skin
            // colour and shape rather than by the library's model.
            if (n < w * h / 200 || bh < .7f * bw || bh > 2.5f * bw || n < .45f * bw * bh) continue;
            if (hasEyes(skin, lum, w, l, t, bw, bh, (int) (lumSum / n))) {
                faces.add(new Face(new Rect((int) (l * s), (int) (t * s), (int) ((r + 1) * s), (int) ((b + 1) * s))));
            }
        }
        return faces;
    }

    /** Dark non-skin pixels in the band from 20% to 55% of the height, on both sides of the middle. */
    private static boolean hasEyes(boolean[] skin, int[] lum, int w, int l, int t, int bw, int bh, int skinLum) {
        int left = 0, right = 0;
        for (int y = t + bh / 5; y < t + bh * 55 / 100; y++) {
            for (int x = l + bw / 8; x < l + bw - bw / 8; x++) {
                int p = y * w + x;
                if (!skin[p] && lum[p] < skinLum * 6 / 10) {
                    if (x < l + bw / 2) left++; else right++;
                }
            }
        }
        return left > 0 && right > 0;
    }
}
