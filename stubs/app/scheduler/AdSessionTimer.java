// Stand-in for the PrineRel SDK's session timer (app.scheduler.AdSessionTimer), not in the tree:
// the session start time and the current activity.
package app.scheduler;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class AdSessionTimer {
    private static final AdSessionTimer INSTANCE = new AdSessionTimer();
    public boolean started;
    public long startTime;
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static AdSessionTimer getInstance() { return INSTANCE; }

    public void start() {
        if (started) return;
        started = true;
        startTime = System.currentTimeMillis();
    }

    public void setCurrentActivity(Activity activity) { currentActivity = new WeakReference<>(activity); }
}
