// Stand-in for the sticker view library (not served): the delete icon's event.
package no;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerIconEvent;
import com.xiaopo.flying.sticker.StickerView;

public class c_2 implements StickerIconEvent {
    @Override
    public void onUp(StickerView view, f_2 sticker, MotionEvent event) {
        view.y();
    }
}
