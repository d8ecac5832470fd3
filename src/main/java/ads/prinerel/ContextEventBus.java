/*
 * Shared Observable that hands each observer an EventData holding a Context, a long value and an
 * event name.
 */
package ads.prinerel;

import android.content.Context;

import java.util.Observable;

public class ContextEventBus extends Observable {
    public static final ContextEventBus instance = new ContextEventBus();

    public static ContextEventBus getInstance() {
        return instance;
    }

    public void notifyEvent(Context context, long duration, String event) {
        synchronized (this) {
            // Without setChanged first, Observable would skip every observer.
            setChanged();
            // The long argument ends up in EventData.timestamp.
            notifyObservers(new EventData(context, duration, event));
        }
    }

    public static class EventData {

        public Context context;
        public long timestamp;
        public String eventName;

        public EventData(Context context, long timestamp, String eventName) {
            this.context = context;
            this.timestamp = timestamp;
            this.eventName = eventName;
        }
    }
}
