/*
 * Holds a list of BaseDrawable stickers drawn after the frame's children; one of them is the
 * handling sticker, which gets a border and corner icons. onInterceptTouchEvent takes a down that
 * lands on an icon or a sticker away from the children. onTouchEvent then runs a mode machine:
 * ICON hands the touch to the icon's event, DRAG translates, and TWO_FINGERS scales and rotates
 * about the fingers' midpoint. Each mode rebuilds the matrix from downMatrix, saved when the
 * gesture began. The public close, flip, reset and handleCurrentStickerOperation methods act on
 * the handling sticker; the last uses the distance and angle saved when an icon was pressed.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.stickernew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.syneno.selfiecamera.photographyapp23.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import app.textsticker.BaseDrawable;
import app.textsticker.StickerIcon;

/**
 * Draws stickers over its children and moves them by touch: drag, two-finger zoom and rotate,
 * and the corner icons of the sticker being handled (their events decide what a tap does).
 */
public class StickerView extends FrameLayout {

    public interface OnStickerChangeListener {
        void onStickerDeleted(@NonNull BaseDrawable sticker);
        void onStickerDragEnd(float x, float y);
        void onStickerDrag(float x, float y);
        void onStickerDoubleTapped(@NonNull BaseDrawable sticker);
        void onStickerFlipped(@NonNull BaseDrawable sticker);
        void onStickerResized(@NonNull BaseDrawable sticker);
        void onStickerRotated(@NonNull BaseDrawable sticker);
        /**
         * Called with the scale relative to the start of the two-finger gesture and the horizontal
         * gap between the two fingers.
         */
        void onStickerScaled(float scaleFactor, float lastSpanX);
        void onStickerSelected(@NonNull BaseDrawable sticker);
        void onStickerDeselected();
        void onStickerMoved(@NonNull BaseDrawable sticker);
        void onStickerReleased(@NonNull BaseDrawable sticker);

        /** After a zoom or rotate by an icon. */
        default void onStickerOperationFinished(BaseDrawable sticker) {
            if (sticker != null) onStickerResized(sticker);
        }
    }

    /**
     * The only action that applyStickerAction acts on.
     */
    public static final int ACTION_EDIT = 1;
    /**
     * Values of mode. ICON covers any press on a corner icon, whatever that icon does.
     */
    private static final int NONE = 0, DRAG = 1, TWO_FINGERS = 2, ICON = 3;

