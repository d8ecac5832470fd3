package com.syneno.selfiecamera.photographyapp23.image_cropper;

/**
 * Drawable resource ids for the cropper icons and backgrounds. Each int only names a resource and
 * must be resolved through Resources or ContextCompat. Passing one where a color or a size is
 * expected gives a meaningless result without any error.
 */
public final class R$drawable {
    public static int mym_cropper_bg_selector_bg = 2131231460;
    public static int mym_cropper_dialog_bg_white = 2131231461;
    public static int mym_cropper_ic_add_background_white_result = 2131231462;
    public static int mym_cropper_ic_add_new_white_result = 2131231463;
    public static int mym_cropper_ic_arrow_back = 2131231464;
    public static int mym_cropper_ic_camera = 2131231465;
    public static int mym_cropper_ic_camera_black_result = 2131231466;
    public static int mym_cropper_ic_camera_white_result = 2131231467;
    public static int mym_cropper_ic_cancel_white_result = 2131231468;
    public static int mym_cropper_ic_change_size_black_result = 2131231469;
    public static int mym_cropper_ic_close_black_result = 2131231470;
    public static int mym_cropper_ic_close_tab_white_result = 2131231471;
    public static int mym_cropper_ic_create_new_white_result = 2131231472;
    public static int mym_cropper_ic_done_white_result = 2131231473;
    public static int mym_cropper_ic_elliptical_white_result = 2131231474;
    public static int mym_cropper_ic_gallery = 2131231475;
    public static int mym_cropper_ic_gallery_black_result = 2131231476;
    public static int mym_cropper_ic_gallery_white_result = 2131231477;
    public static int mym_cropper_ic_hand_free_white_result = 2131231478;
    public static int mym_cropper_ic_magic_wand_white_result = 2131231479;
    public static int mym_cropper_ic_mirror_black_result = 2131231480;
    public static int mym_cropper_ic_ractangular_white_result = 2131231481;
    public static int mym_cropper_ic_rotate_white_result = 2131231482;
    public static int mym_cropper_ic_save_white_result = 2131231483;
    public static int mym_cropper_ic_share_white_result = 2131231484;
    public static int mym_cropper_ic_text_white_result = 2131231485;
    public static int mym_cropper_ic_unselect_white_result = 2131231486;
    public static int mym_cropper_image_source_dialog_bg = 2131231487;
    public static int mym_cropper_oval_button_bg = 2131231488;
    public static int mym_cropper_preview_button_bg = 2131231489;
    public static int mym_cropper_preview_img_border = 2131231490;
    public static int mym_cropper_rounded_border_filled_text_view = 2131231491;
    public static int mym_cropper_rounded_border_text_view = 2131231492;
    public static int mym_cropper_sticker_ic_close_white_18dp = 2131231493;
    public static int mym_cropper_sticker_ic_flip_white_18dp = 2131231494;
    public static int mym_cropper_sticker_ic_scale_white_18dp = 2131231495;
    public static int mym_cropper_sticker_transparent_background = 2131231496;

    /**
     * Private constructor, so only the static fields are used.
     */
    private R$drawable() {
    }
}
