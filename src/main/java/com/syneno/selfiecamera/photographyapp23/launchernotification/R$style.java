package com.syneno.selfiecamera.photographyapp23.launchernotification;

/**
 * Generated id of the LNTheme_Transparent style resource.
 */
public final class R$style {
    private R$style() {}

    public static int LNTheme_Transparent = 2132083036;
}
