/*
 * Stacks three full-size children over the StickerView base: the plain image, the GL filter view
 * and the brush view. They are drawn in the order added, so strokes sit above the filtered image.
 * setImageSource gives all three the same bitmap and requests a new layout. onMeasure then sizes
 * the whole view to that bitmap's aspect ratio, so every child spans exactly the image.
 */
package com.syneno.selfiecamera.photographyapp23.photoeditor.others;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syneno.selfiecamera.photographyapp23.photoeditor.stickernew.StickerView;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * The photo being edited: the source image, the filter view over it, the brush strokes and the
 * stickers on top. The view takes the image's aspect ratio, fitted in the space it is given.
 */
public class PhotoEditorView extends StickerView {
    private final ImageView sourceView;
    private final ImageGLSurfaceView glSurfaceView;
    private final PeBrushDrawingView brushDrawingView;
    private Bitmap currentBitmap;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sourceView = new ImageView(context);
        sourceView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        glSurfaceView = new ImageGLSurfaceView(context);
        brushDrawingView = new PeBrushDrawingView(context);
        addView(sourceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(glSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageSource(Bitmap bitmap) {
        currentBitmap = bitmap;
        sourceView.setImageBitmap(bitmap);
        glSurfaceView.setImageBitmap(bitmap);
        // This also clears the brush view's cached blur, so later blur strokes follow the new
        // image.
        brushDrawingView.setSourceBitmap(bitmap);
        requestLayout();
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setFilterEffect(String config) {
        glSurfaceView.setFilterWithConfig(config);
    }

    public void setFilterIntensity(float intensity) {
        glSurfaceView.setFilterIntensity(intensity);
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public PeBrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    /** The filtered image at full size. */
    public void captureBitmap(ImageGLSurfaceView.QueryResultBitmapCallback callback) {
        // Only the GL view's output is queried, through an asynchronous callback. The strokes live
        // in the brush view, whose applyTo draws them onto a bitmap.
        glSurfaceView.getResultBitmap(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentBitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        float scale = w / (float) currentBitmap.getWidth();
        // An unspecified height, as inside a scrolling parent, lets the width alone set the scale.
        // Otherwise the smaller of the two ratios fits both sides.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) scale = Math.min(scale, h / (float) currentBitmap.getHeight());
        // For a 1000 by 500 image in a 1080 by 1920 space, the scale is min(1.08, 3.84) = 1.08,
        // giving exactly 1080 by 540.
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(currentBitmap.getWidth() * scale), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.round(currentBitmap.getHeight() * scale), MeasureSpec.EXACTLY));
    }
}
