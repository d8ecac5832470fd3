package ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** The dark backdrop of the cropper screens, behind their white tools. */
public final class BackgroundHelper {
    public static Drawable createBackground() {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF2B2B3A, 0xFF101018});
    }
}
