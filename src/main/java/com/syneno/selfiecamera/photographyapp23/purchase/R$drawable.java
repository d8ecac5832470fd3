package com.syneno.selfiecamera.photographyapp23.purchase;

/**
 * Drawable ids held as non-final static ints, so they are not constants.
 */
public final class R$drawable {

    public static int subs_bg_product_item = 2131231862;
    public static int subs_bg_product_item_selected = 2131231863;
    public static int subs_ic_check = 2131231864;

    private R$drawable() {
    }
}
