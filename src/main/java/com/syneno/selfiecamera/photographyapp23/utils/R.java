package com.syneno.selfiecamera.photographyapp23.utils;

public final class R {
    private R() {}

    /**
     * The ids run consecutively in name order, from 2130772032 to 2130772035.
     */
    public static final class anim {
        public static int slide_in_left = 2130772032;

        public static int slide_in_right = 2130772033;

        public static int slide_out_left = 2130772034;

        public static int slide_out_right = 2130772035;

        private anim() {}
    }

    /**
     * The elegantNumber values and the shimmer values appear, in this same order, in the
     * ElegantNumberButton and ShimmerFrameLayout arrays of R$styleable. Changing one without the other
     * makes index-based attribute lookup read the wrong slot.
     */
    public static final class attr {
        public static int elegantNumberBackGroundColor = 2130969071;

        public static int elegantNumberBackgroundDrawable = 2130969072;

        public static int elegantNumberFinalNumber = 2130969073;

        public static int elegantNumberInitialNumber = 2130969074;

        public static int elegantNumberTextColor = 2130969075;

        public static int elegantNumberTextSize = 2130969076;

        /**
         * The shimmer ids run without gaps from 2130969772 to 2130969792, which is 21 entries.
         */
        public static int shimmer_auto_start = 2130969772;

        public static int shimmer_base_alpha = 2130969773;

        public static int shimmer_base_color = 2130969774;

        public static int shimmer_clip_to_children = 2130969775;

        public static int shimmer_colored = 2130969776;

        public static int shimmer_direction = 2130969777;

        public static int shimmer_dropoff = 2130969778;

        public static int shimmer_duration = 2130969779;

        public static int shimmer_fixed_height = 2130969780;

        public static int shimmer_fixed_width = 2130969781;

        public static int shimmer_height_ratio = 2130969782;

        public static int shimmer_highlight_alpha = 2130969783;

        public static int shimmer_highlight_color = 2130969784;

        public static int shimmer_intensity = 2130969785;

        public static int shimmer_repeat_count = 2130969786;

        public static int shimmer_repeat_delay = 2130969787;

        public static int shimmer_repeat_mode = 2130969788;

        public static int shimmer_shape = 2130969789;

        public static int shimmer_start_delay = 2130969790;

        public static int shimmer_tilt = 2130969791;

        public static int shimmer_width_ratio = 2130969792;

        private attr() {}
    }

    /**
     * The values skip from 2131099756 to 2131099760, so ids are not sequential.
     */
    public static final class color {
        public static int color_elegant_number_default = 2131099756;

        public static int color_white = 2131099760;

        private color() {}
    }

    /**
     * These drawable ids share one numbering with the toonify R$drawable, and no value repeats between
     * them.
     */
    public static final class drawable {
        public static int background = 2131230987;

        public static int custom_toast_bg_drawable = 2131231037;

        private drawable() {}
    }

    /**
     * The base_font entries run from 2131296256 to 2131296265, and the sample_font entries start at
     * 2131296284. An id therefore cannot be derived by adding an offset to a neighbour.
     */
    public static final class font {
        public static int base_font_black = 2131296256;

        public static int base_font_bold = 2131296257;

        public static int base_font_extra_bold = 2131296258;

        public static int base_font_extra_light = 2131296259;

        public static int base_font_italic = 2131296260;

        public static int base_font_light = 2131296261;

        public static int base_font_medium = 2131296262;

        public static int base_font_regular = 2131296263;

        public static int base_font_semibold = 2131296264;

        public static int base_font_thin = 2131296265;

        public static int sample_font_borel = 2131296284;

        public static int sample_font_bricolage = 2131296285;

        public static int sample_font_courgette = 2131296286;

        public static int sample_font_dekko = 2131296287;

        public static int sample_font_delius = 2131296288;

        public static int sample_font_englebert = 2131296289;

        public static int sample_font_handlee = 2131296290;

        public static int sample_font_michroma = 2131296291;

        public static int sample_font_nerkoone = 2131296292;

        public static int sample_font_patrickhand = 2131296293;

        private font() {}
    }

