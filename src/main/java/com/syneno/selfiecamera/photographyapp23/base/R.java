package com.syneno.selfiecamera.photographyapp23.base;

public final class R {
    private R() {}

    /**
     * These are mutable static ints: a write anywhere changes what every later read sees.
     */
    public static final class color {
        public static int colorAccent = 0x7f060063;
        /**
         * 0x7f060064 is skipped between colorAccent and colorAction, so these ids are not a dense run.
         */
        public static int colorAction = 0x7f060065;
        public static int colorNativeBg = 0x7f060066;
        public static int colorPrimary = 0x7f060067;
        public static int colorPrimaryDark = 0x7f060068;
        public static int colorPrimaryLight = 0x7f060069;
        /**
         * The design_aw_ ids skip 0x7f06008d and 0x7f06008f.
         */
        public static int design_aw_exit_no_button_color_1 = 0x7f06008b;
        public static int design_aw_exit_no_button_color_2 = 0x7f06008c;
        public static int design_aw_exit_yes_button_color = 0x7f06008e;
        public static int design_aw_open_app_yes_button_color = 0x7f060090;
        public static int mym_pt_dark_shimmer = 0x7f0603ca;
        public static int mym_pt_light_shimmer = 0x7f0603cb;
        /**
         * tutorialColorBlack through tutorial_button_default_color are consecutive, 0x7f060413 to
         * 0x7f06041f.
         */
        public static int tutorialColorBlack = 0x7f060413;
        public static int tutorialColorBlue = 0x7f060414;
        public static int tutorialColorDarkButtonTextColor = 0x7f060415;
        public static int tutorialColorDefault = 0x7f060416;
        public static int tutorialColorGreen = 0x7f060417;
        public static int tutorialColorGrey = 0x7f060418;
        public static int tutorialColorLightButtonTextColor = 0x7f060419;
        public static int tutorialColorLightGrey = 0x7f06041a;
        public static int tutorialColorPurple = 0x7f06041b;
        public static int tutorialColorSapphire = 0x7f06041c;
        public static int tutorialColorSilver = 0x7f06041d;
        public static int tutorialColorWhite = 0x7f06041e;
        public static int tutorial_button_default_color = 0x7f06041f;

        private color() {}
    }

    /**
     * These are non-final ints, so they cannot appear as switch case labels.
     */
    public static final class dimen {
        public static int native_button_corner_radius = 0x7f070381;
        public static int tutorial_button_corner_radius = 0x7f0703a0;

        private dimen() {}
    }

    public static final class drawable {
        /**
         * The base_* drawables run from 0x7f08010c to 0x7f080115 with no gap. The remaining ids are
         * scattered.
         */
        public static int base_bg_dialog_fragment = 0x7f08010c;
        public static int base_bg_round_bottom = 0x7f08010d;
        public static int base_bg_round_center = 0x7f08010e;
        public static int base_bg_round_count = 0x7f08010f;
        public static int base_btn_no = 0x7f080110;
        public static int base_btn_yes = 0x7f080111;
        public static int base_downloaded_icon = 0x7f080112;
        public static int base_ic_close = 0x7f080113;
        public static int base_ic_gift_ads = 0x7f080114;
        public static int base_our_apps_ad_icon = 0x7f080115;
        /**
         * These ids sit outside the adapty drawable range of 0x7f080090 to 0x7f080092.
         */
        public static int circle_white = 0x7f080128;
        public static int design_app_open_img = 0x7f08013e;
        public static int design_back_img = 0x7f080154;
        public static int design_redirect_store_img = 0x7f080163;
        public static int ic_base_back_white = 0x7f0801df;

        private drawable() {}
    }

