package com.syneno.selfiecamera.photographyapp23.launchernotification;

/**
 * Generated title string ids for the launcher shortcut items.
 */
public final class R$string {
    private R$string() {}

    public static int ln_alarm = 2132017594;

    public static int ln_calendar = 2132017595;

    public static int ln_contacts = 2132017596;

    public static int ln_gallery = 2132017597;

    public static int ln_messages = 2132017598;

    public static int ln_phone = 2132017599;
}
