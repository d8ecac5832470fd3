// Stand-in for gpuimage-plus (org.wysaid, not served; native GL): a plain view that filters its
// image on the CPU (CGENativeLibrary.Rules) and draws the result fitted in its bounds. Viewport and
// result calls answer at once, on the calling thread.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.texUtils.TextureRenderer;

public class ImageGLSurfaceView extends View {
    public interface QueryResultBitmapCallback {
        void get(Bitmap bmp);
    }

    private Bitmap image, result;
    private CGENativeLibrary.Rules rules = new CGENativeLibrary.Rules(null);
    private float intensity = 1f;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageGLSurfaceView(Context context) {
        super(context);
    }

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public synchronized void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        changed();
    }

    public synchronized void setFilterWithConfig(String config) {
        rules = new CGENativeLibrary.Rules(config);
        changed();
    }

    public synchronized void setFilterIntensity(float intensity) {
        this.intensity = intensity;
        changed();
    }

    public synchronized void setFilterIntensityForIndex(float intensity, int index, boolean shouldProcess) {
        rules.setValue(index, intensity);
        if (shouldProcess) changed();
    }

    private void changed() {
        result = null;
        postInvalidate();
    }

    private synchronized Bitmap result() {
        if (result == null && image != null) result = rules.isEmpty() ? image : rules.apply(image, intensity);
        return result;
    }

    /** The image's rectangle fitted in the view; the image size itself before the first layout. */
    public TextureRenderer.Viewport getRenderViewport() {
        if (image == null) return new TextureRenderer.Viewport(0, 0, getWidth(), getHeight());
        if (getWidth() == 0 || getHeight() == 0) return new TextureRenderer.Viewport(0, 0, image.getWidth(), image.getHeight());
        float scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
        int w = Math.round(image.getWidth() * scale), h = Math.round(image.getHeight() * scale);
        return new TextureRenderer.Viewport((getWidth() - w) / 2, (getHeight() - h) / 2, w, h);
    }

    /**
     * gpuimage-plus queues this on its GL thread and calls back later, while here the callback has
     * run before getResultBitmap returns.
     */
    public void getResultBitmap(QueryResultBitmapCallback callback) {
        Bitmap bmp = result();
        callback.get(bmp == null ? null : bmp.copy(Bitmap.Config.ARGB_8888, true));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bmp = result();
        if (bmp == null) return;
        TextureRenderer.Viewport v = getRenderViewport();
        canvas.drawBitmap(bmp, null, new Rect(v.x, v.y, v.x + v.width, v.y + v.height), paint);
    }
}
