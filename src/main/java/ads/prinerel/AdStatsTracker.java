/*
 * Keeps per-zone ad event state in memory. On first use it loads zone entries from the JSON stored
 * in PrineRelPrefs, and recordEvent then updates one zone's AdEventState. Each flag is recorded
 * once, with the time it first became true, and the quartile value only grows. Every recorded
 * change also updates lastChangeTime. Loading and recording both lock statsByZone, so they never
 * interleave with each other.
 */
package ads.prinerel;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AdStatsTracker {
    public static final Object lock = new Object();
    public static AdStatsTracker instance;
    public long impressionCount = 0;
    /**
     * Time in milliseconds of the latest change recorded for any zone.
     */
    public long lastChangeTime = 0;
    public long reserved = 0;
    public boolean loaded = false;
    public int requestCount = 0;
    public int failureCount = 0;
    /**
     * Maps zone id to its state. Entries are changed in place while the statsByZone lock is held.
     */
    public final ConcurrentHashMap<String, AdEventState> statsByZone = new ConcurrentHashMap<>();

    /**
     * Progress of one zone: boolean flags, the time each flag first became true, and the highest
     * quartile seen.
     */
    public static class AdEventState {
        public boolean impressed;
        public boolean clicked;
        public boolean completed;
        public boolean dismissed;
        public boolean ftsSent;
        public int quartile;
        public long impressionTime;
        public long clickTime;
        public long completeTime;
        public long dismissTime;
        public long ftsTime;
        public long sentTime;
        public long changedTime;

        /**
         * Copies fields from a stored zone object, using false or 0 for missing keys; the
         * impression time comes from the "time" key. A null argument leaves every field as it was.
         */
        public void readFrom(JSONObject stats) {
            if (stats != null) {
                impressed = stats.optBoolean("impression", false);
                impressionTime = stats.optLong("time", 0L);
                clicked = stats.optBoolean("click", false);
                clickTime = stats.optLong("click_time", 0L);
                completed = stats.optBoolean("complete", false);
                completeTime = stats.optLong("complete_time", 0L);
                dismissed = stats.optBoolean("dismiss", false);
                dismissTime = stats.optLong("dismiss_time", 0L);
                ftsSent = stats.optBoolean("fts", false);
                ftsTime = stats.optLong("fts_time", 0L);
                quartile = stats.optInt("quartile", 0);
                sentTime = stats.optLong("sent", 0L);
                changedTime = stats.optLong("changed", 0L);
            }
        }
    }

    public static AdStatsTracker getInstance() {
        // The check is repeated inside the lock, so a thread that waited there reuses the instance
        // the first thread created.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdStatsTracker();
                }
            }
        }
        return instance;
    }

    public final void loadFromPrefs() {
        // Once loaded is set, later calls return without reading preferences.
        if (loaded) return;
        synchronized (statsByZone) {
            try {
                // With a null context, this only finds an PrineRelPrefs created earlier. If none
                // exists, the call fails and the exception is caught below.
                JSONObject allData = PrineRelPrefs.getInstanceOrNull(null).getAdNetworkData();
                for (Iterator<String> it = allData.keys(); it.hasNext(); ) {
                    String key = it.next();
                    // Each top-level key is a zone id and its value must be a JSON object. Any
                    // other value throws, which ends the loop but keeps the zones already read.
                    JSONObject zoneData = allData.getJSONObject(key);
                    AdEventState state = new AdEventState();
                    state.readFrom(zoneData);
                    statsByZone.put(key, state);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even after a failure, so a failed load is never retried and the tracker keeps
            // whatever it read.
            loaded = true;
        }
    }

    public void recordEvent(int eventTypeCode, String zoneId, int quartileValue) {
        try {
            // Loading first stops an event from replacing a saved zone with a fresh state.
            loadFromPrefs();
            synchronized (statsByZone) {
                // A zone seen for the first time gets a new state with all flags false and
                // quartile 0. A null zoneId makes ConcurrentHashMap throw, and the outer catch
                // prints the exception.
                AdEventState state = statsByZone.containsKey(zoneId)
                        ? statsByZone.get(zoneId)
                        : new AdEventState();
                long now = System.currentTimeMillis();
                // Code 1 sets impressed, 2 sets clicked, 3 sets completed, 4 sets quartile, 5 sets
                // dismissed and 6 sets ftsSent. Any other code changes nothing, but the state is
                // still stored.
                switch (eventTypeCode) {
                    case 1:
                        if (!state.impressed) {
                            state.impressed = true;
                            state.changedTime = now;
                            lastChangeTime = now;
                            state.impressionTime = now;
                            break;
                        }
                        break;
                    case 2:
                        if (!state.clicked) {
                            state.changedTime = now;
                            lastChangeTime = now;
                            state.clickTime = now;
                            state.clicked = true;
                        }
                        break;
                    case 3:
                        if (!state.completed) {
                            state.changedTime = now;
                            lastChangeTime = now;
                            state.completeTime = now;
                            state.completed = true;
                        }
                        break;
                    case 4:
                        // Only a larger value is kept. With 2 stored, a report of 1 is ignored,
                        // while a report of 3 stores 3 and updates both change times.
                        if (quartileValue > state.quartile) {
                            state.quartile = quartileValue;
                            state.changedTime = now;
                            lastChangeTime = now;
                        }
                        break;
                    case 5:
                        if (!state.dismissed) {
                            state.changedTime = now;
                            lastChangeTime = now;
                            state.dismissTime = now;
                            state.dismissed = true;
                        }
                        break;
                    case 6:
                        if (!state.ftsSent) {
                            state.ftsSent = true;
                            state.changedTime = now;
                            lastChangeTime = now;
                            state.ftsTime = now;
                        }
                        break;
                }
                // Putting the state again adds a newly created one to the map; an existing state
                // is simply stored over itself.
                statsByZone.put(zoneId, state);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
