package com.gun0912.tedpermission;

public final class R {
    private R() {}

    public static final class string {
        public static int tedpermission_close = 0x7f140f00;
        public static int tedpermission_confirm = 0x7f140f01;

        private string() {}
    }
}