    /**
     * Values interleave with the toonify R$id values and none repeat, so compare ids only for
     * equality.
     */
    public static final class id {
        public static int add_btn = 2131361989;

        public static int bottom_to_top = 2131362136;

        public static int btnClose = 2131362155;

        public static int btnYes = 2131362164;

        public static int layout = 2131362645;

        public static int left_to_right = 2131362658;

        public static int linear = 2131362674;

        public static int number_counter = 2131363025;

        public static int radial = 2131363150;

        public static int restart = 2131363183;

        public static int reverse = 2131363185;

        public static int right_to_left = 2131363194;

        public static int root = 2131363195;

        public static int subtract_btn = 2131363407;

        public static int text_textview = 2131363456;

        public static int top_to_bottom = 2131363494;

        private id() {}
    }

    /**
     * These layout ids are not final, so they cannot serve as switch labels.
     */
    public static final class layout {
        public static int custom_toast = 2131558492;

        public static int elegant_button = 2131558549;

        private layout() {}
    }

    /**
     * Read this with Resources.openRawResource; the int itself is only a lookup key.
     */
    public static final class raw {
        public static int aboutlibraries = 2131951616;

        private raw() {}
    }

    /**
     * These are shared string ids. Values rise in name order but skip ranges, so never compute an id
     * from its neighbour.
     */
    public static final class string {
        /**
         * 2132017847 is 0x7F1402B7: package 0x7F, type 0x14, entry 0x02B7. Because the high byte is
         * 0x7F, every id here is a positive int below Integer.MAX_VALUE.
         */
        public static int mym_ad_configuration = 2132017847;

        public static int mym_add = 2132017848;

        public static int mym_alarm = 2132017849;

        public static int mym_all = 2132017850;

        public static int mym_an_error_occured = 2132017851;

        public static int mym_an_error_occurred_while_loading_google_consent = 2132017852;

        public static int mym_analyzing = 2132017853;

        public static int mym_apply = 2132017854;

        public static int mym_are_you_sure = 2132017855;

        public static int mym_back = 2132017856;

        public static int mym_bookmarks = 2132017857;

        public static int mym_calculate = 2132017858;

        public static int mym_camera = 2132017859;

        public static int mym_cancel = 2132017860;

        public static int mym_categories = 2132017861;

        public static int mym_category = 2132017862;

        public static int mym_change = 2132017863;

        public static int mym_choose = 2132017864;

        public static int mym_choose_your_photo = 2132017865;

        public static int mym_cities = 2132017866;

        public static int mym_city = 2132017867;

        public static int mym_clean = 2132017868;

        public static int mym_close = 2132017869;

        public static int mym_confirm = 2132017870;

        public static int mym_continue = 2132017871;

        public static int mym_correct = 2132017872;

        public static int mym_countries = 2132017873;

        public static int mym_country = 2132017874;

        /**
         * The value jumps from 2132017874 to 2132017905, so neighbouring names do not imply neighbouring
         * ids.
         */
        public static int mym_date = 2132017905;

        public static int mym_day = 2132017906;

        public static int mym_default = 2132017907;

        public static int mym_delete = 2132017908;

        public static int mym_details = 2132017909;

        public static int mym_disable = 2132017910;

        public static int mym_dismiss = 2132017911;

        public static int mym_do_you_want_to_leave_the_app = 2132017912;

        public static int mym_done = 2132017913;

        public static int mym_dont_show_again = 2132017914;

        public static int mym_download = 2132017915;

        public static int mym_download_now = 2132017916;

        public static int mym_downloading = 2132017917;

        public static int mym_duration = 2132017918;

        public static int mym_edit = 2132017919;

        public static int mym_enable = 2132017920;

        public static int mym_error = 2132017921;

        public static int mym_exit = 2132017922;

        public static int mym_failed = 2132017923;

        public static int mym_favorites = 2132017924;

        public static int mym_finish = 2132017925;

        public static int mym_gallery = 2132017926;

        public static int mym_go = 2132017927;

        public static int mym_go_to_settings = 2132017928;

        public static int mym_got_it = 2132017929;

        public static int mym_hide = 2132017930;

        public static int mym_history = 2132017931;

