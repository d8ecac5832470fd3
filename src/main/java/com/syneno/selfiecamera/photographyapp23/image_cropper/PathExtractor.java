/*
 * Finds the outline of a bitmap's main subject off the calling thread. extractPath runs trace on
 * one shared background thread and wraps the path in a Result Task; prepare returns a Task that is
 * already complete. trace works on a copy at most 256 px on its longer side. It averages the
 * border pixels into a background colour, marks the opaque pixels far from it and keeps the
 * largest 4-connected group. The group's row runs become rectangles scaled back to the source
 * size.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Auto cut-out: outlines the main subject of a bitmap. The background colour is taken from the
 * border pixels; pixels that differ from it form the foreground, and its largest connected part
 * becomes the path, in bitmap coordinates.
 */
public class PathExtractor {
    /**
     * One thread for all instances, so extractions run one at a time, in the order they were
     * called.
     */
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static final int MAX_SIDE = 256;
    /**
     * Limit for the sum of the red, green and blue differences from the background colour.
     */
    private static final int THRESHOLD = 60;

    public static final class Result {
        private final Path path;

        Result(Path path) {
            this.path = path;
        }

        public Path getPath() {
            return path;
        }
    }

    public PathExtractor(Context context) {
    }

    /** Nothing to load: the extraction needs no model. */
    public Task<Void> prepare() {
        return Tasks.forResult(null);
    }

    public Task<Result> extractPath(Bitmap bitmap) {
        // An exception inside trace fails the returned Task instead of reaching the caller.
        return Tasks.call(EXECUTOR, () -> new Result(trace(bitmap)));
    }

    static Path trace(Bitmap bitmap) {
        // The copy is never upscaled: 1024×768 gives scale 0.25 and a 256×192 copy, while 200×100
        // keeps its size.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);

        long r = 0, g = 0, b = 0;
        // w and h are at least 1, so at least one border pixel exists and n is never zero below.
        int n = 0;
        for (int i = 0; i < px.length; i++) {
            int x = i % w, y = i / w;
            if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                r += Color.red(px[i]);
                g += Color.green(px[i]);
                b += Color.blue(px[i]);
                n++;
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        boolean[] fg = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // Only opaque pixels count. Against a background of (200, 200, 200), the pixel (150,
            // 230, 200) differs by 80 and is foreground, while (180, 230, 200) differs by 50 and
            // is not.
            fg[i] = Color.alpha(c) > 127 && Math.abs(Color.red(c) - br) + Math.abs(Color.green(c) - bg)
                    + Math.abs(Color.blue(c) - bb) > THRESHOLD;
        }

        // largest 4-connected foreground region
        int[] label = new int[px.length];
        // In label, 0 means unvisited and regions are numbered from 1. The queue restarts for each
        // region, so tail ends as the region's size.
        int[] queue = new int[px.length];
        int best = 0, bestSize = 0, next = 0;
        for (int s = 0; s < px.length; s++) {
            if (!fg[s] || label[s] != 0) continue;
            next++;
            int head = 0, tail = 0;
            queue[tail++] = s;
            label[s] = next;
            while (head < tail) {
                int i = queue[head++], x = i % w;
                // Left and right neighbours are dropped at the row edges so a region cannot wrap
                // onto the next row; the bounds test below catches up and down past the edges.
                int[] nb = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, i - w, i + w};
                for (int j : nb) {
                    if (j >= 0 && j < px.length && fg[j] && label[j] == 0) {
                        label[j] = next;
                        queue[tail++] = j;
                    }
                }
            }
            // On a tie the earlier region is kept. With no foreground at all, best stays 0 and the
            // path is empty.
            if (tail > bestSize) {
                bestSize = tail;
                best = next;
            }
        }

        // one rectangle per run of the region in each row, scaled back to the bitmap
        Path path = new Path();
        float sx = (float) bitmap.getWidth() / w, sy = (float) bitmap.getHeight() / h;
        for (int y = 0; y < h && best != 0; y++) {
            for (int x = 0; x < w; x++) {
                if (label[y * w + x] != best) continue;
                int start = x;
                while (x < w && label[y * w + x] == best) x++;
                // A run over x 10 to 19 in row 5, with sx and sy of 4, becomes the rectangle from
                // (40, 20) to (80, 24).
                path.addRect(start * sx, y * sy, x * sx, (y + 1) * sy, Path.Direction.CW);
            }
        }
        return path;
    }
}
