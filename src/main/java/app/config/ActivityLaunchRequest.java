/*
 * Bundles a Context, an Intent and an action string into one mutable holder; the fields are public
 * and each getter returns its field directly, so callers can read either way.
 */
package app.config;

import android.content.Context;
import android.content.Intent;

public class ActivityLaunchRequest {
    public Context context;
    public Intent intent;
    public String action;

    public ActivityLaunchRequest(Context context, Intent intent, String action) {
        this.context = context;
        this.intent = intent;
        this.action = action;
    }

    public Context getContext() {
        return context;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getAction() {
        return action;
    }
}
