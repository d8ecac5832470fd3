/*
 * Builds a parameter map on the first getParams call and reuses it afterwards.
 */
package app.analytics;

import java.util.HashMap;
import java.util.Map;

public abstract class LazyMapBase {

    public HashMap<String, Object> params = null;

    public abstract void fillParams(HashMap<String, Object> params);

    public void onInitParams(Map<String, Object> params) {
    }

    public final Map<String, Object> getParams() {
        // The subclass fills the map first, then onInitParams may adjust it; both run once.
        if (params == null) {
            params = new HashMap<>();
            fillParams(params);
            onInitParams(params);
        }
        return params;
    }

}
