package com.syneno.selfiecamera.photographyapp23;

public final class R$mipmap {
    private R$mipmap() {}

    /**
     * Launcher icon ids. ic_launcher_background here (2131755009) is a different field from the
     * R$color one of that name (2131099882).
     */
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_background = 2131755009;
    public static int ic_launcher_foreground = 2131755010;
    public static int ic_launcher_round = 2131755011;
}
