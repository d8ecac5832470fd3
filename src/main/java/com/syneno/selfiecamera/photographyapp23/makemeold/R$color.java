package com.syneno.selfiecamera.photographyapp23.makemeold;

/**
 * Holds color resource ids as static ints. The private constructor prevents creating instances of
 * this holder.
 */
public final class R$color {
    private R$color() {
    }

    public static int mym_mmo_black = 2131100608;
    public static int mym_mmo_buttonTextColor = 2131100609;
    public static int mym_mmo_headerTextColor = 2131100610;
    public static int mym_mmo_statusBarColor = 2131100611;
    public static int mym_mmo_toolbarColor = 2131100612;
    public static int mym_mmo_white = 2131100613;
}
