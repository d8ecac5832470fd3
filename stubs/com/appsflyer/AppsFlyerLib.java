// Stand-in for the AppsFlyer SDK (com.appsflyer), not served here: not started, so no uid.
package com.appsflyer;

import android.content.Context;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
    }

    /**
     * Always null here, whereas AppsFlyer returns the device's AppsFlyer id.
     */
    public String getAppsFlyerUID(Context context) {
        return null;
    }

    public String getSdkVersion() {
        return "stand-in";
    }
}
