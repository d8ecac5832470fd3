package com.syneno.selfiecamera.photographyapp23.base;

public final class R$layout {
    /**
     * Ids follow name order but jump between groups. For example, they go from 0x7f0d0020 to
     * 0x7f0d008c after activity_base_tutorial_without_native.
     */
    public static int activity_base_onboarding = 0x7f0d001c;
    public static int activity_base_others_apps = 0x7f0d001d;
    public static int activity_base_start = 0x7f0d001e;
    public static int activity_base_tutorial = 0x7f0d001f;
    public static int activity_base_tutorial_without_native = 0x7f0d0020;
    public static int dialog_base_common = 0x7f0d008c;
    public static int dialog_base_exit = 0x7f0d008d;
    public static int dialog_base_open_app = 0x7f0d008e;
    /**
     * The three fragment layouts are consecutive, 0x7f0d00a0 to 0x7f0d00a2.
     */
    public static int fragment_base_onboarding = 0x7f0d00a0;
    public static int fragment_base_tutorial = 0x7f0d00a1;
    public static int fragment_base_tutorial_without_native = 0x7f0d00a2;
    public static int item_others_apps = 0x7f0d00b5;
    public static int menu_switch = 0x7f0d0116;

    private R$layout() {}
}
