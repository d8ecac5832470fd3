package com.syneno.selfiecamera.photographyapp23.applovin;

public final class R {
    private R() {}

    /**
     * These share the 0x7f0a prefix with the adapty and base id classes, without overlap.
     */
    public static final class id {
        public static int ad_app_icon = 0x7f0a006a;
        public static int ad_attribution = 0x7f0a006b;
        public static int ad_back = 0x7f0a006c;
        public static int ad_body = 0x7f0a006d;
        public static int ad_call_to_action = 0x7f0a006e;
        /**
         * The ad_* ids have gaps, for example 0x7f0a006e to 0x7f0a0076, so they are not a contiguous
         * run.
         */
        public static int ad_headline = 0x7f0a0076;
        public static int ad_image = 0x7f0a0077;
        public static int ad_options_view = 0x7f0a007a;
        public static int ad_privacy_icon = 0x7f0a007d;
        public static int consent_button = 0x7f0a01d5;
        public static int consent_checkbox = 0x7f0a01d6;
        public static int consent_dialog = 0x7f0a01d7;
        public static int consent_image = 0x7f0a01d8;
        public static int consent_image_layout = 0x7f0a01d9;
        public static int consent_text = 0x7f0a01da;
        public static int consent_text_2 = 0x7f0a01db;
        public static int consent_title = 0x7f0a01dc;

        private id() {}
    }

    /**
     * The suffixes sort as text, so _50 (0x7f0d0055) comes after _250 (0x7f0d0054). The ids do not
     * rise with the number.
     */
    public static final class layout {
        public static int custom_layout_applovin_native_145 = 0x7f0d0052;
        public static int custom_layout_applovin_native_180 = 0x7f0d0053;
        public static int custom_layout_applovin_native_250 = 0x7f0d0054;
        public static int custom_layout_applovin_native_50 = 0x7f0d0055;
        public static int custom_layout_applovin_native_75 = 0x7f0d0056;
        public static int custom_layout_applovin_native_90 = 0x7f0d0057;

        private layout() {}
    }
}
