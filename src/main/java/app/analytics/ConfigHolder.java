/*
 * Lazily creates one shared holder around a LazyMapBase built by reflection, using double-checked
 * locking on the class.
 */
package app.analytics;

import java.lang.reflect.Constructor;

public class ConfigHolder {

    public static ConfigHolder instance = null;

    public final LazyMapBase config;

    public ConfigHolder(LazyMapBase config) {
        this.config = config;
    }

    /**
     * Reads the holder set by getInstance, so getInstance must have succeeded first.
     */
    public static LazyMapBase getConfig() {
        return instance.config;
    }

    /**
     * Only the first successful call uses its class argument; later calls return that holder
     * whatever class they pass. If construction throws, the error is printed, null is returned and
     * the next call tries again.
     */
    public static ConfigHolder getInstance(Class<? extends LazyMapBase> config) {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    try {
                        Constructor<? extends LazyMapBase> constructor = config.getDeclaredConstructor();
                        // Allows a non-public no-argument constructor.
                        constructor.setAccessible(true);
                        LazyMapBase params = constructor.newInstance();
                        instance = new ConfigHolder(params);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }
}
