package com.syneno.selfiecamera.photographyapp23.base;

/**
 * These are mutable static ints: a write anywhere changes what every later read sees.
 */
public final class R$color {
    public static int colorAccent = 0x7f060063;
    /**
     * 0x7f060064 is skipped between colorAccent and colorAction, so these ids are not a dense run.
     */
    public static int colorAction = 0x7f060065;
    public static int colorNativeBg = 0x7f060066;
    public static int colorPrimary = 0x7f060067;
    public static int colorPrimaryDark = 0x7f060068;
    public static int colorPrimaryLight = 0x7f060069;
    /**
     * The design_aw_ ids skip 0x7f06008d and 0x7f06008f.
     */
    public static int design_aw_exit_no_button_color_1 = 0x7f06008b;
    public static int design_aw_exit_no_button_color_2 = 0x7f06008c;
    public static int design_aw_exit_yes_button_color = 0x7f06008e;
    public static int design_aw_open_app_yes_button_color = 0x7f060090;
    public static int mym_pt_dark_shimmer = 0x7f0603ca;
    public static int mym_pt_light_shimmer = 0x7f0603cb;
    /**
     * tutorialColorBlack through tutorial_button_default_color are consecutive, 0x7f060413 to
     * 0x7f06041f.
     */
    public static int tutorialColorBlack = 0x7f060413;
    public static int tutorialColorBlue = 0x7f060414;
    public static int tutorialColorDarkButtonTextColor = 0x7f060415;
    public static int tutorialColorDefault = 0x7f060416;
    public static int tutorialColorGreen = 0x7f060417;
    public static int tutorialColorGrey = 0x7f060418;
    public static int tutorialColorLightButtonTextColor = 0x7f060419;
    public static int tutorialColorLightGrey = 0x7f06041a;
    public static int tutorialColorPurple = 0x7f06041b;
    public static int tutorialColorSapphire = 0x7f06041c;
    public static int tutorialColorSilver = 0x7f06041d;
    public static int tutorialColorWhite = 0x7f06041e;
    public static int tutorial_button_default_color = 0x7f06041f;

    private R$color() {}
}