    private final List<BaseDrawable> stickers = new ArrayList<>();
    private final List<StickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG), iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    /**
     * An up within this straight-line distance of the down counts as a tap rather than a drag.
     */
    private final int touchSlop;
    /**
     * setHandlingSticker never sets lastHandlingSticker to null, so it remembers the last sticker
     * that was handled; cancelEditing uses it.
     */
    private BaseDrawable handlingSticker, lastHandlingSticker;
    private StickerIcon currentIcon;
    private OnStickerChangeListener listener;
    /**
     * showBorder, showIcons and bringToFront come from XML attributes. iconsVisible is the runtime
     * switch, and icons need both it and showIcons.
     */
    private boolean locked, iconsVisible = true, showBorder, showIcons, bringToFront;
    private int mode = NONE;
    /**
     * oldDistance and oldAngle are saved when either an icon press or a two-finger gesture begins.
     */
    private float downX, downY, oldDistance, oldAngle;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Defaults: border and icons shown, no bring-to-front, a white border with alpha 160 out
        // of 255.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.adm_cropper_StickerView);
        showBorder = a.getBoolean(R.styleable.adm_cropper_StickerView_showBorder, true);
        showIcons = a.getBoolean(R.styleable.adm_cropper_StickerView_showIcons, true);
        bringToFront = a.getBoolean(R.styleable.adm_cropper_StickerView_bringToFrontCurrentSticker, false);
        borderPaint.setColor(a.getColor(R.styleable.adm_cropper_StickerView_borderColor, Color.WHITE));
        // This must follow setColor, which sets the alpha from the colour's own alpha.
        borderPaint.setAlpha(a.getInteger(R.styleable.adm_cropper_StickerView_borderAlpha, 160));
        a.recycle();
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        iconPaint.setColor(Color.WHITE);
    }

    /**
     * The entries are copied into this view's own list, so later changes to the caller's list do
     * not affect it.
     */
    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** true locks the stickers: they are drawn but no longer take touches. */
    public void setStickersEnabled(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setStickerIconsVisible(boolean visible) {
        iconsVisible = visible;
        invalidate();
    }

    public void setOnStickerListener(OnStickerChangeListener listener) {
        this.listener = listener;
    }

    public OnStickerChangeListener getOnStickerOperationListener() {
        return listener;
    }

    /** The live list: changes to it show at the next draw. */
    public List<BaseDrawable> getStickers() {
        return stickers;
    }

    public BaseDrawable getCurrentSticker() {
        return handlingSticker;
    }

    public BaseDrawable getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    /**
     * Passing null clears only the handling sticker and keeps lastHandlingSticker.
     */
    public void setHandlingSticker(BaseDrawable sticker) {
        if (sticker != null) lastHandlingSticker = sticker;
        handlingSticker = sticker;
        invalidate();
    }

    /** Editing was abandoned: the sticker edited last is handled again. */
    public void cancelEditing() {
        // The contains check keeps a sticker that has since been removed from being handled again.
        setHandlingSticker(stickers.contains(lastHandlingSticker) ? lastHandlingSticker : null);
    }

    /** Adds the sticker centred, scaled to at most half the view, and handles it. */
    public void addSticker(BaseDrawable sticker) {
        // Any earlier placement is discarded. When the view has no width yet, or the sticker has
        // none, the sticker stays at the top-left at natural size.
        Matrix m = sticker.getMatrix();
        m.reset();
        if (getWidth() > 0 && sticker.getWidth() > 0) {
            // Example: a 1000x800 view and a 600x300 sticker give min(500/600, 400/300) = 0.833,
            // offset (250, 275). min(1f, …) never enlarges a small sticker.
            float scale = Math.min(1f, Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight()));
            m.postScale(scale, scale);
            m.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        }
        // Appended, so it is drawn on top and hit first.
        stickers.add(sticker);
        setHandlingSticker(sticker);
    }

    /**
     * Only redraws. Changes already made to the sticker's matrix or content appear at the next
     * draw.
     */
    public void updateSticker(BaseDrawable sticker) {
        invalidate();
    }

    /** Removes the sticker being handled. */
    public void closeCurrentSticker() {
        BaseDrawable s = handlingSticker;
        if (s == null) return;
        // The listener hears about the deletion only after the sticker is out of the list and no
        // longer handled.
        stickers.remove(s);
        setHandlingSticker(null);
        if (listener != null) listener.onStickerDeleted(s);
    }

    /** Mirrors the sticker being handled left to right. */
    public void flipCurrentSticker() {
        if (handlingSticker == null) return;
        PointF c = handlingSticker.getMappedCenter();
        // The scale is post-applied about the centre in view coordinates, so a rotated sticker is
        // mirrored across the screen's vertical line through its centre.
        handlingSticker.getMatrix().postScale(-1, 1, c.x, c.y);
        invalidate();
        if (listener != null) listener.onStickerFlipped(handlingSticker);
    }

    /** Aligns the sticker being handled: level again and centred horizontally. */
    public void resetCurrentSticker() {
        if (handlingSticker == null) return;
        PointF c = handlingSticker.getMappedCenter();
        // This undoes the angle the sticker reports, about its centre, then shifts it so its
        // centre lies at half the view's width. Its height is kept. Example: width 1000 and centre
        // x 300 give a shift of 200.
        handlingSticker.getMatrix().postRotate(-handlingSticker.getCurrentAngle(), c.x, c.y);
        handlingSticker.getMatrix().postTranslate(getWidth() / 2f - c.x, 0);
        invalidate();
        if (listener != null) listener.onStickerMoved(handlingSticker);
    }

    /** ACTION_EDIT asks the listener to edit the sticker being handled. */
    public void applyStickerAction(int action) {
        if (action == ACTION_EDIT && handlingSticker != null && listener != null) {
            listener.onStickerDoubleTapped(handlingSticker);
        }
    }

    /** Zooms and rotates the sticker being handled about its centre, following the finger. */
    public void handleCurrentStickerOperation(MotionEvent event) {
        // Depends on downMatrix, oldDistance and oldAngle saved by ACTION_DOWN for an icon.
        // Example: a down 100px from the centre at 0 degrees and a finger now 150px away at 90
        // degrees give scale 1.5 and a 90-degree turn.
        if (handlingSticker == null) return;
        // Scaling and rotating about the centre leave it fixed, so reading it from the current
        // matrix gives the same point as at the down.
        PointF c = handlingSticker.getMappedCenter();
        float d = (float) Math.hypot(event.getX() - c.x, event.getY() - c.y);
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - c.y, event.getX() - c.x));
        Matrix m = handlingSticker.getMatrix();
        m.set(downMatrix);
        // A down exactly on the centre makes oldDistance 0; scaling is then skipped and only the
        // rotation follows.
        if (oldDistance > 0) m.postScale(d / oldDistance, d / oldDistance, c.x, c.y);
        m.postRotate(angle - oldAngle, c.x, c.y);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (BaseDrawable sticker : stickers) if (sticker.isVisible()) sticker.draw(canvas);
        BaseDrawable s = handlingSticker;
        // The contains check skips the border and icons for a handling sticker that was removed
        // through the live list.
        if (s == null || locked || !stickers.contains(s)) return;
        float[] p = s.getCorners();
        // p holds corners 0 to 3 as x, y pairs; the lines join 0-1, 0-2, 1-3 and 3-2.
        if (showBorder && s.isBorderVisible()) {
            canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
            canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
            canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
            canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        }
        if (!showIcons || !iconsVisible) return;
        // Drawn last-first, so of two icons on one corner the one that takes the tap is on top.
        for (int i = icons.size() - 1; i >= 0; i--) {
            StickerIcon icon = icons.get(i);
            // The position is stored on the icon during drawing. findIcon tests these stored
            // points, so taps hit icons where they were last drawn.
            icon.x = p[2 * icon.gravity];
            icon.y = p[2 * icon.gravity + 1];
            canvas.drawCircle(icon.x, icon.y, icon.getRadius(), iconPaint);
            icon.getMatrix().setTranslate(icon.x - icon.getWidth() / 2f, icon.y - icon.getHeight() / 2f);
            icon.draw(canvas);
        }
    }

    private StickerIcon findIcon(float x, float y) {
        // Uses the same switches as drawing, so hidden icons cannot be hit.
        if (handlingSticker == null || !showIcons || !iconsVisible) return null;
        for (StickerIcon icon : icons) {
            if (Math.hypot(icon.x - x, icon.y - y) <= icon.getRadius()) return icon;
        }
        return null;
    }

    private BaseDrawable findSticker(float x, float y) {
        // Searches from the end of the list, so the topmost sticker under the point wins.
        for (int i = stickers.size() - 1; i >= 0; i--) if (stickers.get(i).contains(x, y)) return stickers.get(i);
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down that lands on an icon or a sticker is taken from the children. Every other
        // event gets the default handling.
        if (locked || ev.getActionMasked() != MotionEvent.ACTION_DOWN) return super.onInterceptTouchEvent(ev);
        return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, the touch gets FrameLayout's default handling.
        if (locked) return super.onTouchEvent(event);
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    mode = ICON;
                    // handlingSticker is non-null here, since findIcon returns null without one.
                    PointF c = handlingSticker.getMappedCenter();
                    oldDistance = (float) Math.hypot(x - c.x, y - c.y);
                    oldAngle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x));
                    downMatrix.set(handlingSticker.getMatrix());
                    // The icon's event gets the down after the start values are saved, so its
                    // moves can call handleCurrentStickerOperation.
                    if (currentIcon.getIconEvent() != null) currentIcon.getIconEvent().onTouchDown(this, event);
                    return true;
                }
                BaseDrawable touched = findSticker(x, y);
                // A down on empty space deselects the sticker. Returning false gives up the rest
                // of the gesture.
                if (touched == null) {
                    mode = NONE;
                    if (handlingSticker != null) {
                        setHandlingSticker(null);
                        if (listener != null) listener.onStickerDeselected();
                    }
                    return false;
                }
                mode = DRAG;
                // Moving the sticker to the end of the list draws it on top and makes it hit
                // first.
                if (bringToFront) {
                    stickers.remove(touched);
                    stickers.add(touched);
                }
                setHandlingSticker(touched);
                downMatrix.set(touched.getMatrix());
                if (listener != null) listener.onStickerSelected(touched);
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third does nothing. The pinch acts on
                // the handling sticker wherever the second finger lands.
                if (handlingSticker != null && event.getPointerCount() == 2) {
                    mode = TWO_FINGERS;
                    oldDistance = spacing(event);
                    oldAngle = angle(event);
                    downMatrix.set(handlingSticker.getMatrix());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == ICON && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onTouchMove(this, event);
                } else if (mode == DRAG && handlingSticker != null) {
                    handlingSticker.getMatrix().set(downMatrix);
                    handlingSticker.getMatrix().postTranslate(x - downX, y - downY);
                    invalidate();
                    if (listener != null) {
                        listener.onStickerDrag(x, y);
                        listener.onStickerMoved(handlingSticker);
                    }
                } else if (mode == TWO_FINGERS && handlingSticker != null && event.getPointerCount() >= 2) {
                    // Example: fingers 200px apart at the start and 300px now give scale 1.5. The
                    // pivot is the current midpoint, recomputed on every move.
                    float scale = spacing(event) / oldDistance;
                    float midX = (event.getX(0) + event.getX(1)) / 2, midY = (event.getY(0) + event.getY(1)) / 2;
                    handlingSticker.getMatrix().set(downMatrix);
                    handlingSticker.getMatrix().postScale(scale, scale, midX, midY);
                    handlingSticker.getMatrix().postRotate(angle(event) - oldAngle, midX, midY);
                    invalidate();
                    if (listener != null) listener.onStickerScaled(scale, Math.abs(event.getX(0) - event.getX(1)));
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // mode becomes NONE here, so the remaining finger's moves do nothing and its up
                // sends no release.
                if (mode == TWO_FINGERS && handlingSticker != null && listener != null) listener.onStickerRotated(handlingSticker);
                mode = NONE;
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == ICON && currentIcon.getIconEvent() != null) {
                    currentIcon.getIconEvent().onTouchUp(this, event);
                } else if (mode == DRAG && handlingSticker != null) {
                    // Example: with a 300ms timeout, taps at 1000 and 1200ms report a double tap.
                    // lastClickTime changes only on taps.
                    boolean tap = Math.hypot(x - downX, y - downY) < touchSlop;
                    if (tap && event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout() && listener != null) {
                        listener.onStickerDoubleTapped(handlingSticker);
                    }
                    if (tap) lastClickTime = event.getEventTime();
                    else if (listener != null) listener.onStickerDragEnd(x, y);
                    // Rechecked because the listener calls above may have cleared the handling
                    // sticker.
                    if (listener != null && handlingSticker != null) listener.onStickerReleased(handlingSticker);
                }
                mode = NONE;
                currentIcon = null;
                return true;
        }
        return true;
    }

    private static float spacing(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    /**
     * Degrees of the vector from pointer 1 to pointer 0. Only differences are used, so the
     * direction chosen does not matter.
     */
    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
    }
}
