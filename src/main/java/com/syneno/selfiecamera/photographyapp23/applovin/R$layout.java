package com.syneno.selfiecamera.photographyapp23.applovin;

/**
 * The suffixes sort as text, so _50 (0x7f0d0055) comes after _250 (0x7f0d0054). The ids do not
 * rise with the number.
 */
public final class R$layout {
    public static int custom_layout_applovin_native_145 = 0x7f0d0052;
    public static int custom_layout_applovin_native_180 = 0x7f0d0053;
    public static int custom_layout_applovin_native_250 = 0x7f0d0054;
    public static int custom_layout_applovin_native_50 = 0x7f0d0055;
    public static int custom_layout_applovin_native_75 = 0x7f0d0056;
    public static int custom_layout_applovin_native_90 = 0x7f0d0057;

    private R$layout() {}
}
