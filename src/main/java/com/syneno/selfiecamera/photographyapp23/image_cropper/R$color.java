package com.syneno.selfiecamera.photographyapp23.image_cropper;

/**
 * Color resource ids used by the cropper screens. Resolve them through Resources or ContextCompat,
 * because the ints are ids, not ARGB colors.
 */
public final class R$color {
    public static int mym_cropper_blue_color_picker = 2131100598;
    public static int mym_cropper_brown_color_picker = 2131100599;
    public static int mym_cropper_green_color_picker = 2131100600;
    public static int mym_cropper_orange_color_picker = 2131100601;
    public static int mym_cropper_preview_image_border = 2131100602;
    public static int mym_cropper_red_color_picker = 2131100603;
    public static int mym_cropper_sky_blue_color_picker = 2131100604;
    public static int mym_cropper_theme_color = 2131100605;
    public static int mym_cropper_violet_color_picker = 2131100606;
    public static int mym_cropper_yellow_color_picker = 2131100607;

    private R$color() {
    }
}
