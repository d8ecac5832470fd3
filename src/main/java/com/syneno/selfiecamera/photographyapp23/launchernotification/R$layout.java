package com.syneno.selfiecamera.photographyapp23.launchernotification;

/**
 * Id of the layout inflated as the launcher notification's RemoteViews.
 */
public final class R$layout {
    private R$layout() {}

    public static int layout_launcher_notification = 2131558582;
}
