// Stand-in for the Unity SCAR adapter's signal collection (signals.*), not served here: the
// collected queries by ad unit, and the last error.
package signals;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SignalsResult {
    public final Map<String, String> queries = new ConcurrentHashMap<>();
    public String error;
}
