// Stand-in for the AppLovin SDK (com.applovin.sdk): the configuration handed to the init listener.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    AppLovinSdkConfiguration() {
    }
}
