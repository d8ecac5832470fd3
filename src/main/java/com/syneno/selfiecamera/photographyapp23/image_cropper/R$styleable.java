package com.syneno.selfiecamera.photographyapp23.image_cropper;

/**
 * The index constants 0 to 4 point into mym_cropper_StickerView. Its entries equal the R$attr ids
 * in the same order, so both must change together.
 */
public final class R$styleable {
    public static int mym_cropper_StickerView_borderAlpha = 0;
    public static int mym_cropper_StickerView_borderColor = 1;
    public static int mym_cropper_StickerView_bringToFrontCurrentSticker = 2;
    public static int mym_cropper_StickerView_showBorder = 3;
    public static int mym_cropper_StickerView_showIcons = 4;
    public static int[] mym_cropper_StickerView = {2130968722, 2130968723, 2130968746, 2130969797, 2130969800};

    private R$styleable() {
    }
}
