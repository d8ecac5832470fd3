package com.syneno.selfiecamera.photographyapp23.image_cropper;

/**
 * String resource ids. Call getString or setText with the id to get the text. Concatenating the
 * int directly prints the number instead of the text.
 */
public final class R$string {
    public static int mym_cropper_add_text = 2132017875;
    public static int mym_cropper_another_image_tooltip = 2132017876;
    public static int mym_cropper_back = 2132017877;
    public static int mym_cropper_background_remover = 2132017878;
    public static int mym_cropper_button_change_background = 2132017879;
    public static int mym_cropper_camera = 2132017880;
    public static int mym_cropper_crop_another_image = 2132017881;
    public static int mym_cropper_crop_tools_auto = 2132017882;
    public static int mym_cropper_crop_tools_freehand = 2132017883;
    public static int mym_cropper_crop_tools_oval = 2132017884;
    public static int mym_cropper_crop_tools_rectangle = 2132017885;
    public static int mym_cropper_crop_tools_rotate = 2132017886;
    public static int mym_cropper_dialog_ok = 2132017887;
    public static int mym_cropper_done = 2132017888;
    public static int mym_cropper_error_saving_image_to_file = 2132017889;
    public static int mym_cropper_font_bold = 2132017890;
    public static int mym_cropper_font_marker = 2132017891;
    public static int mym_cropper_font_normal = 2132017892;
    public static int mym_cropper_font_scary = 2132017893;
    public static int mym_cropper_font_script = 2132017894;
    public static int mym_cropper_gallery = 2132017895;
    public static int mym_cropper_image_picker_folder = 2132017896;
    public static int mym_cropper_image_picker_tap_to_select = 2132017897;
    public static int mym_cropper_make_selection_within_image_boundary = 2132017898;
    public static int mym_cropper_nothing_to_save = 2132017899;
    public static int mym_cropper_save = 2132017900;
    public static int mym_cropper_select_image_source = 2132017901;
    public static int mym_cropper_share = 2132017902;
    public static int mym_cropper_sticker_image_source_select = 2132017903;
    public static int mym_cropper_wait_processing = 2132017904;
    public static int todo = 2132018320;

    private R$string() {
    }
}
