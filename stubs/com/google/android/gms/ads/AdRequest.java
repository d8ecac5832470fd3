// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served here: a request that
// carries its settings and is never sent.
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public Builder setAdString(String adString) {
            return this;
        }

        /**
         * Every setter ignores its argument, so the built request is always empty, unlike the
         * library's request, which carries its settings.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
