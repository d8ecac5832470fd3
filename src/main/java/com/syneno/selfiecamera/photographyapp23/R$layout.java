package com.syneno.selfiecamera.photographyapp23;

public final class R$layout {
    private R$layout() {}

    public static int activity_main = 2131558433;
    public static int design_activity_onboarding = 2131558493;
    public static int design_activity_start = 2131558495;
    public static int design_dialog_subscription = 2131558515;
    public static int design_layout_subscription_product = 2131558523;
    public static int dialog_home_page = 2131558544;
    public static int dialog_redirecting = 2131558547;
    /**
     * This value is copied into DataBinderMapperImpl's lookup when that class initializes. It is
     * the only layout given a binding there, and later changes to this field don't reach the
     * lookup.
     */
    public static int fragment_onboarding = 2131558564;
    public static int home_buttons = 2131558566;
    public static int layout_subs_details = 2131558583;
    public static int menu_items_1 = 2131558675;
    public static int menu_items_2 = 2131558676;
    public static int menu_items_3 = 2131558677;
    public static int menu_tutorial = 2131558679;
    public static int setting_layout = 2131558810;
}
