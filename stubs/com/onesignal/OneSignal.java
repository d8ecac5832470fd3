// Stand-in for OneSignal 4.x (com.onesignal), served but its firebase-messaging dependency is not:
// keeps the app id, registers nothing and reports no user id. Obfuscated names kept as called.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public enum LOG_LEVEL { NONE, VERBOSE }

    private static String appId;

    private OneSignal() {
    }

    /**
     * Both log levels are ignored here.
     */
    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    /** initWithContext */
    public static void J0(Context context) {
    }

    /** setAppId */
    public static void z1(String id) {
        appId = id;
    }

    /** getDeviceState */
    public static OSDeviceState U() {
        return new OSDeviceState();
    }
}
