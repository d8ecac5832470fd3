package com.syneno.selfiecamera.photographyapp23;

public final class R$dimen {
    private R$dimen() {}

    /**
     * The hex form is only notation; this is an int like the decimal ids.
     */
    public static int activity_vertical_margin = 0x7f070055;
}