        public static int mym_home = 2132017932;

        public static int mym_homepage = 2132017933;

        public static int mym_images = 2132017934;

        public static int mym_language = 2132017935;

        public static int mym_languages = 2132017936;

        public static int mym_licence_info = 2132017937;

        public static int mym_licences = 2132017938;

        public static int mym_loading = 2132017939;

        public static int mym_loading_with_dots = 2132017940;

        public static int mym_max = 2132017941;

        public static int mym_min = 2132017942;

        /**
         * There is a gap here: mym_min is 2132017942 and mym_new is 2132017968.
         */
        public static int mym_new = 2132017968;

        public static int mym_next = 2132017969;

        public static int mym_no = 2132017970;

        public static int mym_no_activity_found_to_handle_intent = 2132017971;

        public static int mym_no_internet = 2132017972;

        public static int mym_no_record = 2132017973;

        public static int mym_none = 2132017974;

        public static int mym_notification = 2132017975;

        public static int mym_off = 2132017976;

        public static int mym_offline = 2132017977;

        public static int mym_ok = 2132017978;

        public static int mym_on = 2132017979;

        public static int mym_online = 2132017980;

        public static int mym_open = 2132017981;

        public static int mym_other = 2132017982;

        public static int mym_others = 2132017983;

        public static int mym_pause = 2132017984;

        public static int mym_permission_denied_message = 2132017985;

        public static int mym_permission_required = 2132017986;

        public static int mym_photos = 2132017987;

        public static int mym_play = 2132017988;

        public static int mym_please_download_this_app_i_have_found_it_very_marvellous = 2132017989;

        public static int mym_please_wait = 2132017990;

        /**
         * The values skip from 2132017990 to 2132017994.
         */
        public static int mym_press_back = 2132017994;

        public static int mym_preview = 2132017995;

        public static int mym_previous = 2132017996;

        public static int mym_profile = 2132017997;

        public static int mym_rate = 2132017998;

        public static int mym_rate_now = 2132017999;

        public static int mym_read_more = 2132018000;

        public static int mym_read_more_with_dot = 2132018001;

        public static int mym_records = 2132018002;

        public static int mym_refresh = 2132018003;

        public static int mym_remove = 2132018004;

        public static int mym_rename = 2132018005;

        public static int mym_reset = 2132018006;

        public static int mym_restore = 2132018007;

        public static int mym_result = 2132018008;

        public static int mym_results = 2132018009;

        public static int mym_retry = 2132018010;

        public static int mym_save = 2132018011;

        public static int mym_saved_to_gallery = 2132018012;

        public static int mym_saved_to_gallery_error = 2132018013;

        public static int mym_search = 2132018014;

        public static int mym_see_all = 2132018015;

        public static int mym_see_more = 2132018016;

        public static int mym_select = 2132018017;

        public static int mym_select_all = 2132018018;

        public static int mym_send = 2132018019;

        public static int mym_set = 2132018020;

        public static int mym_settings = 2132018021;

        public static int mym_share = 2132018022;

        public static int mym_share_with = 2132018023;

        public static int mym_show = 2132018024;

        public static int mym_show_ad_gdpr_dialogue = 2132018025;

        public static int mym_skip = 2132018026;

        public static int mym_snooze = 2132018027;

        public static int mym_source = 2132018028;

        public static int mym_start = 2132018029;

        public static int mym_stop = 2132018030;

        public static int mym_submit = 2132018031;

        public static int mym_successful = 2132018032;

        public static int mym_switch = 2132018033;

        public static int mym_target = 2132018034;

        public static int mym_this_is_a_wonderful_app_check_out_its_features = 2132018035;

        public static int mym_time = 2132018036;

        /**
         * The value jumps from 2132018036 to 2132018059. The 22 ids in between belong to the toonify
         * R$string entries.
         */
        public static int mym_try_again = 2132018059;

        /**
         * The value 2132018060 is skipped, so mym_update sits at 2132018061.
         */
        public static int mym_update = 2132018061;

        public static int mym_volume = 2132018062;

        public static int mym_warning = 2132018063;

        public static int mym_week = 2132018064;

