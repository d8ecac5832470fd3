package com.syneno.selfiecamera.photographyapp23.popuprate;

/**
 * String ids held as non-final static ints; the private constructor blocks instances.
 */
public final class R$string {

    public static int mym_popup_rate_feedback = 2132017991;
    public static int mym_popup_rate_submit = 2132017992;
    public static int mym_popup_rate_thanks = 2132017993;

    private R$string() {
    }
}
