package com.syneno.selfiecamera.photographyapp23.adapty;

/**
 * The private constructor stops other classes from creating instances.
 */
public final class R$dimen {
    public static int adapty_button_corner_radius = 0x7f070056;
    public static int adapty_viewpager_current_item_horizontal_margin = 0x7f070057;
    public static int adapty_viewpager_next_item_visible = 0x7f070058;

    private R$dimen() {}
}
