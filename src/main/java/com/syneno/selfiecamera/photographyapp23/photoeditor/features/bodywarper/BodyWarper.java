/*
 * Draws a photo through a grid of vertices kept in photo pixels and warps it by moving them.
 * original holds the even grid and verts the warped copy. push and bulge shift verts with a smooth
 * falloff, and finger drags call push. fit centres and scales the photo in the view for both
 * onDraw and toBitmap, and getBitmap renders verts at the photo's own size.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.features.bodywarper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The photo on a deformable mesh: dragging pushes the nearby part of the photo along with the
 * finger. getBitmap renders the warped photo at its own size.
 */
public class BodyWarper extends View {
    /**
     * Cells per side, giving (MESH+1)² vertices stored as interleaved x, y pairs.
     */
    private static final int MESH = 32;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private float[] original, verts;
    private boolean showOriginal;
    private float scale = 1, offsetX, offsetY, lastX, lastY;

    public BodyWarper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap == null) return;
        original = new float[(MESH + 1) * (MESH + 1) * 2];
        for (int y = 0, i = 0; y <= MESH; y++) {
            for (int x = 0; x <= MESH; x++) {
                original[i++] = x * bitmap.getWidth() / (float) MESH;
                original[i++] = y * bitmap.getHeight() / (float) MESH;
            }
        }
        verts = original.clone();
        invalidate();
    }

    public void showOriginal(boolean show) {
        showOriginal = show;
        invalidate();
    }

    public float[] getMesh() {
        return verts.clone();
    }

    public void setMesh(float[] mesh) {
        verts = mesh.clone();
        invalidate();
    }

    /** Moves the mesh near (cx, cy) (photo pixels) by (dx, dy), fading out at radius. */
    public void push(float cx, float cy, float dx, float dy, float radius) {
        for (int i = 0; i < verts.length; i += 2) {
            // Weights come from each vertex's current position, so repeated pushes act on the
            // already warped mesh.
            float w = weight(verts[i] - cx, verts[i + 1] - cy, radius);
            verts[i] += dx * w;
            verts[i + 1] += dy * w;
        }
        invalidate();
    }

    /** Grows (strength > 0) or shrinks the photo around (cx, cy); horizontalOnly narrows or widens only. */
    public void bulge(float cx, float cy, float radius, float strength, boolean horizontalOnly) {
        for (int i = 0; i < verts.length; i += 2) {
            float w = weight(verts[i] - cx, verts[i + 1] - cy, radius) * strength;
            // The move scales with the offset from the centre, so the centre stays put. At half
            // radius with strength 0.4, a vertex moves out by 0.5625·0.4 = 22.5% of its offset,
            // and a negative strength pulls it in.
            verts[i] += (verts[i] - cx) * w;
            if (!horizontalOnly) verts[i + 1] += (verts[i + 1] - cy) * w;
        }
        invalidate();
    }

    private static float weight(float dx, float dy, float radius) {
        // d is squared distance over squared radius, so weight falls from 1 at the centre to 0 at
        // the radius; half radius gives (1 - 0.25)² = 0.5625.
        float d = (dx * dx + dy * dy) / (radius * radius);
        return d >= 1 ? 0 : (1 - d) * (1 - d);
    }

    public float[] toBitmap(float x, float y) {
        // Refitted on each call so the mapping follows the current view size.
        fit();
        return new float[]{(x - offsetX) / scale, (y - offsetY) / scale};
    }

    private void fit() {
        // Example: a 1080×1920 view and a 1000×2000 photo give scale min(1.08, 0.96) = 0.96,
        // offsetX 60 and offsetY 0.
        scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
        offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    public Bitmap getBitmap() {
        if (bitmap == null) return null;
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmapMesh(bitmap, MESH, MESH, verts, 0, null, 0, paint);
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        fit();
        canvas.save();
        canvas.translate(offsetX, offsetY);
        // Vertices are in photo pixels, so this transform places them on screen.
        canvas.scale(scale, scale);
        canvas.drawBitmapMesh(bitmap, MESH, MESH, showOriginal ? original : verts, 0, null, 0, paint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null) return false;
        float[] p = toBitmap(e.getX(), e.getY());
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Each move drags from the previous point by the finger's delta, over a sixth of the
            // shorter side.
            push(lastX, lastY, p[0] - lastX, p[1] - lastY, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 6f);
        }
        // Stored on every event, down included, so the first move starts at the press point.
        lastX = p[0];
        lastY = p[1];
        return true;
    }
}
