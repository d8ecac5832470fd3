package com.syneno.selfiecamera.photographyapp23.makemeold;

public final class R {
    private R() {}

    /**
     * Holds color resource ids as static ints. The private constructor prevents creating instances of
     * this holder.
     */
    public static final class color {
        private color() {}

        public static int mym_mmo_black = 2131100608;
        public static int mym_mmo_buttonTextColor = 2131100609;
        public static int mym_mmo_headerTextColor = 2131100610;
        public static int mym_mmo_statusBarColor = 2131100611;
        public static int mym_mmo_toolbarColor = 2131100612;
        public static int mym_mmo_white = 2131100613;
    }

    /**
     * Holds drawable resource ids as static ints. This class cannot be instantiated.
     */
    public static final class drawable {
        private drawable() {}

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

    /**
     * Holds view and navigation ids as static ints. This class cannot be instantiated.
     */
    public static final class id {
        private id() {}

        /**
         * Every field here has a distinct value. Pointing code at a different field name therefore
         * targets a different element.
         */
        public static int action_aging_to_save_fragment = 2131361874;
        public static int applyCV = 2131362065;
        public static int applyTV = 2131362066;
        public static int beforeAfterCL = 2131362109;
        public static int beforeAfterIV = 2131362110;
        public static int bottomCV = 2131362130;
        public static int bottom_container = 2131362134;
        public static int cameraButton = 2131362179;
        public static int constraintLayout = 2131362270;
        public static int faceImage = 2131362432;
        public static int facebookLL = 2131362433;
        public static int fatlayout = 2131362437;
        public static int galleryButton = 2131362482;
        public static int galleryImage = 2131362483;
        public static int libhostFragment = 2131362660;
        public static int loadingLL = 2131362682;
        public static int mainCL = 2131362695;
        /**
         * The four mym_mmo_*Fragment ids are consecutive, from 2131362978 to 2131362981.
         */
        public static int mym_mmo_agingFragment = 2131362978;
        public static int mym_mmo_beforeAfterFragment = 2131362979;
        public static int mym_mmo_picturesFragment = 2131362980;
        public static int mym_mmo_saveFragment = 2131362981;
        public static int nav_adm_mmo_navigation = 2131362991;
        public static int nextIV = 2131363012;
        public static int otherLL = 2131363055;
        public static int resultImage = 2131363184;
        public static int saveTV = 2131363223;
        public static int textView5 = 2131363448;
        public static int toolbar = 2131363475;
        public static int topCV = 2131363487;
        public static int topTV = 2131363490;
        public static int top_container = 2131363491;
        public static int twitterLL = 2131363554;
        public static int warningTV = 2131363588;
        public static int whatsappLL = 2131363591;
    }

    /**
     * Holds six layout ids with consecutive values, from 2131558723 to 2131558728. This class cannot
     * be instantiated.
     */
    public static final class layout {
        private layout() {}

        public static int mym_mmo_activity_make_me_old = 2131558723;
        public static int mym_mmo_fragment_aging = 2131558724;
        public static int mym_mmo_fragment_before_after = 2131558725;
        public static int mym_mmo_fragment_pictures = 2131558726;
        public static int mym_mmo_fragment_save = 2131558727;
        public static int mym_mmo_item_gallery_image = 2131558728;
    }

    public static final class navigation {
        private navigation() {}

        /**
         * The only navigation graph id. It is not final, so it cannot be a switch case label.
         */
        public static int nav_graph_make_me_old = 2131820546;
    }

    /**
     * Holds string resource ids, one static, non-final int per text entry.
     */
    public static final class string {
        private string() {}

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

    public static final class style {
        private style() {}

        /**
         * The four MakeMeOldTheme entries are consecutive. The two mym_mmo styles are separate,
         * starting at 2132083979.
         */
        public static int MakeMeOldTheme = 2132083039;
        public static int MakeMeOldTheme_AppBarOverlay = 2132083040;
        public static int MakeMeOldTheme_NoActionBar = 2132083041;
        public static int MakeMeOldTheme_PopupOverlay = 2132083042;
        public static int mym_mmoImagePickerTheme = 2132083979;
        public static int mym_mmoLibtheme = 2132083980;
    }
}
