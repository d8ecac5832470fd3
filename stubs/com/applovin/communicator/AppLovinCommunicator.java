// Stand-in for the AppLovin communicator (com.applovin.communicator), not served here: subscribing
// is accepted and no message is ever published.
package com.applovin.communicator;

import android.content.Context;

public final class AppLovinCommunicator {
    private static final AppLovinCommunicator INSTANCE = new AppLovinCommunicator();

    private AppLovinCommunicator() {
    }

    public static AppLovinCommunicator getInstance(Context context) {
        return INSTANCE;
    }

    public void subscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
    }
}
