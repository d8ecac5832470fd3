/*
 * Extends a zoomable subsampling image view so the user can draw a crop selection over the image:
 * a freehand lasso, or a circle or square spanned between the down point and the current finger
 * point. Single-pointer events go through onTouchEvent into handleTouch. handleTouch keeps
 * startTouch and lastTouch in view coordinates and collects stroke points in source-image
 * coordinates. On ACTION_UP it builds a closed Path in source coordinates and passes it to
 * onDrawFinishedListener. onDraw maps the points back to view coordinates each frame and draws a
 * dashed stroke over a wider white one. While a freehand stroke is drawn, it also shows a
 * magnifier in a top corner, sampled through a BitmapShader from an offscreen bitmap that onReady
 * creates. Nothing is drawn or handled until isReady is true.
 */
package com.syneno.selfiecamera.photographyapp23.image_cropper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

import compat.ContextColors;

public final class FreehandView extends SubsamplingScaleImageView implements View.OnTouchListener {

    /**
     * Dashed theme-colored stroke drawn on top of outlinePaint, so the selection stays visible
     * over light and dark image areas.
     */
    public final Paint themePaint = new Paint();

    /**
     * White dashed stroke 1.4 times wider, drawn first so it shows as an edge around the theme
     * stroke.
     */
    public final Paint outlinePaint = new Paint();

    /**
     * Gets its BitmapShader in onReady; until then getShader is null and both magnifier branches
     * draw nothing.
     */
    public final Paint shaderPaint = new Paint();

    /**
     * Black at alpha 50 of 255, drawn as a translucent ring behind the magnified circle.
     */
    public final Paint zoomFillPaint = new Paint();

    /**
     * Recolored black then white on every magnifier draw to paint a two-tone center dot.
     */
    public final Paint zoomDotPaint = new Paint();

    /**
     * Reused preview path in view coordinates, reset at the start of each freehand draw.
     */
    public final Path path = new Path();

    /**
     * Applies to every selector type, because points are collected on ACTION_MOVE whatever the
     * shape. With 10 or fewer points nothing is reported on ACTION_UP.
     */
    public final int minPointsBeforeDrawing = 10;

    /**
     * Source-image coordinates, null outside a stroke; the first entry is always the down point.
     */
    public List<PointF> points;

    public Matrix shaderMatrix;

    /**
     * Draws into the same bitmap the shader samples; null until onReady.
     */
    public Canvas offscreenCanvas;

    /**
     * Latest ACTION_MOVE position in view coordinates, used as the center of the magnified area.
     */
    public PointF currentTouch = new PointF();

    /**
     * Scales with screen density, for example 480 dpi gives 8 px; the int cast drops any fraction.
     */
    public int strokeWidthPx;

    public float zoomMargin;

    public float zoomScale;

    public float zoomRadius;

    public float zoomOutlineWidth;

    /**
     * When true the magnifier is drawn in the top-left corner, at x equal to zoomRadius plus
     * zoomOutlineWidth plus zoomMargin.
     */
    public boolean zoomRightVisible;

    /**
     * When true the magnifier is drawn in the top-right corner, measured back from getWidth().
     */
    public boolean zoomLeftVisible;

    public boolean drawing;

    /**
     * Side of the square a magnifier occupies; a finger inside that square at a top corner moves
     * the magnifier to the other corner.
     */
    public float touchZoneSize;

    /**
     * View coordinates of ACTION_DOWN; it stays fixed for the gesture and is null between
     * gestures.
     */
    public PointF startTouch;

    /**
     * View coordinates of the last point kept. For Circle and Square it is the opposite corner of
     * the shape.
     */
    public PointF lastTouch;

    /**
     * Scratch points reused in onDraw so that drawing a frame allocates no PointF.
     */
    public final PointF tempViewPoint = new PointF();

    public PointF lastViewPoint = new PointF();

    @NonNull
    public CropShape selectorType = CropShape.Freehand;

    @Nullable
    public PathCallback onDrawFinishedListener;

