// Stand-in for the PrineRel SDK's analytics logger (analytics.EventLogger), not in the tree: the
// app's event log.
package analytics;

import ad.cache.PrineRel;

public class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() { return INSTANCE; }

    public void logEvent(String name, String value, String message) {
        app.media.EventLogger.INSTANCE.logEvent(PrineRel.getInstance().getContext(), name);
    }
}
