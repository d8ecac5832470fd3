// Stand-in name of the PrineRel SDK's logger (ad.cache.Logger2), not in the tree: AdLogger.
package ad.cache;

public class Logger2 extends AdLogger {
    public static void debug(String message) { logDebug(message); }
    public static void warning(String message) { warn(message); }
    public static void error(String message) { logError(message); }
}