    public FreehandView(
            @NonNull Context context,
            @Nullable AttributeSet attr
    ) {
        super(context, attr);

        setOnTouchListener(this);

        strokeWidthPx = (int) (getResources().getDisplayMetrics().densityDpi / 60f);

        zoomScale = 1.5f;
        zoomRadius = context.getResources().getDimension(R.dimen.mym_cropper_zoom_radius);
        zoomOutlineWidth = context.getResources().getDimension(R.dimen.mym_cropper_zoom_outline_width);
        zoomMargin = context.getResources().getDimension(R.dimen.mym_cropper_zoom_margin);
        // For example a radius of 50, outline of 2 and margin of 8 give a zone of 2 * 60 = 120 px.
        touchZoneSize = 2 * (zoomMargin + zoomOutlineWidth + zoomRadius);
        shaderMatrix = new Matrix();

        // Dashes of 10 px drawn and 20 px skipped; both stroke paints share this effect so their
        // dashes line up.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 20}, 0);

        themePaint.setAntiAlias(true);
        themePaint.setStyle(Paint.Style.STROKE);
        themePaint.setStrokeCap(Paint.Cap.ROUND);
        themePaint.setStrokeWidth(strokeWidthPx);
        themePaint.setColor(ContextColors.getColor(context, R.color.mym_cropper_theme_color));
        themePaint.setPathEffect(dashPathEffect);

        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setStrokeWidth(strokeWidthPx * 1.4f);
        outlinePaint.setColor(ContextColors.getColor(context, android.R.color.white));
        outlinePaint.setPathEffect(dashPathEffect);

        zoomFillPaint.setAntiAlias(true);
        zoomFillPaint.setStyle(Paint.Style.FILL);
        zoomFillPaint.setColor(Color.BLACK);
        zoomFillPaint.setAlpha(50);

        zoomDotPaint.setAntiAlias(true);
        zoomDotPaint.setStyle(Paint.Style.FILL);
        zoomDotPaint.setColor(Color.WHITE);

        shaderPaint.setAntiAlias(true);
    }

    /**
     * Needs startTouch and lastTouch set. With viewToSourceCoord true the shape is in image
     * coordinates for the listener, otherwise in view coordinates for drawing.
     */
    public final Path buildShapePath(CropShape selectorShape, boolean viewToSourceCoord) {
        Path path = new Path();
        PointF leftPoint = viewToSourceCoord
                ? viewToSourceCoord(
                new PointF(
                        startTouch.x,
                        startTouch.y
                )
        )
                : new PointF(
                startTouch.x,
                startTouch.y
        );

        PointF rightPoint = viewToSourceCoord
                ? viewToSourceCoord(
                new PointF(
                        lastTouch.x,
                        lastTouch.y
                )
        )
                : new PointF(
                lastTouch.x,
                lastTouch.y
        );

        RectF rect;
        // Orders the corners so left is less than right and top is less than bottom. For example a
        // start of (100,200) and a last of (40,50) fall to the else branch and give
        // RectF(40,50,100,200).
        if ((leftPoint.x < rightPoint.x) && (leftPoint.y < rightPoint.y)) {
            rect = new RectF(leftPoint.x, leftPoint.y, rightPoint.x, rightPoint.y);
        } else if ((leftPoint.x < rightPoint.x) && (leftPoint.y > rightPoint.y)) {
            rect = new RectF(leftPoint.x, rightPoint.y, rightPoint.x, leftPoint.y);
        } else if ((leftPoint.x > rightPoint.x) && (leftPoint.y < rightPoint.y)) {
            rect = new RectF(rightPoint.x, leftPoint.y, leftPoint.x, rightPoint.y);
        } else {
            rect = new RectF(rightPoint.x, rightPoint.y, leftPoint.x, leftPoint.y);
        }

        // Any other shape, including Freehand, returns an empty path.
        if (selectorShape == CropShape.Circle) {
            path.addOval(rect, Path.Direction.CW);
        } else if (selectorShape == CropShape.Square) {
            path.addRect(rect, Path.Direction.CW);
        }
        return path;
    }

