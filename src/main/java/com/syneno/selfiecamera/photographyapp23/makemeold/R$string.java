package com.syneno.selfiecamera.photographyapp23.makemeold;

/**
 * Holds string resource ids, one static, non-final int per text entry.
 */
public final class R$string {
    private R$string() {
    }

    /**
     * Values rise by one per field, from 2132017943 to 2132017967, in the same order as the
     * alphabetical field names.
     */
    public static int mym_mmo_apply_aging = 2132017943;
    public static int mym_mmo_applying_filter = 2132017944;
    public static int mym_mmo_before_and_after = 2132017945;
    public static int mym_mmo_camera = 2132017946;
    public static int mym_mmo_detecting_face = 2132017947;
    public static int mym_mmo_error_occurred_while_processing = 2132017948;
    public static int mym_mmo_facebook = 2132017949;
    /**
     * Pass these ids to a resource lookup to get the text. Printing the int itself shows only the
     * number.
     */
    public static int mym_mmo_facebook_have_not_been_installed = 2132017950;
    public static int mym_mmo_gallery = 2132017951;
    public static int mym_mmo_getting_images = 2132017952;
    public static int mym_mmo_image_picker_folder = 2132017953;
    public static int mym_mmo_image_saved = 2132017954;
    public static int mym_mmo_make_me_old = 2132017955;
    public static int mym_mmo_multiple_face_detected = 2132017956;
    public static int mym_mmo_no_face_detected = 2132017957;
    public static int mym_mmo_other = 2132017958;
    public static int mym_mmo_save = 2132017959;
    public static int mym_mmo_saving = 2132017960;
    public static int mym_mmo_select_image = 2132017961;
    public static int mym_mmo_select_image_source = 2132017962;
    public static int mym_mmo_tap_to_select = 2132017963;
    public static int mym_mmo_twitter = 2132017964;
    public static int mym_mmo_twitter_have_not_been_installed = 2132017965;
    public static int mym_mmo_whatsapp = 2132017966;
    public static int mym_mmo_whatsapp_have_not_been_installed = 2132017967;
}
