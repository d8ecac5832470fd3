// Stand-in for FirebaseApp (com.google.firebase), not served here: nothing to set up.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private FirebaseApp() {
    }

    /**
     * Returns nothing and sets nothing up, unlike the library, which returns the app it creates.
     */
    public static void initializeApp(Context context) {
    }
}
