package com.syneno.selfiecamera.photographyapp23.popuprate;

/**
 * View ids for this package. Read them through the field rather than copying the number, since the
 * values can differ between builds.
 */
public final class R$id {

    public static int emoji_background = 2131362359;
    public static int rate_close = 2131363154;
    public static int rate_dialog = 2131363155;
    public static int rate_img = 2131363156;
    public static int rate_no = 2131363158;
    public static int rate_stars = 2131363159;
    public static int rate_title = 2131363160;
    public static int rate_yes = 2131363162;
    public static int secondary_background = 2131363255;

    private R$id() {
    }
}
