// Stand-in for Firebase Analytics (com.google.firebase.analytics), not served here: events go to
// logcat only.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        // Events only reach logcat here; the library uploads them.
        Log.d("FirebaseAnalytics", "event " + name + " " + params);
    }
}
