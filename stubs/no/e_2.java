// Stand-in for the sticker view library (not served): the flip icon's event (mirrors horizontally).
package no;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;

public class e_2 implements StickerIconEvent {
    @Override
    public void onUp(StickerView view, f_2 sticker, MotionEvent event) {
        // Only the sticker's matrix changes here, while the library's flip goes through
        // StickerView, which also reports the flip to its listener.
        sticker.flip();
        view.invalidate();
    }
}
