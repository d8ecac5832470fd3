package prinerel.sdk;

public final class R {
    private R() {}

    public static final class id {
        public static int ad_app_icon = 0x7f0a006a;
        public static int ad_attribution = 0x7f0a006b;
        public static int ad_body = 0x7f0a006d;
        public static int ad_call_to_action = 0x7f0a006e;
        public static int ad_headline = 0x7f0a0076;
        public static int ad_image = 0x7f0a0077;
        public static int ad_privacy_icon = 0x7f0a007d;

        private id() {}
    }

    public static final class layout {
        public static int prinerel_native_full = 0x7f0d0600;

        private layout() {}
    }
}
