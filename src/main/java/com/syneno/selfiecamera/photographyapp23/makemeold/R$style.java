package com.syneno.selfiecamera.photographyapp23.makemeold;

public final class R$style {
    private R$style() {
    }

    /**
     * The four MakeMeOldTheme entries are consecutive. The two mym_mmo styles are separate,
     * starting at 2132083979.
     */
    public static int MakeMeOldTheme = 2132083039;
    public static int MakeMeOldTheme_AppBarOverlay = 2132083040;
    public static int MakeMeOldTheme_NoActionBar = 2132083041;
    public static int MakeMeOldTheme_PopupOverlay = 2132083042;
    public static int mym_mmoImagePickerTheme = 2132083979;
    public static int mym_mmoLibtheme = 2132083980;
}
