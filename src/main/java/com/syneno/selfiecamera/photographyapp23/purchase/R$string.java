package com.syneno.selfiecamera.photographyapp23.purchase;

/**
 * String ids for this package, held as non-final static ints. They are read at runtime and cannot
 * serve as switch case labels.
 */
public final class R$string {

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

    private R$string() {
    }
}
