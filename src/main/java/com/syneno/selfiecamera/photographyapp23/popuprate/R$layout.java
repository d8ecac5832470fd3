package com.syneno.selfiecamera.photographyapp23.popuprate;

/**
 * Layout ids held as non-final static ints, so they are not compile-time constants.
 */
public final class R$layout {

    public static int dialog_popup_rate = 2131558545;
    public static int dialog_popup_rate_to_store = 2131558546;

    private R$layout() {
    }
}
