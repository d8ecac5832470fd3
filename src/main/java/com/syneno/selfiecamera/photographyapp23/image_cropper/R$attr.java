package com.syneno.selfiecamera.photographyapp23.image_cropper;

/**
 * Attribute ids. R$styleable.mym_cropper_StickerView holds these same values in this order.
 */
public final class R$attr {
    public static int borderAlpha = 2130968722;
    public static int borderColor = 2130968723;
    public static int bringToFrontCurrentSticker = 2130968746;
    public static int showBorder = 2130969797;
    public static int showIcons = 2130969800;

    /**
     * Private constructor, so the class only serves its static fields.
     */
    private R$attr() {
    }
}
