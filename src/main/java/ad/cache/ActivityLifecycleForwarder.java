/*
 * Forwards Android application-wide activity lifecycle events to a single ActivityListener, so the
 * listener sees start, resume, pause, stop and destroy for every activity in the app. It is meant
 * to be registered with the Application as its lifecycle callbacks; creation and state-saving
 * events are dropped.
 */
package ad.cache;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Application.ActivityLifecycleCallbacks only exists from API level 14.
 */
@TargetApi(14)
public class ActivityLifecycleForwarder implements Application.ActivityLifecycleCallbacks {

    public interface ActivityListener {
        void onActivityStopped(Activity activity);
        void onActivityStarted(Activity activity);
        void onActivityResumed(Activity activity);
        void onActivityPaused(Activity activity);
        void onActivityDestroyed(Activity activity);
    }

    /**
     * Not null-checked anywhere, so a null listener makes each forwarded event throw
     * NullPointerException.
     */
    public ActivityListener listener;

    public ActivityLifecycleForwarder(ActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored because ActivityListener has no matching method.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        listener.onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        listener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        listener.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        listener.onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        listener.onActivityDestroyed(activity);
    }
}
