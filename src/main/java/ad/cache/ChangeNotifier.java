/*
 * Process-wide Observable that pushes arbitrary values to all registered observers.
 */
package ad.cache;

import java.util.Observable;

public class ChangeNotifier extends Observable {

    public static ChangeNotifier instance = new ChangeNotifier();

    public static ChangeNotifier getInstance() {
        return instance;
    }

    public void notifyChange(Object... data) {
        synchronized (this) {
            // Without setChanged, notifyObservers would skip every observer.
            setChanged();
            notifyObservers(data);
        }
    }

    /**
     * Observers receive Object[]{id, flag} with both values boxed.
     */
    public void publish(int id, boolean flag) {
        notifyChange(id, flag);
    }
}
