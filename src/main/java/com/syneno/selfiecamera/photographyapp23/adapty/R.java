package com.syneno.selfiecamera.photographyapp23.adapty;

public final class R {
    private R() {}

    /**
     * These ids are static but not final, so they cannot be used as switch case labels.
     */
    public static final class array {
        public static int adapty_feature_menu_colors = 0x7f030000;

        private array() {}
    }

    /**
     * These are mutable statics: any write is seen by every later read.
     */
    public static final class color {
        public static int adapty_best_price_text_color = 0x7f060030;
        public static int adapty_dashboard_loading_color = 0x7f060031;
        public static int adapty_most_popular_text_color = 0x7f060032;

        private color() {}
    }

    /**
     * The private constructor stops other classes from creating instances.
     */
    public static final class dimen {
        public static int adapty_button_corner_radius = 0x7f070056;
        public static int adapty_viewpager_current_item_horizontal_margin = 0x7f070057;
        public static int adapty_viewpager_next_item_visible = 0x7f070058;

        private dimen() {}
    }

    /**
     * These run from 0x7f080090 to 0x7f080092 and do not overlap the base drawable ids.
     */
    public static final class drawable {
        public static int adapty_bg_product_item = 0x7f080090;
        public static int adapty_bg_product_item_selected = 0x7f080091;
        public static int adapty_ic_check = 0x7f080092;

        private drawable() {}
    }

    /**
     * These share the 0x7f0a prefix with the applovin and base id classes, and no value repeats across
     * the three. The ids are not final, so each read happens at run time and is not inlined at compile
     * time.
     */
    public static final class id {
        public static int adapty_comment_background = 0x7f0a0086;
        public static int adapty_comment_comment = 0x7f0a0087;
        public static int adapty_comment_date = 0x7f0a0088;
        public static int adapty_comment_name = 0x7f0a0089;
        /**
         * The five star ids are consecutive, 0x7f0a008a to 0x7f0a008e, but other runs in this class
         * have gaps. Address each star by name, not as star1 plus an offset.
         */
        public static int adapty_comment_star1 = 0x7f0a008a;
        public static int adapty_comment_star2 = 0x7f0a008b;
        public static int adapty_comment_star3 = 0x7f0a008c;
        public static int adapty_comment_star4 = 0x7f0a008d;
        public static int adapty_comment_star5 = 0x7f0a008e;
        public static int adapty_dashboard_loading_text = 0x7f0a008f;
        public static int adapty_dialog_auto_renewable = 0x7f0a0090;
        public static int adapty_dialog_background = 0x7f0a0091;
        public static int adapty_dialog_background_image = 0x7f0a0092;
        public static int adapty_dialog_cancel_anytime = 0x7f0a0093;
        public static int adapty_dialog_close = 0x7f0a0094;
        public static int adapty_dialog_comment_pager = 0x7f0a0095;
        public static int adapty_dialog_continue = 0x7f0a0096;
        public static int adapty_dialog_diamond_image = 0x7f0a0097;
        public static int adapty_dialog_features = 0x7f0a0098;
        public static int adapty_dialog_image = 0x7f0a0099;
        public static int adapty_dialog_pager_dots = 0x7f0a009a;
        public static int adapty_dialog_period = 0x7f0a009b;
        public static int adapty_dialog_period_description = 0x7f0a009c;
        public static int adapty_dialog_period_layout = 0x7f0a009d;
        public static int adapty_dialog_price = 0x7f0a009e;
        public static int adapty_dialog_price_per_period = 0x7f0a009f;
        public static int adapty_dialog_product_image = 0x7f0a00a0;
        public static int adapty_dialog_product_layout = 0x7f0a00a1;
        public static int adapty_dialog_products = 0x7f0a00a2;
        public static int adapty_dialog_reel_price = 0x7f0a00a3;
        public static int adapty_dialog_renew_description = 0x7f0a00a4;
        public static int adapty_dialog_restore = 0x7f0a00a5;
        public static int adapty_dialog_rv = 0x7f0a00a6;
        public static int adapty_dialog_sub_title = 0x7f0a00a7;
        public static int adapty_dialog_timer = 0x7f0a00a8;
        public static int adapty_dialog_title = 0x7f0a00a9;
        public static int adapty_dialog_video_view = 0x7f0a00aa;
        public static int adapty_loading_layout = 0x7f0a00ab;
        public static int adapty_offer_dialog_subtitle = 0x7f0a00ac;
        public static int adapty_offer_dialog_title = 0x7f0a00ad;
        /**
         * The numbering jumps from 0x7f0a00ad to 0x7f0a00b1. One id cannot be computed from its
         * neighbour.
         */
        public static int adapty_premium_dialog_background = 0x7f0a00b1;
        public static int adapty_premium_dialog_button_no = 0x7f0a00b2;
        public static int adapty_premium_dialog_close = 0x7f0a00b3;
        public static int adapty_premium_dialog_comment = 0x7f0a00b4;
        public static int adapty_premium_dialog_comment_title = 0x7f0a00b5;
        public static int adapty_premium_dialog_description = 0x7f0a00b6;
        public static int adapty_premium_dialog_features = 0x7f0a00b7;
        public static int adapty_premium_dialog_google = 0x7f0a00b8;
        public static int adapty_premium_dialog_image = 0x7f0a00b9;
        public static int adapty_premium_dialog_menu_wrapper = 0x7f0a00ba;
        public static int adapty_premium_dialog_send = 0x7f0a00bb;
        public static int adapty_premium_dialog_subtitle = 0x7f0a00bc;
        /**
         * 0x7f0a00bd is skipped here as well.
         */
        public static int adapty_premium_dialog_title = 0x7f0a00be;
        public static int adapty_premium_dialog_try_premium = 0x7f0a00bf;

