package com.syneno.selfiecamera.photographyapp23.adapty;

/**
 * These run from 0x7f080090 to 0x7f080092 and do not overlap the base drawable ids.
 */
public final class R$drawable {
    public static int adapty_bg_product_item = 0x7f080090;
    public static int adapty_bg_product_item_selected = 0x7f080091;
    public static int adapty_ic_check = 0x7f080092;

    private R$drawable() {}
}
