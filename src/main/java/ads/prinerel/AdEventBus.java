/*
 * Broadcasts ad events through one shared java.util.Observable. Each observer receives an Object
 * array holding the boxed time, the name and the params.
 */
package ads.prinerel;

import java.util.Observable;

public class AdEventBus extends Observable {
    public static AdEventBus instance = new AdEventBus();

    public static AdEventBus getInstance() {
        return instance;
    }

    public void notifyEvent(long eventTime, String eventName, String params) {
        synchronized (this) {
            // Observable notifies only after setChanged, so that call must come first. The lock
            // keeps each pair together.
            setChanged();
            notifyObservers(new Object[]{eventTime, eventName, params});
        }
    }
}
