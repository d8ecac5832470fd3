package com.syneno.selfiecamera.photographyapp23.launchernotification;

public final class R {
    private R() {}

    /**
     * Generated drawable ids for the launcher shortcut icons. The values must match the packaged
     * resources.
     */
    public static final class drawable {
        private drawable() {}

        public static int ln_ic_alarm = 2131231239;

        public static int ln_ic_calendar = 2131231240;

        public static int ln_ic_call = 2131231241;

        public static int ln_ic_contacts = 2131231242;

        public static int ln_ic_gallery = 2131231243;

        public static int ln_ic_messages = 2131231244;
    }

    /**
     * View ids for the notification layout: six slots, each with an item container, an image and a
     * title. Slot n uses itemN, imageN and titleN.
     */
    public static final class id {
        private id() {}

        public static int mym_ln_image1 = 2131362960;

        public static int mym_ln_image2 = 2131362961;

        public static int mym_ln_image3 = 2131362962;

        public static int mym_ln_image4 = 2131362963;

        public static int mym_ln_image5 = 2131362964;

        public static int mym_ln_image6 = 2131362965;

        public static int mym_ln_item1 = 2131362966;

        public static int mym_ln_item2 = 2131362967;

        public static int mym_ln_item3 = 2131362968;

        public static int mym_ln_item4 = 2131362969;

        public static int mym_ln_item5 = 2131362970;

        public static int mym_ln_item6 = 2131362971;

        public static int mym_ln_title1 = 2131362972;

        public static int mym_ln_title2 = 2131362973;

        public static int mym_ln_title3 = 2131362974;

        public static int mym_ln_title4 = 2131362975;

        public static int mym_ln_title5 = 2131362976;

        public static int mym_ln_title6 = 2131362977;
    }

    /**
     * Id of the layout inflated as the launcher notification's RemoteViews.
     */
    public static final class layout {
        private layout() {}

        public static int layout_launcher_notification = 2131558582;
    }

    /**
     * Generated title string ids for the launcher shortcut items.
     */
    public static final class string {
        private string() {}

        public static int ln_alarm = 2132017594;

        public static int ln_calendar = 2132017595;

        public static int ln_contacts = 2132017596;

        public static int ln_gallery = 2132017597;

        public static int ln_messages = 2132017598;

        public static int ln_phone = 2132017599;
    }

    /**
     * Generated id of the LNTheme_Transparent style resource.
     */
    public static final class style {
        private style() {}

        public static int LNTheme_Transparent = 2132083036;
    }
}
