/*
 * Shared state for an ad network adapter: the enabled, weight and timeout settings from the
 * constructor, status flags, a pending event list, an enabled network set, a lock object and a
 * zone-keyed map of AdapterWrapper entries. Lifecycle callbacks are empty, and the name, version
 * and error getters return fixed defaults until a subclass overrides them.
 */
package ads;

import android.app.Activity;

import ads.callback.AdapterWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PrineRelAdapterBase {
    public boolean enabled;
    public int weight;
    public int timeout;
    public boolean isInitialized = false;
    public boolean isShowing;
    public boolean isPaused;
    public boolean isLoading;
    public final ArrayList<Object> pendingEvents = new ArrayList<>();
    public Set<String> enabledNetworks = new HashSet<>();
    public final Object lock = new Object();

    public final ConcurrentHashMap<String, AdapterWrapper> adapterMap = new ConcurrentHashMap<String, AdapterWrapper>();

    public PrineRelAdapterBase(boolean enabled, int weight, int timeout) {
        this.enabled = enabled;
        this.weight = weight;
        this.timeout = timeout;
    }

    /**
     * Synchronizes on adapterMap itself rather than on lock. A missing zone is a no-op, and a null
     * zone throws because ConcurrentHashMap rejects null keys.
     */
    public void removeAdapter(String zone) {
        synchronized (adapterMap) {
            adapterMap.remove(zone);
        }
    }

    public void onRequestPermissionsResult(Activity activity, String[] permissions) {}

    public void onResume(Activity activity) {}

    public void onPause(Activity activity) {}

    public void onStart(Activity activity) {}

    public void onStop(Activity activity) {}

    public void onDestroy(Activity activity) {}

    public String getName() {
        return "";
    }

    public String getVersion() {
        return "";
    }

    public String getSdkVersion() {
        return "";
    }

    public String getErrorMessage() {
        return "not implemented";
    }

}
