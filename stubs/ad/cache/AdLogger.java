// Stand-in for the PrineRel SDK's logger (ad.cache.AdLogger), not in the tree: the in-tree
// PrineRelLogger under the names the SDK code calls.
package ad.cache;

import ads.prinerel.PrineRelLogger;

public class AdLogger extends PrineRelLogger {
    public static void initialize() {
        debugEnabled = debugEnabled || DebugFlags.isDebug();
    }

    public static void log(String message) { logInfo(message); }
    public static void info(String message) { logInfo(message); }
    public static void warn(String message) { logWarning(message); }
    public static void logError(String message) { logSevere(message); }
    public static void logDebug(String message) { logFine(message); }

    public static void logException(String message, Exception e, boolean severe) {
        if (severe) logSevere(message, e); else logWarning(message, e);
    }

    public static boolean isTestSuiteEnabled() {
        PrineRel sdk = PrineRel.getInstance();
        return sdk.isConfigured() && sdk.getConfiguration().isTestMode();
    }
}
