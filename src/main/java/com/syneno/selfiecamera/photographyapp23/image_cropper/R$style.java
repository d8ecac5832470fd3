package com.syneno.selfiecamera.photographyapp23.image_cropper;

/**
 * Style and theme resource ids, for setTheme or dialog constructors.
 */
public final class R$style {
    public static int mym_cropper_CustomBottomSheetDialogTheme = 2132083975;
    public static int mym_cropper_CustomBottomSheetStyle = 2132083976;
    public static int mym_cropper_ImagePickerTheme = 2132083977;
    public static int mym_cropper_ef_BaseTheme = 2132083978;

    private R$style() {
    }
}
