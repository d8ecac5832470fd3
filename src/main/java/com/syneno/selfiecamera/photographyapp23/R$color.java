package com.syneno.selfiecamera.photographyapp23;

/**
 * Holds color resource ids. The values must match the app's packaged resource table, so edit them
 * only together with the resources.
 */
public final class R$color {
    private R$color() {}

    /**
     * These fields are static but not final. They are read at each use rather than inlined, and
     * they can't be switch case labels.
     */
    public static int colorAccent = 2131099747;
    public static int colorAccentDark = 2131099748;
    public static int colorPrimary = 2131099751;
    public static int colorPrimaryDark = 2131099752;
    public static int colorText = 2131099754;
    public static int color_rate_bg_gradient_1 = 2131099757;
    public static int color_rate_bg_gradient_2 = 2131099758;
    public static int color_tut_next_button = 2131099759;
    public static int dark_grey_more = 2131099772;
    public static int ic_launcher_background = 2131099882;
    public static int onboarding_bg_color_1_1 = 2131100624;
    public static int onboarding_bg_color_1_2 = 2131100625;
    public static int onboarding_bg_color_2_1 = 2131100626;
    public static int onboarding_bg_color_2_2 = 2131100627;
    public static int onboarding_bg_color_3_1 = 2131100628;
    public static int onboarding_bg_color_3_2 = 2131100629;
    public static int onboarding_button_text_color_1 = 2131100630;
    public static int onboarding_button_text_color_2 = 2131100631;
    public static int onboarding_button_text_color_3 = 2131100632;
    public static int settings_bg = 2131100665;
}
