package com.syneno.selfiecamera.photographyapp23.purchase;

/**
 * View ids for this package, held as non-final static ints. Because they are not compile-time
 * constants, code that dispatches on them must use if-chains, not switch.
 */
public final class R$id {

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

    private R$id() {
    }
}
