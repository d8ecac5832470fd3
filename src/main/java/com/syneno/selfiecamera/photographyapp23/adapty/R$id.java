package com.syneno.selfiecamera.photographyapp23.adapty;

/**
 * These share the 0x7f0a prefix with the applovin and base id classes, and no value repeats across
 * the three. The ids are not final, so each read happens at run time and is not inlined at compile
 * time.
 */
public final class R$id {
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

    private R$id() {}
}
