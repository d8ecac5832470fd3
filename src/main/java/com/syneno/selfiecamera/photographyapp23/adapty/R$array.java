package com.syneno.selfiecamera.photographyapp23.adapty;

/**
 * These ids are static but not final, so they cannot be used as switch case labels.
 */
public final class R$array {
    public static int adapty_feature_menu_colors = 0x7f030000;

    private R$array() {}
}
