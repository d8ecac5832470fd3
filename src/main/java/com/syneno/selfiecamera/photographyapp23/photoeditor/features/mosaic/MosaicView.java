package com.syneno.selfiecamera.photographyapp23.photoeditor.features.mosaic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.syneno.selfiecamera.photographyapp23.photoeditor.features.splash.BrushRevealView;

/**
 * The photo over the mosaic background: blur and mosaic strokes uncover the background, texture
 * strokes paint the style's texture.
 */
public class MosaicView extends BrushRevealView {
    public MosaicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMosaicItem(MosaicAdapter.MosaicItem item) {
        boolean texture = item.type == MosaicAdapter.MosaicType.SHADER;
        setReveal(texture ? BitmapFactory.decodeResource(getResources(), item.overlayRes) : null, texture);
    }

    public void endBrushStroke() {
        invalidate();
    }

    public Bitmap createMosaicBitmap(Bitmap source, Bitmap mosaic) {
        return render(source, mosaic);
    }
}
