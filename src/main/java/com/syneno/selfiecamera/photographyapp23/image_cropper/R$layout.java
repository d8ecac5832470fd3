package com.syneno.selfiecamera.photographyapp23.image_cropper;

/**
 * Layout resource ids for setContentView or a LayoutInflater. They name layout files, not views,
 * so they cannot be passed to findViewById.
 */
public final class R$layout {
    public static int mym_cropper_activity_action_image_cropper = 2131558713;
    public static int mym_cropper_activity_editor_crop = 2131558714;
    public static int mym_cropper_activity_editor_preview = 2131558715;
    public static int mym_cropper_activity_image_cropper = 2131558716;
    public static int mym_cropper_activity_image_preview = 2131558717;
    public static int mym_cropper_add_text_dialog = 2131558718;
    public static int mym_cropper_image_source_select_dialog = 2131558719;
    public static int mym_cropper_row_bg_image_list = 2131558720;
    public static int mym_cropper_row_color_picker_list = 2131558721;
    public static int mym_cropper_row_font_picker_list = 2131558722;

    private R$layout() {
    }
}
