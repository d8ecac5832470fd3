package com.syneno.selfiecamera.photographyapp23.popuprate;

public final class R$drawable {

    /**
     * The numbered emoji drawables are separate fields with nothing indexing them; picking one by
     * number needs its own mapping.
     */
    public static int design_rate_emoji_1 = 2131231068;
    public static int design_rate_emoji_2 = 2131231069;
    public static int design_rate_emoji_3 = 2131231070;
    public static int design_rate_emoji_4 = 2131231071;
    public static int design_rate_emoji_5 = 2131231072;
    public static int design_rate_emoji_6 = 2131231073;

    private R$drawable() {
    }
}
