package com.syneno.selfiecamera.photographyapp23.purchase;

/**
 * Array id held as a non-final static int, so it cannot label a switch case.
 */
public final class R$array {

    public static int subs_feature_menu_colors = 2130903043;

    private R$array() {
    }
}
