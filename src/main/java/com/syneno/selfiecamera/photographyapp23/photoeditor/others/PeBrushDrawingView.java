/*
 * Records touch strokes as paths plus their points and redraws all of them on every draw, either
 * on screen or onto a bitmap copy through applyTo. Each stroke keeps the mode, colour, size and
 * magic brush that were set when the finger went down, so later setter calls change only new
 * strokes. Undo and redo move finished strokes between two stacks, and a new stroke empties the
 * redo stack.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.others;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.syneno.selfiecamera.photographyapp23.photoeditor.filters.BlurFilter;

import java.util.ArrayList;
import java.util.List;

import app.editor.core.BrushDrawingListener;

/**
 * Brush strokes over the photo: paint (mode 1), blur (mode 2: the blurred photo shows through the
 * stroke), magic (mode 3: stamped shapes) and the eraser, with undo and redo.
 */
public class PeBrushDrawingView extends View {
    /**
     * Kept apart from the drawMode values, so an eraser stroke is recognised whatever mode is set.
     * The eraser flag picks it at touch-down.
     */
    private static final int ERASER = 4;

    private static class Stroke {
        final int mode, color;
        final float size;
        final MagicBrush brush;
        final Path path = new Path();
        final List<float[]> points = new ArrayList<>();

        Stroke(int mode, int color, float size, MagicBrush brush) {
            this.mode = mode;
            this.color = color;
            this.size = size;
            this.brush = brush;
        }
    }

    private final List<Stroke> strokes = new ArrayList<>(), redoStrokes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BrushDrawingListener listener;
    private boolean drawing, eraser;
    private int drawMode = 1, color = Color.BLACK;
    private float brushSize = 25, eraserSize = 50;
    private MagicBrush magicBrush;
    private Stroke current;
    /**
     * blurred is built from source on first use and cleared whenever the source changes.
     */
    private Bitmap source, blurred;

    public PeBrushDrawingView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setBrushViewChangeListener(BrushDrawingListener listener) {
        this.listener = listener;
    }

    public void setSourceBitmap(Bitmap bitmap) {
        source = bitmap;
        blurred = null;
    }

    public void setBrushDrawingMode(boolean enabled) {
        drawing = enabled;
        setVisibility(VISIBLE);
    }

    public void setDrawMode(int mode) {
        drawMode = mode;
        // Choosing a mode, size or colour turns the eraser off; setting the eraser size does not.
        eraser = false;
    }

    public void brushEraser() {
        eraser = true;
    }

    public void setBrushSize(float size) {
        brushSize = size;
        eraser = false;
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    public void setBrushColor(int color) {
        this.color = color;
        eraser = false;
    }

    public void setCurrentMagicBrush(MagicBrush brush) {
        magicBrush = brush;
    }

    public void clearAll() {
        strokes.clear();
        redoStrokes.clear();
        invalidate();
    }

    public void clearBrush() {
        clearAll();
    }

    public boolean undo() {
        if (strokes.isEmpty()) return false;
        // Undo and redo are last-in first-out. With strokes A, B and C, undoing twice and then
        // redoing once brings back B.
        redoStrokes.add(strokes.remove(strokes.size() - 1));
        invalidate();
        if (listener != null) listener.onDrawingRemoved(this);
        return true;
    }

    public boolean redo() {
        if (redoStrokes.isEmpty()) return false;
        strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
        invalidate();
        if (listener != null) listener.onDrawingAdded(this);
        return true;
    }

    /** A copy of the bitmap with the strokes drawn in, scaled from this view to the bitmap. */
    public Bitmap applyTo(Bitmap bitmap) {
        // Works on a mutable ARGB_8888 copy, so the bitmap passed in is not drawn on. Before the
        // view is laid out, the copy comes back without strokes.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (getWidth() > 0 && getHeight() > 0) {
            Canvas canvas = new Canvas(out);
            // Maps view coordinates onto the bitmap: a 540 by 720 view over a 1080 by 1440 bitmap
            // scales by 2 on both axes.
            canvas.scale(out.getWidth() / (float) getWidth(), out.getHeight() / (float) getHeight());
            render(canvas);
        }
        return out;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        render(canvas);
    }

    private void render(Canvas canvas) {
        // Strokes are drawn into an offscreen layer, so the eraser's CLEAR mode removes only
        // stroke pixels. In applyTo it would otherwise also clear the photo in the copy.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke s : strokes) draw(canvas, s);
        // The stroke still under the finger is drawn as well, so it shows while moving and is
        // included in applyTo.
        if (current != null) draw(canvas, current);
        canvas.restoreToCount(layer);
    }

    private void draw(Canvas canvas, Stroke s) {
        paint.reset();
        paint.setAntiAlias(true);
        if (s.mode == 3 && s.brush != null) {
            paint.setStyle(Paint.Style.FILL);
            // Starting at size makes the first point stamp at once. After that, a stamp falls each
            // time the path has covered size since the last stamp: size 20 with points at x 0, 8,
            // 16 and 24 stamps at 0 and 24.
            float travelled = s.size;
            int n = 0;
            for (int i = 0; i < s.points.size(); i++) {
                float[] p = s.points.get(i);
                if (i > 0) travelled += Math.hypot(p[0] - s.points.get(i - 1)[0], p[1] - s.points.get(i - 1)[1]);
                if (travelled >= s.size) {
                    s.brush.stamp(canvas, paint, n++, p[0], p[1], s.size);
                    travelled = 0;
                }
            }
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(s.size);
        paint.setColor(s.color);
        if (s.mode == ERASER) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else if (s.mode == 2 && source != null && getWidth() > 0) {
            // The blur at radius 8 is made once per source and reused by every blur stroke.
            if (blurred == null) blurred = BlurFilter.blur(source, 8);
            BitmapShader shader = new BitmapShader(blurred, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Matrix m = new Matrix();
            // Stretches the blurred bitmap across the whole view. This lines up with the photo
            // because PhotoEditorView sizes itself to the image's aspect ratio.
            m.setScale(getWidth() / (float) blurred.getWidth(), getHeight() / (float) blurred.getHeight());
            shader.setLocalMatrix(m);
            paint.setShader(shader);
        }
        // A path holding only a moveTo draws nothing, so a tap is drawn as a point. With the round
        // cap, that point is a dot as wide as the stroke.
        if (s.points.size() == 1) canvas.drawPoint(s.points.get(0)[0], s.points.get(0)[1], paint);
        else canvas.drawPath(s.path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while drawing is off lets the touch go to other handlers.
        if (!drawing) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke(eraser ? ERASER : drawMode, color, eraser ? eraserSize : brushSize, magicBrush);
                current.path.moveTo(x, y);
                current.points.add(new float[]{x, y});
                redoStrokes.clear();
                if (listener != null) listener.onDrawStart();
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                current.path.lineTo(x, y);
                current.points.add(new float[]{x, y});
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current == null) return false;
                strokes.add(current);
                current = null;
                if (listener != null) {
                    listener.onDrawingAdded(this);
                    listener.onDrawEnd();
                }
                break;
        }
        invalidate();
        return true;
    }
}
