package com.syneno.selfiecamera.photographyapp23.popuprate;

/**
 * Dimension id held as a non-final static int, so it cannot be a switch case label.
 */
public final class R$dimen {

    public static int popup_rate_button_corner_radius = 2131166098;

    private R$dimen() {
    }
}
