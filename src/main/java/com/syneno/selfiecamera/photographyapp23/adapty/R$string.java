package com.syneno.selfiecamera.photographyapp23.adapty;

/**
 * The ids form one dense run: 70 values from 0x7f14005c to 0x7f1400a1, in name order. Digits sort
 * before letters, so 2monthly, 3monthly and 6monthly come first. For the values as written, each
 * id is 0x7f14005c plus its zero-based position. For example, adapty_yes is entry 65, so
 * 0x7f14005c + 65 = 0x7f14009d.
 */
public final class R$string {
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

    private R$string() {}
}
