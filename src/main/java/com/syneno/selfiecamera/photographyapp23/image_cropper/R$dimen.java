package com.syneno.selfiecamera.photographyapp23.image_cropper;

/**
 * Dimension resource ids, not pixel values. Resolve them through Resources.
 */
public final class R$dimen {
    public static int mym_cropper_zoom_margin = 2131166077;
    public static int mym_cropper_zoom_outline_width = 2131166078;
    public static int mym_cropper_zoom_radius = 2131166079;

    private R$dimen() {
    }
}