    /**
     * These share the 0x7f0a prefix with the adapty and applovin id classes, and no value here repeats
     * one of theirs. The runs are broken by gaps, so look ids up by name rather than deriving one from
     * another.
     */
    public static final class id {
        public static int banner_container = 0x7f0a0136;
        public static int bg_round_bottom_view = 0x7f0a0146;
        public static int bg_round_center_view = 0x7f0a0147;
        public static int bottom_container = 0x7f0a0156;
        public static int button_layout = 0x7f0a017f;
        public static int center_container = 0x7f0a0194;
        public static int close_imageview = 0x7f0a01b8;
        public static int design_recycler_view_others_apps = 0x7f0a0204;
        /**
         * Ids 0x7f0a0208 to 0x7f0a0211 are dense and sorted by name. That is why dialog_layout sits
         * between the exit ids and the open-app ids.
         */
        public static int dialog_exit_cancel = 0x7f0a0208;
        public static int dialog_exit_main_icon = 0x7f0a0209;
        public static int dialog_exit_no = 0x7f0a020a;
        public static int dialog_exit_text = 0x7f0a020b;
        public static int dialog_exit_yes = 0x7f0a020c;
        public static int dialog_layout = 0x7f0a020d;
        public static int dialog_open_app_cancel = 0x7f0a020e;
        public static int dialog_open_app_main_icon = 0x7f0a020f;
        public static int dialog_open_app_text = 0x7f0a0210;
        public static int dialog_open_app_yes = 0x7f0a0211;
        public static int left_button = 0x7f0a0361;
        public static int message_textview = 0x7f0a0464;
        public static int native_container = 0x7f0a04aa;
        public static int native_root = 0x7f0a04ae;
        public static int our_apps_description = 0x7f0a04f0;
        public static int our_apps_description_sub = 0x7f0a04f1;
        public static int our_apps_item_ad_icon = 0x7f0a04f2;
        public static int our_apps_item_app_download_card = 0x7f0a04f3;
        /**
         * 0x7f0a04f4 is skipped.
         */
        public static int our_apps_item_app_download_text = 0x7f0a04f5;
        public static int our_apps_item_app_downloaded_icon = 0x7f0a04f6;
        public static int our_apps_item_app_icon = 0x7f0a04f7;
        /**
         * 0x7f0a04f8 and 0x7f0a04f9 are skipped.
         */
        public static int our_apps_item_app_name = 0x7f0a04fa;
        public static int our_apps_toolbar_ad = 0x7f0a04fc;
        public static int our_apps_toolbar_back = 0x7f0a04fd;
        public static int our_apps_toolbar_title = 0x7f0a04fe;
        public static int right_button = 0x7f0a0577;
        public static int start_app_icon = 0x7f0a0607;
        public static int start_app_name = 0x7f0a0608;
        public static int start_background_image = 0x7f0a0609;
        public static int start_bottom_image = 0x7f0a060a;
        public static int start_circular_progress_indicator = 0x7f0a060b;
        /**
         * 0x7f0a060c is skipped between the circular and linear progress indicators.
         */
        public static int start_linear_progress_indicator = 0x7f0a060d;
        public static int start_loading_layout = 0x7f0a060e;
        public static int start_loading_lottie = 0x7f0a060f;
        public static int start_loading_text = 0x7f0a0610;
        public static int start_percentage_text = 0x7f0a0611;
        public static int text_layout = 0x7f0a067f;
        public static int title_textview = 0x7f0a068e;
        public static int top_container = 0x7f0a06a3;
        public static int top_imageview = 0x7f0a06a4;
        public static int tres = 0x7f0a06b4;
        /**
         * The tutorial_* ids are one dense run of 23, from 0x7f0a06b6 to 0x7f0a06cc.
         */
        public static int tutorial_back_imageview = 0x7f0a06b6;
        public static int tutorial_back_layout = 0x7f0a06b7;
        public static int tutorial_button = 0x7f0a06b8;
        public static int tutorial_button_container = 0x7f0a06b9;
        public static int tutorial_button_layout = 0x7f0a06ba;
        public static int tutorial_dots_indicator = 0x7f0a06bb;
        public static int tutorial_image = 0x7f0a06bc;
        public static int tutorial_loading = 0x7f0a06bd;
        public static int tutorial_lottie_view = 0x7f0a06be;
        public static int tutorial_native_container = 0x7f0a06bf;
        public static int tutorial_native_wrapper = 0x7f0a06c0;
        public static int tutorial_page_background = 0x7f0a06c1;
        public static int tutorial_page_constraintlayout = 0x7f0a06c2;
        public static int tutorial_page_container = 0x7f0a06c3;
        public static int tutorial_page_view_pager = 0x7f0a06c4;
        public static int tutorial_progress_container = 0x7f0a06c5;
        public static int tutorial_root = 0x7f0a06c6;
        /**
         * tutorial_text_1 to tutorial_text_4 are 0x7f0a06c7 to 0x7f0a06ca, rising with the suffix.
         */
        public static int tutorial_text_1 = 0x7f0a06c7;
        public static int tutorial_text_2 = 0x7f0a06c8;
        public static int tutorial_text_3 = 0x7f0a06c9;
        public static int tutorial_text_4 = 0x7f0a06ca;
        public static int tutorial_text_layout = 0x7f0a06cb;
        public static int tutorial_warning = 0x7f0a06cc;
        public static int view_pager = 0x7f0a06f8;

        private id() {}
    }

    public static final class layout {
        /**
         * Ids follow name order but jump between groups. For example, they go from 0x7f0d0020 to
         * 0x7f0d008c after activity_base_tutorial_without_native.
         */
        public static int activity_base_onboarding = 0x7f0d001c;
        public static int activity_base_others_apps = 0x7f0d001d;
        public static int activity_base_start = 0x7f0d001e;
        public static int activity_base_tutorial = 0x7f0d001f;
        public static int activity_base_tutorial_without_native = 0x7f0d0020;
        public static int dialog_base_common = 0x7f0d008c;
        public static int dialog_base_exit = 0x7f0d008d;
        public static int dialog_base_open_app = 0x7f0d008e;
        /**
         * The three fragment layouts are consecutive, 0x7f0d00a0 to 0x7f0d00a2.
         */
        public static int fragment_base_onboarding = 0x7f0d00a0;
        public static int fragment_base_tutorial = 0x7f0d00a1;
        public static int fragment_base_tutorial_without_native = 0x7f0d00a2;
        public static int item_others_apps = 0x7f0d00b5;
        public static int menu_switch = 0x7f0d0116;

        private layout() {}
    }

    public static final class string {
        /**
         * backend_1 to backend_3 are consecutive, 0x7f1400ba to 0x7f1400bc.
         */
        public static int backend_1 = 0x7f1400ba;
        public static int backend_2 = 0x7f1400bb;
        public static int backend_3 = 0x7f1400bc;
        public static int design_continue = 0x7f1400f8;
        public static int design_download = 0x7f1400f9;
        public static int design_next = 0x7f1400fe;
        public static int design_open = 0x7f140100;
        public static int design_open_app_store_text = 0x7f140101;
        public static int design_open_app_text = 0x7f140102;
        public static int design_start = 0x7f140109;
        /**
         * stringResourceTwo sits 0x200 (512) above stringResourceOne, so the two are not neighbours.
         */
        public static int stringResourceOne = 0x7f1401a2;
        public static int stringResourceTwo = 0x7f1403a2;

        private string() {}
    }

    /**
     * These are not final, so they are read at run time and not inlined at compile time.
     */
    public static final class style {
        public static int BaseStartActivityTheme = 0x7f15012d;
        public static int full_screen_dialog = 0x7f1504f2;

        private style() {}
    }
}
