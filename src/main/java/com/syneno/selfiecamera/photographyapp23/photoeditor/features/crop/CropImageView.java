package com.syneno.selfiecamera.photographyapp23.photoeditor.features.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The photo with a crop frame: drag inside to move it, near a corner to resize it. */
public class CropImageView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), shade = new Paint();
    private Bitmap bitmap;
    private final RectF image = new RectF(), frame = new RectF();
    private float ratio = -1, lastX, lastY;
    private int corner = -1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
        shade.setColor(0x99000000);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
    }

    /** Width:height of the frame; zero or less frees it. */
    public void setAspectRatio(int width, int height) {
        ratio = width > 0 && height > 0 ? width / (float) height : -1;
        resetFrame();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutImage();
    }

    private void layoutImage() {
        if (bitmap == null || getWidth() == 0) return;
        float s = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * s, h = bitmap.getHeight() * s;
        image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        resetFrame();
    }

    private void resetFrame() {
        float w = image.width(), h = image.height();
        if (ratio > 0) {
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        frame.set(image.centerX() - w / 2, image.centerY() - h / 2, image.centerX() + w / 2, image.centerY() + h / 2);
        invalidate();
    }

    /** The part of the photo inside the frame, at the photo's own resolution. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null || image.isEmpty()) return bitmap;
        float s = bitmap.getWidth() / image.width();
        int x = Math.max(0, Math.round((frame.left - image.left) * s)), y = Math.max(0, Math.round((frame.top - image.top) * s));
        int w = Math.min(bitmap.getWidth() - x, Math.round(frame.width() * s)), h = Math.min(bitmap.getHeight() - y, Math.round(frame.height() * s));
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, null, image, null);
        canvas.drawRect(image.left, image.top, image.right, frame.top, shade);
        canvas.drawRect(image.left, frame.bottom, image.right, image.bottom, shade);
        canvas.drawRect(image.left, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, image.right, frame.bottom, shade);
        canvas.drawRect(frame, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY(), touch = 48 * getResources().getDisplayMetrics().density;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                corner = -1;
                float[][] c = {{frame.left, frame.top}, {frame.right, frame.top}, {frame.left, frame.bottom}, {frame.right, frame.bottom}};
                for (int i = 0; i < 4; i++) if (Math.hypot(c[i][0] - x, c[i][1] - y) < touch) corner = i;
                break;
            case MotionEvent.ACTION_MOVE:
                if (corner < 0) {
                    float dx = Math.max(image.left - frame.left, Math.min(image.right - frame.right, x - lastX));
                    float dy = Math.max(image.top - frame.top, Math.min(image.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else {
                    resize(Math.max(image.left, Math.min(image.right, x)), Math.max(image.top, Math.min(image.bottom, y)));
                }
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private void resize(float x, float y) {
        float ax = corner % 2 == 0 ? frame.right : frame.left, ay = corner < 2 ? frame.bottom : frame.top;
        float w = Math.max(40, Math.abs(x - ax)), h = Math.max(40, Math.abs(y - ay));
        if (ratio > 0) h = w / ratio;
        float nx = corner % 2 == 0 ? ax - w : ax + w, ny = corner < 2 ? ay - h : ay + h;
        RectF r = new RectF(Math.min(ax, nx), Math.min(ay, ny), Math.max(ax, nx), Math.max(ay, ny));
        if (image.contains(r)) frame.set(r);
    }
}
