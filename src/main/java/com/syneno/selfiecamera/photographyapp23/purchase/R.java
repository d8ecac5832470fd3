package com.syneno.selfiecamera.photographyapp23.purchase;

public final class R {
    private R() {}

    /**
     * Array id held as a non-final static int, so it cannot label a switch case.
     */
    public static final class array {
        public static int subs_feature_menu_colors = 2130903043;

        private array() {}
    }

    /**
     * Colour ids held as non-final static ints, read at runtime.
     */
    public static final class color {
        public static int black = 2131099728;
        public static int subs_best_price_text_color = 2131100666;
        public static int subs_most_popular_text_color = 2131100667;
        public static int white = 2131100706;

        private color() {}
    }

    /**
     * Dimension ids held as non-final static ints; the private constructor blocks instances.
     */
    public static final class dimen {
        public static int subs_button_corner_radius = 2131166100;
        public static int subs_viewpager_current_item_horizontal_margin = 2131166101;
        public static int subs_viewpager_next_item_visible = 2131166102;

        private dimen() {}
    }

    /**
     * Drawable ids held as non-final static ints, so they are not constants.
     */
    public static final class drawable {
        public static int subs_bg_product_item = 2131231862;
        public static int subs_bg_product_item_selected = 2131231863;
        public static int subs_ic_check = 2131231864;

        private drawable() {}
    }

    /**
     * View ids for this package, held as non-final static ints. Because they are not compile-time
     * constants, code that dispatches on them must use if-chains, not switch.
     */
    public static final class id {
        public static int premium_dialog_background = 2131363111;
        public static int premium_dialog_button_no = 2131363112;
        public static int premium_dialog_close = 2131363113;
        public static int premium_dialog_comment = 2131363114;
        public static int premium_dialog_description = 2131363115;
        public static int premium_dialog_features = 2131363116;
        public static int premium_dialog_google = 2131363117;
        public static int premium_dialog_image = 2131363118;
        public static int premium_dialog_menu_wrapper = 2131363119;
        public static int premium_dialog_send = 2131363120;
        public static int premium_dialog_subtitle = 2131363121;
        public static int premium_dialog_title = 2131363123;
        public static int premium_dialog_try_premium = 2131363124;
        public static int subs_comment_background = 2131363366;
        public static int subs_comment_comment = 2131363367;
        public static int subs_comment_date = 2131363368;
        public static int subs_comment_name = 2131363369;
        /**
         * Five separate star ids with nothing joining them. Code that needs them by index must list
         * them itself, in the order it wants.
         */
        public static int subs_comment_star1 = 2131363370;
        public static int subs_comment_star2 = 2131363371;
        public static int subs_comment_star3 = 2131363372;
        public static int subs_comment_star4 = 2131363373;
        public static int subs_comment_star5 = 2131363374;
        public static int subs_dialog_auto_renewable = 2131363375;
        public static int subs_dialog_background = 2131363376;
        public static int subs_dialog_background_image = 2131363377;
        public static int subs_dialog_cancel_anytime = 2131363378;
        public static int subs_dialog_close = 2131363379;
        /**
         * The pager, dots and list ids are independent fields. Renaming one in a layout changes which
         * field exists here, not just its value.
         */
        public static int subs_dialog_comment_pager = 2131363380;
        public static int subs_dialog_continue = 2131363381;
        public static int subs_dialog_diamond_image = 2131363382;
        public static int subs_dialog_features = 2131363383;
        public static int subs_dialog_image = 2131363384;
        public static int subs_dialog_pager_dots = 2131363385;
        public static int subs_dialog_period = 2131363386;
        public static int subs_dialog_period_description = 2131363387;
        public static int subs_dialog_period_layout = 2131363389;
        public static int subs_dialog_price = 2131363390;
        public static int subs_dialog_price_per_period = 2131363391;
        public static int subs_dialog_product_image = 2131363392;
        public static int subs_dialog_product_layout = 2131363393;
        public static int subs_dialog_products = 2131363394;
        public static int subs_dialog_reel_price = 2131363395;
        public static int subs_dialog_renew_description = 2131363396;
        public static int subs_dialog_restore = 2131363397;
        public static int subs_dialog_rv = 2131363398;
        public static int subs_dialog_sub_title = 2131363399;
        public static int subs_dialog_timer = 2131363401;
        public static int subs_dialog_title = 2131363402;
        public static int subs_dialog_video_view = 2131363403;
        public static int subs_offer_dialog_subtitle = 2131363404;
        public static int subs_offer_dialog_title = 2131363405;