        public static int mym_wrong = 2132018065;

        public static int mym_year = 2132018066;

        public static int mym_yes = 2132018067;

        public static int mym_you_ll_be_redirected_to_the_google_play_store = 2132018068;

        public static int mym_you_ll_be_redirected_to_the_map = 2132018069;

        /**
         * The private constructor means this class only holds static fields and is never instantiated.
         */
        private string() {}
    }

    /**
     * These style ids are plain ints, passed wherever a style resource id is expected.
     */
    public static final class style {
        public static int AlertDialogTheme = 2132082699;

        public static int FullScreenDialogStyle = 2132083033;

        public static int Theme_AppBarOverlay = 2132083294;

        private style() {}
    }

    /**
     * Each int[] lists attribute ids in R$attr order, ascending as obtainStyledAttributes expects.
     * Each Array_name field gives the position of that attribute in Array, for TypedArray lookups.
     */
    public static final class styleable {
        public static int[] ElegantNumberButton = new int[] {
            2130969071,
            2130969072,
            2130969073,
            2130969074,
            2130969075,
            2130969076
        };

        /**
         * Indexes 0 to 5 match the array slots. For example, slot 3 holds 2130969074, which is
         * elegantNumberInitialNumber.
         */
        public static int ElegantNumberButton_elegantNumberBackGroundColor = 0;

        public static int ElegantNumberButton_elegantNumberBackgroundDrawable = 1;

        public static int ElegantNumberButton_elegantNumberFinalNumber = 2;

        public static int ElegantNumberButton_elegantNumberInitialNumber = 3;

        public static int ElegantNumberButton_elegantNumberTextColor = 4;

        public static int ElegantNumberButton_elegantNumberTextSize = 5;

        public static int[] ShimmerFrameLayout = new int[] {
            2130969772,
            2130969773,
            2130969774,
            2130969775,
            2130969776,
            2130969777,
            2130969778,
            2130969779,
            2130969780,
            2130969781,
            2130969782,
            2130969783,
            2130969784,
            2130969785,
            2130969786,
            2130969787,
            2130969788,
            2130969789,
            2130969790,
            2130969791,
            2130969792
        };

        /**
         * Indexes 0 to 20 cover the 21 entries. Slot 20 holds 2130969792, which is shimmer_width_ratio.
         */
        public static int ShimmerFrameLayout_shimmer_auto_start = 0;

        public static int ShimmerFrameLayout_shimmer_base_alpha = 1;

        public static int ShimmerFrameLayout_shimmer_base_color = 2;

        public static int ShimmerFrameLayout_shimmer_clip_to_children = 3;

        public static int ShimmerFrameLayout_shimmer_colored = 4;

        public static int ShimmerFrameLayout_shimmer_direction = 5;

        public static int ShimmerFrameLayout_shimmer_dropoff = 6;

        public static int ShimmerFrameLayout_shimmer_duration = 7;

        public static int ShimmerFrameLayout_shimmer_fixed_height = 8;

        public static int ShimmerFrameLayout_shimmer_fixed_width = 9;

        public static int ShimmerFrameLayout_shimmer_height_ratio = 10;

        public static int ShimmerFrameLayout_shimmer_highlight_alpha = 11;

        public static int ShimmerFrameLayout_shimmer_highlight_color = 12;

        public static int ShimmerFrameLayout_shimmer_intensity = 13;

        public static int ShimmerFrameLayout_shimmer_repeat_count = 14;

        public static int ShimmerFrameLayout_shimmer_repeat_delay = 15;

        public static int ShimmerFrameLayout_shimmer_repeat_mode = 16;

        public static int ShimmerFrameLayout_shimmer_shape = 17;

        public static int ShimmerFrameLayout_shimmer_start_delay = 18;

        public static int ShimmerFrameLayout_shimmer_tilt = 19;

        public static int ShimmerFrameLayout_shimmer_width_ratio = 20;

        private styleable() {}
    }

    /**
     * Holds a single xml resource id. Like every field here, it is a non-final static int.
     */
    public static final class xml {
        public static int mym_provider_paths_utils = 2132213766;

        private xml() {}
    }
}
