package com.syneno.selfiecamera.photographyapp23.adapty;

/**
 * Layout ids run from 0x7f0d0023 to 0x7f0d0028, and none collide with the base or applovin
 * layouts.
 */
public final class R$layout {
    public static int adapty_dialog_custom = 0x7f0d0023;
    public static int adapty_dialog_dashboard = 0x7f0d0024;
    public static int adapty_dialog_premium = 0x7f0d0025;
    public static int adapty_layout_comment_page = 0x7f0d0026;
    public static int adapty_layout_list_product = 0x7f0d0027;
    public static int adapty_layout_text_feature = 0x7f0d0028;

    private R$layout() {}
}
