package com.syneno.selfiecamera.photographyapp23.base;

/**
 * These are not final, so they are read at run time and not inlined at compile time.
 */
public final class R$style {
    public static int BaseStartActivityTheme = 0x7f15012d;
    public static int full_screen_dialog = 0x7f1504f2;

    private R$style() {}
}
