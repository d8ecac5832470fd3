package app.editor.core;

import android.graphics.Bitmap;

/**
 * BrushDrawingController calls this synchronously, on the saving thread, before the save method
 * returns.
 */
public interface BitmapCallback {
    /**
     * PhotoEditor からレンダリングされたビットマップを提供します
     *
     * @param bitmap 描画済みビットマップ
     */
    void onBitmapReady(Bitmap bitmap);
}
