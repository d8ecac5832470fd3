// Stand-in for Google UMP (com.google.android.ump), not served here: the debug settings hold the
// debug geography that the consent request answers by.
package com.google.android.ump;

import android.content.Context;

public final class ConsentDebugSettings {
    /**
     * Only the EEA geography exists here; the library also offers disabled and non-EEA
     * geographies.
     */
    public enum DebugGeography { DEBUG_GEOGRAPHY_EEA }

    final DebugGeography geography;

    private ConsentDebugSettings(DebugGeography geography) {
        this.geography = geography;
    }

    public static final class Builder {
        private DebugGeography geography;

        public Builder(Context context) {
        }

        public Builder setDebugGeography(DebugGeography geography) {
            this.geography = geography;
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings(geography);
        }
    }
}
