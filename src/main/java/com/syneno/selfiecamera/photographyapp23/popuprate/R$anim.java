package com.syneno.selfiecamera.photographyapp23.popuprate;

/**
 * Non-final static ints, so they are not constants and cannot label switch cases.
 */
public final class R$anim {

    public static int mym_pop_rate_zoom_in = 2130772016;
    public static int mym_pop_rate_zoom_out = 2130772017;

    private R$anim() {
    }
}
