/*
 * Touch handler whose release applies sticker action type 1 through the base class.
 */
package app.sticker;

public class StickerModeHandler extends StickerTouchHandlerBase {

    @Override
    public int getActionType() {
        return 1;
    }
}
