package com.syneno.selfiecamera.photographyapp23.makemeold;

/**
 * Holds drawable resource ids as static ints. This class cannot be instantiated.
 */
public final class R$drawable {
    private R$drawable() {
    }

    /**
     * These fields are not final, so they are not compile-time constants. They cannot be used as
     * switch case labels; use if/else comparisons instead.
     */
    public static int mmo_ic_arrow_back = 2131231422;
    /**
     * From here the ids rise by one per field, from 2131231497 to 2131231528. Reference each one
     * by its field name and never derive one id from another with arithmetic.
     */
    public static int mym_mmo_apply = 2131231497;
    public static int mym_mmo_brow_furrow_wrinkle = 2131231498;
    public static int mym_mmo_dialog_bg_white = 2131231499;
    public static int mym_mmo_forehead_wrinkle = 2131231500;
    public static int mym_mmo_gallery = 2131231501;
    public static int mym_mmo_ic_before_after = 2131231502;
    public static int mym_mmo_ic_camera = 2131231503;
    public static int mym_mmo_ic_check_new_white = 2131231504;
    public static int mym_mmo_ic_facebook = 2131231505;
    public static int mym_mmo_ic_gallery = 2131231506;
    public static int mym_mmo_ic_next = 2131231507;
    public static int mym_mmo_ic_others = 2131231508;
    public static int mym_mmo_ic_twitter = 2131231509;
    public static int mym_mmo_ic_whatsapp = 2131231510;
    public static int mym_mmo_left_cheek_wrinkle = 2131231511;
    public static int mym_mmo_left_eye_wrinkle = 2131231512;
    public static int mym_mmo_markers_chin = 2131231513;
    public static int mym_mmo_markers_eye = 2131231514;
    public static int mym_mmo_markers_mouth = 2131231515;
    public static int mym_mmo_mask_eye = 2131231516;
    public static int mym_mmo_mask_mouth = 2131231517;
    public static int mym_mmo_mask_over_change = 2131231518;
    public static int mym_mmo_mouth_wrinkle = 2131231519;
    public static int mym_mmo_old_color_bg = 2131231520;
    public static int mym_mmo_oval_button_bg = 2131231521;
    public static int mym_mmo_preview_eyeboundry = 2131231522;
    public static int mym_mmo_preview_mouthboundry = 2131231523;
    public static int mym_mmo_right_cheek_wrinkle = 2131231524;
    public static int mym_mmo_right_eye_wrinkle = 2131231525;
    public static int mym_mmo_sample_face = 2131231526;
    public static int mym_mmo_save = 2131231527;
    public static int mym_mmo_save_white = 2131231528;
}
