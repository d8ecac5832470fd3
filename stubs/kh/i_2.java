// Stand-in for the Firebase Remote Config client (kh.i_2 = FirebaseRemoteConfig, obfuscated names
// kept as called), not served here: a local client over the defaults the app sets; fetch and
// activate complete at once with success and fetch nothing (no network).
package kh;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class i_2 {
    private static i_2 instance;

    private final Map<String, String> defaults = new HashMap<>();

    private i_2() {
    }

    /** getInstance */
    public static synchronized i_2 j() {
        if (instance == null) instance = new i_2();
        return instance;
    }

    /** setDefaultsAsync: replaces the defaults; values are kept as strings. */
    public synchronized Task<Void> u(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (e.getValue() != null) defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** setConfigSettingsAsync */
    public Task<Void> s(n_2 settings) {
        return Tasks.forResult(null);
    }

    /** fetch(minimumFetchIntervalInSeconds) */
    public Task<Void> g(long minimumFetchIntervalSeconds) {
        return Tasks.forResult(null);
    }

    /** activate */
    public Task<Boolean> f() {
        return Tasks.forResult(true);
    }

    /** getAll */
    public synchronized Map<String, o_2> h() {
        Map<String, o_2> all = new HashMap<>();
        for (String key : defaults.keySet()) all.put(key, p(key));
        return all;
    }

    /** getValue */
    public synchronized o_2 p(String key) {
        String value = defaults.get(key);
        return value == null ? new o_2("", o_2.SOURCE_STATIC) : new o_2(value, o_2.SOURCE_DEFAULT);
    }

    /** getBoolean */
    public boolean i(String key) {
        String value = p(key).b();
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    /** getLong */
    public long m(String key) {
        String value = p(key).b();
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(value);
            } catch (NumberFormatException e2) {
                return 0L;
            }
        }
    }

    /** getString */
    public String o(String key) {
        return p(key).b();
    }

    /** getKeysByPrefix */
    public synchronized Set<String> l(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : defaults.keySet()) {
            if (prefix == null || key.startsWith(prefix)) keys.add(key);
        }
        return keys;
    }
}
