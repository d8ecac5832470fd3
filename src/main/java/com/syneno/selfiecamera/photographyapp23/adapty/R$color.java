package com.syneno.selfiecamera.photographyapp23.adapty;

/**
 * These are mutable statics: any write is seen by every later read.
 */
public final class R$color {
    public static int adapty_best_price_text_color = 0x7f060030;
    public static int adapty_dashboard_loading_color = 0x7f060031;
    public static int adapty_most_popular_text_color = 0x7f060032;

    private R$color() {}
}
