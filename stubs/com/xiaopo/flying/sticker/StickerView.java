// Stand-in for the sticker view library (com.xiaopo.flying:sticker, vendored in the app with the
// attributes of mym_cropper_StickerView; not served): a FrameLayout that draws stickers over its
// children. Touch selects and drags a sticker; the icons at the selected one's corners act on it.
// Obfuscated member names kept as called: a = addSticker, w = remove, y = removeCurrentSticker,
// l = createBitmap.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.syneno.selfiecamera.photographyapp23.image_cropper.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import no.b_2;
import no.f_2;

public class StickerView extends FrameLayout {
    private final List<f_2> stickers = new ArrayList<>();
    private final Map<f_2, Integer> unplaced = new LinkedHashMap<>();
    private List<b_2> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean showIcons, showBorder, bringToFront;
    private final int iconRadius;
    private f_2 current;
    private b_2 activeIcon;
    float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.mym_cropper_StickerView);
        showIcons = a.getBoolean(R.styleable.mym_cropper_StickerView_showIcons, false);
        showBorder = a.getBoolean(R.styleable.mym_cropper_StickerView_showBorder, false);
        bringToFront = a.getBoolean(R.styleable.mym_cropper_StickerView_bringToFrontCurrentSticker, false);
        borderPaint.setColor(a.getColor(R.styleable.mym_cropper_StickerView_borderColor, Color.BLACK));
        borderPaint.setAlpha(a.getInteger(R.styleable.mym_cropper_StickerView_borderAlpha, 128));
        a.recycle();
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStrokeWidth(2 * density);
        iconRadius = (int) (14 * density);
        setWillNotDraw(false);
    }

    public void setIcons(List<b_2> icons) {
        this.icons = icons;
        invalidate();
    }

    /** Adds the sticker, fitted into half the view and centred on position (1 centre, 2 top, 4 bottom, 8 left, 16 right). */
    public StickerView a(f_2 sticker, int position) {
        stickers.add(sticker);
        current = sticker;
        if (getWidth() > 0) place(sticker, position);
        else unplaced.put(sticker, position);
        invalidate();
        return this;
    }

    private void place(f_2 s, int position) {
        float scale = Math.min(getWidth() / (float) s.getWidth(), getHeight() / (float) s.getHeight()) / 2;
        float cx = getWidth() * ((position & 8) != 0 ? .25f : (position & 16) != 0 ? .75f : .5f);
        float cy = getHeight() * ((position & 2) != 0 ? .25f : (position & 4) != 0 ? .75f : .5f);
        s.matrix.setScale(scale, scale);
        s.matrix.postTranslate(cx - s.getWidth() * scale / 2, cy - s.getHeight() * scale / 2);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getWidth() == 0) return;
        for (Map.Entry<f_2, Integer> e : unplaced.entrySet()) place(e.getKey(), e.getValue());
        unplaced.clear();
    }

    public boolean w(f_2 sticker) {
        unplaced.remove(sticker);
        boolean removed = stickers.remove(sticker);
        if (current == sticker) current = null;
        invalidate();
        return removed;
    }

    public boolean y() {
        return current != null && w(current);
    }

    /** The view as drawn (children and stickers), without selection border or icons. */
    public Bitmap l() {
        f_2 selected = current;
        current = null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        current = selected;
        return bitmap;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (f_2 s : stickers) s.draw(canvas);
        if (current == null) return;
        float[] c = current.corners();
        if (showBorder) {
            canvas.drawLines(new float[]{c[0], c[1], c[2], c[3], c[2], c[3], c[6], c[7],
                    c[6], c[7], c[4], c[5], c[4], c[5], c[0], c[1]}, borderPaint);
        }
        if (showIcons) {
            for (b_2 icon : icons) icon.draw(canvas, c[icon.gravity * 2], c[icon.gravity * 2 + 1], iconRadius);
        }
    }

    private b_2 iconAt(float x, float y) {
        if (current == null || !showIcons) return null;
        float[] c = current.corners();
        for (b_2 icon : icons) {
            if (Math.hypot(x - c[icon.gravity * 2], y - c[icon.gravity * 2 + 1]) <= iconRadius * 1.5) return icon;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeIcon = iconAt(x, y);
                if (activeIcon == null) {
                    current = null;
                    for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                        if (stickers.get(i).contains(x, y)) current = stickers.get(i);
                    }
                    if (current != null && bringToFront) {
                        stickers.remove(current);
                        stickers.add(current);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null && activeIcon.event != null) activeIcon.event.onMove(this, current, e);
                else if (activeIcon == null && current != null) current.matrix.postTranslate(x - lastX, y - lastY);
                break;
            case MotionEvent.ACTION_UP:
                if (activeIcon != null && activeIcon.event != null) activeIcon.event.onUp(this, current, e);
                activeIcon = null;
                break;
            // A second finger falls through to FrameLayout here, so a pinch neither scales nor
            // rotates the sticker in this stub, unlike the library's StickerView, which zooms and
            // rotates the selected sticker with two fingers.
            default:
                return super.onTouchEvent(e);
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
