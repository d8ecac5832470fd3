/*
 * Shared holder of a worker pool, a concurrent timestamp map and run-state flags. Its consent
 * check always returns false.
 */
package ads.prinerel;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PrineRelCore {

    public static final PrineRelCore INSTANCE = new PrineRelCore();
    /**
     * Tasks fill 10 core threads first, then the queue of 20, then extra threads up to 50. So 70
     * tasks can be held at once and the 71st is rejected by the default policy. Extra threads end
     * after 10 idle seconds.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            10, 50, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue(20));
    public final ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<>();
    public long lastEventTime = -9999L;
    public final boolean hasLoaded = false;
    public boolean isRunning = false;
    public boolean isPaused = false;

    public PrineRelCore() {}

    public static PrineRelCore getInstance() {
        return INSTANCE;
    }

    public boolean needsConsent() {
        return false;
    }

    public String getPrivacyPolicyUrl() {
        return "https://resources.prinerel.com/privacy-policy/";
    }
}
