package com.syneno.selfiecamera.photographyapp23.popuprate;

/**
 * Colour ids held as non-final static ints, read at runtime rather than inlined.
 */
public final class R$color {

    public static int mym_popup_rate_dialog_submit_bg_color_1 = 2131100616;
    public static int mym_popup_rate_dialog_submit_bg_color_2 = 2131100617;

    private R$color() {
    }
}
