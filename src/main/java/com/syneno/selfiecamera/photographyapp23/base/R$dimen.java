package com.syneno.selfiecamera.photographyapp23.base;

/**
 * These are non-final ints, so they cannot appear as switch case labels.
 */
public final class R$dimen {
    public static int native_button_corner_radius = 0x7f070381;
    public static int tutorial_button_corner_radius = 0x7f0703a0;

    private R$dimen() {}
}
