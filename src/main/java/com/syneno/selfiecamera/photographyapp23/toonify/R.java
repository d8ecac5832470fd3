package com.syneno.selfiecamera.photographyapp23.toonify;

public final class R {
    private R() {}

    /**
     * Holds drawable ids for the toonify screens. The fields are not final, so they are not
     * compile-time constants and cannot be switch case labels or annotation values.
     */
    public static final class drawable {
        /**
         * 2131231002 is 0x7F08011A: 0x7F for the package, 0x08 for the type, 0x011A for the entry.
         */
        public static int bg_rounded_toonify = 2131231002;

        public static int bg_rounded_toonify_selected = 2131231003;

        public static int mym_toonify_alert_open_bg = 2131231529;

        public static int mym_toonify_area_photo_flat = 2131231530;

        public static int mym_toonify_bg_process = 2131231531;

        public static int mym_toonify_bg_selected = 2131231532;

        public static int mym_toonify_btn_fb = 2131231533;

        public static int mym_toonify_btn_insta = 2131231534;

        public static int mym_toonify_btn_mr = 2131231535;

        public static int mym_toonify_btn_popup_open = 2131231536;

        public static int mym_toonify_btn_save_orange = 2131231537;

        public static int mym_toonify_btn_toonify = 2131231538;

        public static int mym_toonify_btn_tw = 2131231539;

        public static int mym_toonify_ic_addphoto_color = 2131231540;

        public static int mym_toonify_ic_toonify_default = 2131231541;

        public static int mym_toonify_ic_toonify_emoji = 2131231542;

        public static int mym_toonify_ic_toonify_hallowen = 2131231543;

        public static int mym_toonify_ic_toonify_toon = 2131231544;

        public static int mym_toonify_ic_toonify_zombi = 2131231545;

        private drawable() {}
    }

    /**
     * These view and navigation ids interleave with the values in the utils R$id and none repeat.
     * Compare ids only for equality, never by range.
     */
    public static final class id {
        public static int action_cartoonMakerFragment_to_previewFragment = 2131361882;

        public static int adm_toonify_nav_graph = 2131362001;

        public static int bottom_container = 2131362134;

        public static int btnLayout = 2131362158;

        public static int btnOpen = 2131362159;

        public static int btnSave = 2131362160;

        public static int btnToonify = 2131362163;

        public static int cartoonMakerFragment = 2131362186;

        public static int emptyPhotoLayout = 2131362360;

        public static int imageLay = 2131362579;

        public static int ivCartoonSource = 2131362633;

        public static int ivPreview = 2131362635;

        public static int mHostFragment = 2131362691;
        public static int placeholderView = 2131363107;

        public static int previewFragment = 2131363128;
        public static int previewImage = 2131363131;

        public static int processLay = 2131363137;

        public static int shareFb = 2131363267;

        public static int shareInsta = 2131363268;

        public static int shareLay = 2131363269;

        public static int shareOther = 2131363271;

        public static int shareTwitter = 2131363272;

        public static int top_container = 2131363491;

        public static int tvProgressDesc = 2131363538;

        private id() {}
    }

    /**
     * The private constructor blocks instances, so only the static fields are used.
     */
    public static final class layout {
        public static int fragment_cartoon_maker = 2131558563;

        public static int mym_activity_toonify = 2131558712;

        public static int mym_toonify_alert_process = 2131558729;

        public static int mym_toonify_fragment_preview = 2131558730;

        private layout() {}
    }

    /**
     * Holds one navigation graph id. It is a plain non-final int, like every field here.
     */
    public static final class navigation {
        public static int mym_toonify_nav_graph = 2131820545;

        private navigation() {}
    }

    /**
     * String ids run 2132018037 to 2132018058 with no gaps. They fill the gap between mym_time and
     * mym_try_again in the utils R$string, so the two classes never share a value.
     */
    public static final class string {
        /**
         * This is a separate id from mym_an_error_occured in utils, even though the name is similar.
         */
        public static int mym_toonify_an_error_occured = 2132018037;

        public static int mym_toonify_cp_apply = 2132018038;

        public static int mym_toonify_cp_close = 2132018039;

        public static int mym_toonify_cp_close_confirm = 2132018040;

        public static int mym_toonify_cp_close_message = 2132018041;

        public static int mym_toonify_cp_close_reject = 2132018042;

        public static int mym_toonify_cp_emoji = 2132018043;

        public static int mym_toonify_cp_halloween = 2132018044;

        public static int mym_toonify_cp_image_chooser_title = 2132018045;

        public static int mym_toonify_cp_image_saved_to_gallery = 2132018046;

        public static int mym_toonify_cp_preview = 2132018047;

        public static int mym_toonify_cp_processing = 2132018048;

        public static int mym_toonify_cp_save = 2132018049;

        public static int mym_toonify_cp_select_photo = 2132018050;

        public static int mym_toonify_cp_share = 2132018051;

        public static int mym_toonify_cp_toon = 2132018052;

        public static int mym_toonify_cp_toonify = 2132018053;

        public static int mym_toonify_cp_zombie = 2132018054;

        public static int mym_toonify_first_select_photo = 2132018055;

        public static int mym_toonify_gif_not_allowed = 2132018056;

        public static int mym_toonify_modul_name = 2132018057;

        public static int mym_toonify_open = 2132018058;

        private string() {}
    }

    /**
     * Holds one style id. The field is a mutable static int, not a constant.
     */
    public static final class style {
        public static int ToonifyTheme = 2132083516;

        private style() {}
    }
}