        private id() {}
    }

    /**
     * Layout ids held as non-final static ints. Read them through the field rather than copying the
     * number, since values can differ between builds.
     */
    public static final class layout {
        public static int subs_dialog_offer_subscription = 2131558812;
        public static int subs_dialog_premium = 2131558813;
        public static int subs_dialog_subscription = 2131558814;
        public static int subs_layout_comment_page = 2131558815;
        public static int subs_layout_subscription_product = 2131558816;
        public static int subs_text_feature = 2131558817;

        private layout() {}
    }

    /**
     * String ids for this package, held as non-final static ints. They are read at runtime and cannot
     * serve as switch case labels.
     */
    public static final class string {
        /**
         * The sub_* period strings and the subs_type_* period words are separate fields with nothing
         * linking them. Choosing one from a subscription period needs an explicit mapping in code.
         */
        public static int sub_2monthly_premium = 2132018249;
        public static int sub_3monthly_premium = 2132018250;
        public static int sub_6monthly_premium = 2132018251;
        public static int sub_lifetime_premium = 2132018252;
        public static int sub_monthly_premium = 2132018253;
        public static int sub_weekly_premium = 2132018254;
        public static int sub_yearly_premium = 2132018255;
        public static int subs_3_comment_can_not_empty = 2132018256;
        public static int subs_3_comment_sent = 2132018257;
        public static int subs_3_restore = 2132018258;
        public static int subs_auto_renewable = 2132018259;
        public static int subs_auto_renewable_cancel_anytime = 2132018260;
        public static int subs_best_price = 2132018261;
        public static int subs_cancel_it_anytime = 2132018262;
        public static int subs_change = 2132018263;
        public static int subs_continue = 2132018264;
        public static int subs_day_premium = 2132018265;
        public static int subs_enjoy_ad_free_experience = 2132018267;
        public static int subs_google_play_s_subscription_center = 2132018273;
        public static int subs_most_popular = 2132018274;
        public static int subs_no = 2132018275;
        public static int subs_no_ads = 2132018276;
        public static int subs_no_ads_version = 2132018277;
        public static int subs_offer_will_expire_in = 2132018278;
        public static int subs_please_wait = 2132018279;
        public static int subs_premium = 2132018280;
        public static int subs_premium_experience = 2132018281;
        public static int subs_remove_ads = 2132018282;
        public static int subs_seize_now = 2132018283;
        public static int subs_send = 2132018284;
        public static int subs_something_went_wrong = 2132018285;
        public static int subs_subscribe = 2132018286;
        public static int subs_subscribe_now = 2132018287;
        public static int subs_subscription_management = 2132018288;
        public static int subs_successfully_purchased = 2132018289;
        public static int subs_try_these_features_with_a_premium_experience = 2132018290;
        /**
         * The subs_type_* names come in pairs such as week and weekly, plus an unknown entry. Each
         * pair has two distinct ids, so callers must pick the form they mean.
         */
        public static int subs_type_annual = 2132018291;
        public static int subs_type_daily = 2132018292;
        public static int subs_type_day = 2132018293;
        public static int subs_type_lifetime = 2132018294;
        public static int subs_type_month = 2132018295;
        public static int subs_type_monthly = 2132018296;
        public static int subs_type_six_months = 2132018297;
        public static int subs_type_three_months = 2132018298;
        public static int subs_type_two_months = 2132018299;
        /**
         * subs_type_unknown and subs_unknown_premium are separate ids. A fallback path needs to name
         * whichever one it shows.
         */
        public static int subs_type_unknown = 2132018300;
        public static int subs_type_week = 2132018301;
        public static int subs_type_weekly = 2132018302;
        public static int subs_type_year = 2132018303;
        public static int subs_unknown_premium = 2132018304;
        public static int subs_use_ads_free_version = 2132018305;
        public static int subs_want_to_go_subscription_page = 2132018306;
        public static int subs_without_ads_lifetime = 2132018307;
        public static int subs_write_here = 2132018308;
        public static int subs_yes = 2132018309;
        public static int subs_you_are_not_a_premium_user = 2132018310;
        public static int subs_you_are_subscriber_of_app = 2132018311;
        public static int subs_you_can_use_premium_features = 2132018312;
        public static int subs_your_opinion_matters_to_us = 2132018313;

        private string() {}
    }
}
