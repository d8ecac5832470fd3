package com.syneno.selfiecamera.photographyapp23.launchernotification;

/**
 * Generated drawable ids for the launcher shortcut icons. The values must match the packaged
 * resources.
 */
public final class R$drawable {
    private R$drawable() {}

    public static int ln_ic_alarm = 2131231239;

    public static int ln_ic_calendar = 2131231240;

    public static int ln_ic_call = 2131231241;

    public static int ln_ic_contacts = 2131231242;

    public static int ln_ic_gallery = 2131231243;

    public static int ln_ic_messages = 2131231244;
}
