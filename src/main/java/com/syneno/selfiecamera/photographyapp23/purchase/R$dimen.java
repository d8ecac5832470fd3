package com.syneno.selfiecamera.photographyapp23.purchase;

/**
 * Dimension ids held as non-final static ints; the private constructor blocks instances.
 */
public final class R$dimen {

    public static int subs_button_corner_radius = 2131166100;
    public static int subs_viewpager_current_item_horizontal_margin = 2131166101;
    public static int subs_viewpager_next_item_visible = 2131166102;

    private R$dimen() {
    }
}