        private id() {}
    }

    /**
     * Layout ids run from 0x7f0d0023 to 0x7f0d0028, and none collide with the base or applovin
     * layouts.
     */
    public static final class layout {
        public static int adapty_dialog_custom = 0x7f0d0023;
        public static int adapty_dialog_dashboard = 0x7f0d0024;
        public static int adapty_dialog_premium = 0x7f0d0025;
        public static int adapty_layout_comment_page = 0x7f0d0026;
        public static int adapty_layout_list_product = 0x7f0d0027;
        public static int adapty_layout_text_feature = 0x7f0d0028;

        private layout() {}
    }

    /**
     * The ids form one dense run: 70 values from 0x7f14005c to 0x7f1400a1, in name order. Digits sort
     * before letters, so 2monthly, 3monthly and 6monthly come first. For the values as written, each
     * id is 0x7f14005c plus its zero-based position. For example, adapty_yes is entry 65, so
     * 0x7f14005c + 65 = 0x7f14009d.
     */
    public static final class string {
        public static int adapty_2monthly_premium = 0x7f14005c;
        public static int adapty_3monthly_premium = 0x7f14005d;
        public static int adapty_6monthly_premium = 0x7f14005e;
        public static int adapty_an_error_occurred = 0x7f14005f;
        public static int adapty_auto_renewable = 0x7f140060;
        public static int adapty_auto_renewable_cancel_anytime = 0x7f140061;
        public static int adapty_best_price = 0x7f140062;
        public static int adapty_cancel_it_anytime = 0x7f140063;
        public static int adapty_change = 0x7f140064;
        public static int adapty_comment_can_not_empty = 0x7f140065;
        public static int adapty_comment_sent = 0x7f140066;
        public static int adapty_continue = 0x7f140067;
        public static int adapty_daily_premium = 0x7f140068;
        public static int adapty_day_premium = 0x7f140069;
        public static int adapty_enjoy_ad_free_experience = 0x7f14006a;
        public static int adapty_google_play_s_subscription_center = 0x7f14006b;
        public static int adapty_lifetime_premium = 0x7f14006c;
        public static int adapty_loading = 0x7f14006d;
        public static int adapty_loading_products_failed = 0x7f14006e;
        public static int adapty_make_purchase_is_completed_successfully = 0x7f14006f;
        public static int adapty_make_purchase_is_not_completed = 0x7f140070;
        public static int adapty_make_purchase_is_user_cancelled = 0x7f140071;
        public static int adapty_monthly_premium = 0x7f140072;
        public static int adapty_most_popular = 0x7f140073;
        public static int adapty_no = 0x7f140074;
        public static int adapty_no_ads = 0x7f140075;
        public static int adapty_no_ads_version = 0x7f140076;
        public static int adapty_no_internet = 0x7f140077;
        public static int adapty_offer_will_expire_in = 0x7f140078;
        public static int adapty_please_wait = 0x7f140079;
        public static int adapty_premium = 0x7f14007a;
        public static int adapty_premium_experience = 0x7f14007b;
        public static int adapty_remove_ads = 0x7f14007c;
        public static int adapty_restore = 0x7f14007d;
        public static int adapty_restore_failed = 0x7f14007e;
        public static int adapty_seize_now = 0x7f14007f;
        public static int adapty_send = 0x7f140080;
        public static int adapty_something_went_wrong = 0x7f140081;
        public static int adapty_subscribe = 0x7f140082;
        public static int adapty_subscribe_now = 0x7f140083;
        public static int adapty_subscription_management = 0x7f140084;
        public static int adapty_successfully_purchased = 0x7f140085;
        public static int adapty_tap_again_to_close = 0x7f140086;
        public static int adapty_try_these_features_with_a_premium_experience = 0x7f140087;
        /**
         * The type_* names follow the same text order, so type_six_months comes before
         * type_three_months and type_two_months.
         */
        public static int adapty_type_annual = 0x7f140088;
        public static int adapty_type_daily = 0x7f140089;
        public static int adapty_type_day = 0x7f14008a;
        public static int adapty_type_lifetime = 0x7f14008b;
        public static int adapty_type_month = 0x7f14008c;
        public static int adapty_type_monthly = 0x7f14008d;
        public static int adapty_type_six_months = 0x7f14008e;
        public static int adapty_type_three_months = 0x7f14008f;
        public static int adapty_type_two_months = 0x7f140090;
        public static int adapty_type_unknown = 0x7f140091;
        public static int adapty_type_week = 0x7f140092;
        public static int adapty_type_weekly = 0x7f140093;
        public static int adapty_type_year = 0x7f140094;
        public static int adapty_unknown_premium = 0x7f140095;
        public static int adapty_use_ads_free_version = 0x7f140096;
        public static int adapty_view_configuration_not_loaded = 0x7f140097;
        public static int adapty_want_to_go_subscription_page = 0x7f140098;
        public static int adapty_weekly_premium = 0x7f140099;
        public static int adapty_without_ads_lifetime = 0x7f14009a;
        public static int adapty_write_here = 0x7f14009b;
        public static int adapty_yearly_premium = 0x7f14009c;
        public static int adapty_yes = 0x7f14009d;
        public static int adapty_you_are_not_a_premium_user = 0x7f14009e;
        public static int adapty_you_are_subscriber_of_app = 0x7f14009f;
        public static int adapty_you_can_use_premium_features = 0x7f1400a0;
        public static int adapty_your_opinion_matters_to_us = 0x7f1400a1;

        private string() {}
    }
}
