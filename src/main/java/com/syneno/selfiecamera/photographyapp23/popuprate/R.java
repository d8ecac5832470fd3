package com.syneno.selfiecamera.photographyapp23.popuprate;

public final class R {
    private R() {}

    /**
     * Non-final static ints, so they are not constants and cannot label switch cases.
     */
    public static final class anim {
        public static int mym_pop_rate_zoom_in = 2130772016;
        public static int mym_pop_rate_zoom_out = 2130772017;

        private anim() {}
    }

    /**
     * Colour ids held as non-final static ints, read at runtime rather than inlined.
     */
    public static final class color {
        public static int mym_popup_rate_dialog_submit_bg_color_1 = 2131100616;
        public static int mym_popup_rate_dialog_submit_bg_color_2 = 2131100617;

        private color() {}
    }

    /**
     * Dimension id held as a non-final static int, so it cannot be a switch case label.
     */
    public static final class dimen {
        public static int popup_rate_button_corner_radius = 2131166098;

        private dimen() {}
    }

    public static final class drawable {
        /**
         * The numbered emoji drawables are separate fields with nothing indexing them; picking one by
         * number needs its own mapping.
         */
        public static int design_rate_emoji_1 = 2131231068;
        public static int design_rate_emoji_2 = 2131231069;
        public static int design_rate_emoji_3 = 2131231070;
        public static int design_rate_emoji_4 = 2131231071;
        public static int design_rate_emoji_5 = 2131231072;
        public static int design_rate_emoji_6 = 2131231073;

        private drawable() {}
    }

    /**
     * View ids for this package. Read them through the field rather than copying the number, since the
     * values can differ between builds.
     */
    public static final class id {
        public static int emoji_background = 2131362359;
        public static int rate_close = 2131363154;
        public static int rate_dialog = 2131363155;
        public static int rate_img = 2131363156;
        public static int rate_no = 2131363158;
        public static int rate_stars = 2131363159;
        public static int rate_title = 2131363160;
        public static int rate_yes = 2131363162;
        public static int secondary_background = 2131363255;

        private id() {}
    }

    /**
     * Layout ids held as non-final static ints, so they are not compile-time constants.
     */
    public static final class layout {
        public static int dialog_popup_rate = 2131558545;
        public static int dialog_popup_rate_to_store = 2131558546;

        private layout() {}
    }

    /**
     * String ids held as non-final static ints; the private constructor blocks instances.
     */
    public static final class string {
        public static int mym_popup_rate_feedback = 2132017991;
        public static int mym_popup_rate_submit = 2132017992;
        public static int mym_popup_rate_thanks = 2132017993;

        private string() {}
    }
}
