package com.syneno.selfiecamera.photographyapp23.home_dialog;

public final class R {
    private R() {}

    /**
     * Holds color resource ids, not color values.
     */
    public static final class color {
        private color() {}

        public static int home_dialog_bg_color = 2131099856;
    }

    /**
     * Drawable resource ids. The private constructor blocks instantiation.
     */
    public static final class drawable {
        private drawable() {}

        public static int home_dialog_bg_button = 2131231165;

        public static int home_dialog_ic_close = 2131231166;

        public static int home_dialog_small_bg = 2131231167;
    }

    /**
     * View resource ids. Lookups such as findViewById take these values, which must match the ids in
     * the inflated layout.
     */
    public static final class id {
        private id() {}

        public static int bottom_layout = 2131362135;

        public static int button_textview = 2131362176;

        public static int close_layout = 2131362233;

        public static int dots_indicator = 2131362333;

        public static int imageview = 2131362585;

        public static int message_textview = 2131362916;

        public static int premium_dialog_background = 2131363111;

        public static int small_bg_imageview = 2131363296;

        public static int title_textview = 2131363470;

        public static int viewPager = 2131363574;
    }

    /**
     * Layout resource ids, passed to inflaters as ints.
     */
    public static final class layout {
        private layout() {}

        public static int dialog_home = 2131558543;

        public static int dialog_home_page = 2131558544;
    }
}