    public final boolean handleTouch(MotionEvent event) {
        // Returning false lets onTouchEvent pass the event to the base view while the image loads.
        if (!isReady()) {
            Log.v("FreeHand", "Not Ready");
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Two separate objects, because lastTouch is later changed in place with set()
                // while startTouch must stay fixed.
                startTouch = new PointF(event.getX(), event.getY());
                lastTouch = new PointF(event.getX(), event.getY());
                break;

            case MotionEvent.ACTION_MOVE:
                currentTouch.set(event.getX(), event.getY());
                if (startTouch != null) {
                    drawing = true;
                    // The int product is divided by the float scale; with an 8 px stroke the
                    // threshold is 32 px at scale 0.5 and 4 px at scale 4.
                    float minMovement = strokeWidthPx * 2 / getScale();
                    float deltaX = Math.abs(event.getX() - lastTouch.x);
                    float deltaY = Math.abs(event.getY() - lastTouch.y);

                    // Created on the first move so that a plain tap leaves points null and reports
                    // nothing.
                    if (points == null) {
                        points = new ArrayList<>();
                        points.add(viewToSourceCoord(startTouch));
                    }

                    // Distance is measured from the last kept point, not the previous event, so
                    // slow drags still add points once they have moved far enough on either axis.
                    if ((deltaX >= minMovement) || (deltaY >= minMovement)) {
                        PointF sourcecordpoint = viewToSourceCoord(event.getX(), event.getY());
                        points.add(sourcecordpoint);
                        lastTouch.set(event.getX(), event.getY());
                    }
                    // Invalidates on every move, even when no point is added, so the magnifier
                    // follows currentTouch.
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.v("FreeHand", "Pointer Up");

                // The listener needs at least one move; without one, points is still null.
                if ((onDrawFinishedListener != null) && (points != null)) {
                    Log.v("FreeHand", "this.onDrawFinishedListener == null || (list = this.sPoints) == null)");
                    if (points.size() <= minPointsBeforeDrawing) {
                        Log.v("FreeHand", "list.size() = " + points.size() + " <= this.MIN_POINTS_BEFORE_DRAWING");
                    } else {
                        if (selectorType == CropShape.Freehand) {
                            // Each quadTo uses the midpoint of two consecutive points as control
                            // and the later point as end, so the control lies on the chord between
                            // them.
                            Path bPath = new Path();
                            PointF point = points.get(0);
                            PointF lastPoint = point;
                            bPath.moveTo(point.x, point.y);

                            for (int i = 1, pointsSize = points.size(); i < pointsSize; i++) {
                                point = points.get(i);
                                bPath.quadTo(
                                        (lastPoint.x + point.x) / 2,
                                        (lastPoint.y + point.y) / 2,
                                        point.x,
                                        point.y
                                );
                                lastPoint = point;
                            }

                            // A last segment back to the first point closes the loop so the lasso
                            // encloses an area.
                            point = points.get(0);
                            bPath.quadTo(
                                    (lastPoint.x + point.x) / 2,
                                    (lastPoint.y + point.y) / 2,
                                    point.x,
                                    point.y
                            );
                            onDrawFinishedListener.onPathSelected(bPath);
                        } else {
                            // View-pixel span between start and last kept point; the shape is
                            // reported only if either side reaches 5 strokes, for example 40 px
                            // with an 8 px stroke.
                            float dx = Math.abs(startTouch.x - lastTouch.x);
                            float dy = Math.abs(startTouch.y - lastTouch.y);
                            if ((dx >= (strokeWidthPx * 5)) || (dy >= (strokeWidthPx * 5))) {
                                onDrawFinishedListener.onPathSelected(buildShapePath(selectorType, true));
                            }
                        }
                    }
                }

                // State is reset after every ACTION_UP, reported or not, so the next ACTION_DOWN
                // starts a fresh gesture.
                invalidate();
                drawing = false;
                lastTouch = null;
                startTouch = null;
                clearPoints();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is discarded without reporting a path.
                drawing = false;
                lastTouch = null;
                startTouch = null;
                clearPoints();
                break;
        }
        // Every action is consumed once the image is ready, so the base view gets no single-finger
        // pan while selecting.
        return true;
    }

    public final void clearPoints() {
        points = null;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Leftover points without an active stroke send the event to the base view's own pan and
        // zoom handling.
        if ((points != null) && !drawing) {
            return super.onTouchEvent(event);
        }
        boolean handled;
        if (event.getPointerCount() == 1) {
            // Keep the magnifier out of the corner the finger is in
            if (event.getX() <= touchZoneSize && event.getY() <= touchZoneSize) {
                zoomRightVisible = false;
                zoomLeftVisible = true;
            } else if (event.getX() >= (getWidth() - touchZoneSize) && event.getY() <= touchZoneSize) {
                zoomLeftVisible = false;
                zoomRightVisible = true;
            } else if (!zoomRightVisible && !zoomLeftVisible) {
                zoomRightVisible = true;
            }
            handled = handleTouch(event);
        } else {
            // Two or more pointers hide the magnifier and fall through to super, which handles
            // pinch zoom.
            zoomRightVisible = false;
            zoomLeftVisible = false;
            handled = false;
        }
        // super runs only when handleTouch returned false or several pointers are down.
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!isReady()) {
            return;
        }

        if (selectorType == CropShape.Freehand) {
            if (points != null) {
                int pointCount = points.size();
                boolean multiplePoints = pointCount >= 2;
                // Fewer than two points leaves nothing to connect, so the preview waits for the
                // second kept point.
                if (multiplePoints) {
                    PointF point;
                    path.reset();

                    point = points.get(0);
                    // Source points are mapped to view coordinates on every frame so the stroke
                    // stays on the image through pan and zoom.
                    sourceToViewCoord(point.x, point.y, lastViewPoint);
                    path.moveTo(lastViewPoint.x, lastViewPoint.y);

                    for (int i = 1; i < pointCount; i++) {
                        point = points.get(i);
                        sourceToViewCoord(point.x, point.y, tempViewPoint);
                        // The preview uses the previous point as control and the midpoint as end,
                        // so it trails the newest point by half a segment, unlike the path built
                        // on ACTION_UP.
                        path.quadTo(
                                lastViewPoint.x,
                                lastViewPoint.y,
                                (lastViewPoint.x + tempViewPoint.x) / 2,
                                (lastViewPoint.y + tempViewPoint.y) / 2
                        );
                        lastViewPoint.set(tempViewPoint);
                    }

                    canvas.drawPath(path, outlinePaint);
                    canvas.drawPath(path, themePaint);

                    if (zoomRightVisible || zoomLeftVisible) {
                        final Canvas offscreenCanvas = this.offscreenCanvas;
                        if (offscreenCanvas != null) {
                            // The base image and stroke are redrawn into the offscreen bitmap so
                            // the shader samples the current frame.
                            super.onDraw(offscreenCanvas);
                            offscreenCanvas.drawPath(path, outlinePaint);
                            offscreenCanvas.drawPath(path, themePaint);
                        }

                        if (zoomRightVisible) {
                            if (null != shaderPaint.getShader()) {
                                shaderMatrix.reset();
                                // Scales about currentTouch, then shifts it onto the magnifier
                                // center c. For a touch at (300,400) with c = 60, the translation
                                // is (-240,-340), landing the touch at (60,60).
                                shaderMatrix.postScale(zoomScale, zoomScale, currentTouch.x, currentTouch.y);
                                shaderMatrix.postTranslate(-(currentTouch.x - zoomRadius - zoomOutlineWidth - zoomMargin), -(currentTouch.y - zoomRadius - zoomOutlineWidth - zoomMargin));
                                shaderPaint.getShader().setLocalMatrix(shaderMatrix);
                                // The outer fill circle is zoomOutlineWidth larger than the shader
                                // circle, leaving a translucent ring, and the black-then-white
                                // dots mark the touch point.
                                canvas.drawCircle(zoomRadius + zoomOutlineWidth + zoomMargin, zoomRadius + zoomOutlineWidth + zoomMargin, zoomRadius + zoomOutlineWidth, zoomFillPaint);
                                canvas.drawCircle(zoomRadius + zoomOutlineWidth + zoomMargin, zoomOutlineWidth + zoomRadius + zoomMargin, zoomRadius, shaderPaint);
                                zoomDotPaint.setColor(Color.BLACK);
                                canvas.drawCircle(zoomRadius + zoomOutlineWidth + zoomMargin, zoomRadius + zoomOutlineWidth + zoomMargin, zoomOutlineWidth * 1.2f, zoomDotPaint);
                                zoomDotPaint.setColor(Color.WHITE);
                                canvas.drawCircle(zoomRadius + zoomOutlineWidth + zoomMargin, zoomRadius + zoomOutlineWidth + zoomMargin, zoomOutlineWidth, zoomDotPaint);
                            }
                        }

                        if (zoomLeftVisible) {
                            if (null != shaderPaint.getShader()) {
                                shaderMatrix.reset();
                                shaderMatrix.postScale(zoomScale, zoomScale, currentTouch.x, currentTouch.y);
                                // Lands currentTouch.x at getWidth() - c. For a width of 1080, a
                                // touch x of 300 and c = 60, the offset is 720, so 300 moves to
                                // 1020.
                                shaderMatrix.postTranslate(getWidth() - (currentTouch.x + zoomRadius + zoomOutlineWidth + zoomMargin), -(currentTouch.y - zoomRadius - zoomOutlineWidth - zoomMargin));
                                shaderPaint.getShader().setLocalMatrix(shaderMatrix);
                                canvas.drawCircle(getWidth() + (-zoomRadius - zoomOutlineWidth - zoomMargin), zoomRadius + zoomOutlineWidth + zoomMargin, zoomRadius + zoomOutlineWidth, zoomFillPaint);
                                canvas.drawCircle(getWidth() + (-zoomRadius - zoomOutlineWidth - zoomMargin), zoomOutlineWidth + zoomRadius + zoomMargin, zoomRadius, shaderPaint);
                                zoomDotPaint.setColor(Color.BLACK);
                                canvas.drawCircle(getWidth() + (-zoomRadius - zoomOutlineWidth - zoomMargin), zoomRadius + zoomOutlineWidth + zoomMargin, zoomOutlineWidth * 1.2f, zoomDotPaint);
                                zoomDotPaint.setColor(Color.WHITE);
                                canvas.drawCircle(getWidth() + (-zoomRadius - zoomOutlineWidth - zoomMargin), zoomRadius + zoomOutlineWidth + zoomMargin, zoomOutlineWidth, zoomDotPaint);
                            }
                        }
                    }
                }
            }
        } else if ((startTouch != null)
                && (lastTouch != null)) {
            // Circle and Square are previewed in view coordinates from the down point to the last
            // kept point.
            canvas.drawPath(buildShapePath(selectorType, false), outlinePaint);
            canvas.drawPath(buildShapePath(selectorType, false), themePaint);
        }
    }

    @Override public boolean onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
        // When this returns true, View's dispatch stops and onTouchEvent is not called a second
        // time for the event.
        return onTouchEvent(motionEvent);
    }

    @Override public void onReady() {
        super.onReady();

        // Matches the view size once the image is ready, and the offscreen canvas and shader share
        // this one bitmap.
        final Bitmap bitmap = Bitmap.createBitmap(
                getWidth(),
                getHeight(),
                Bitmap.Config.ARGB_8888
        );
        offscreenCanvas = new Canvas(bitmap);
        // CLAMP repeats edge pixels when the magnified area reaches past the bitmap.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(shaderMatrix);
        shaderPaint.setShader(shader);
    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Any size change resets zoom and recenters the image, so stored view-coordinate touches
        // from before no longer line up.
        resetScaleAndCenter();
    }

    public final void setOnDrawFinishedListener(@Nullable PathCallback listener) {
        this.onDrawFinishedListener = listener;
    }

    /**
     * Read on the next touch and draw: Freehand selects the lasso, while Circle and Square select
     * the dragged shape.
     */
    public final void setSelectorType(@NonNull CropShape selectorType) {
        this.selectorType = selectorType;
    }
}
