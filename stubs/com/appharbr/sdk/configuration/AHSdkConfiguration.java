// Stand-in for AppHarbr (com.appharbr.sdk), not served here: the SDK configuration, not used.
package com.appharbr.sdk.configuration;

public final class AHSdkConfiguration {
    private AHSdkConfiguration() {
    }

    public static final class Builder {
        public Builder(String apiKey) {
        }

        public Builder withInterstitialAdTimeLimit(int seconds) {
            return this;
        }

        public Builder withMuteAd(boolean mute) {
            return this;
        }

        public AHSdkConfiguration build() {
            return new AHSdkConfiguration();
        }
    }
}
