package com.syneno.selfiecamera.photographyapp23.base;

public final class R$drawable {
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

    private R$drawable() {}
}
