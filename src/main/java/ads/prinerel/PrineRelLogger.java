/*
 * Routes java.util.logging records from one named logger to android.util.Log through a custom
 * handler. The static block stops records going to parent handlers, lets the logger pass every
 * level and attaches the handler. The handler then decides which records are printed and at what
 * priority. The public log methods each pass a message and an optional Throwable at one fixed
 * level.
 */
package ads.prinerel;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class PrineRelLogger {

    public static final Logger LOGGER= Logger.getLogger("com.prinerel.fairads");
    public static final AndroidLogHandler logHandler = new AndroidLogHandler();
    public static boolean debugEnabled = false;
    static {
        // Without this, records would also reach the root logger's handlers and could be printed
        // twice.
        LOGGER.setUseParentHandlers(false);
        // All filtering happens in AndroidLogHandler, not in the logger.
        LOGGER.setLevel(Level.ALL);
        logHandler.setLevel(Level.FINE);
        LogManager.getLogManager().addLogger(LOGGER);
        attachHandler(LOGGER, logHandler);
    }

    public static void logSevere(String str) {
        logSevere(str, (Throwable) null);
    }

    public static void logSevere(String str, Throwable th) {
        LOGGER.log(Level.SEVERE, str, th);
    }

    public static void logInfo(String str) {
        logInfo(str, (Throwable) null);
    }

    public static void logInfo(String str, Throwable th) {
        LOGGER.log(Level.INFO, str, th);
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logFine(String str) {
        logFine(str, (Throwable) null);
    }

    public static void logFine(String str, Throwable th) {
        LOGGER.log(Level.FINE, str, th);
    }

    public static void logWarning(String str) {
        logWarning(str, (Throwable) null);
    }

    public static void logWarning(String str, Throwable th) {
        LOGGER.log(Level.WARNING, str, th);
    }

    public static final class AndroidLogHandler extends Handler {

        /**
         * Maps each standard Level to the priority value passed to Log.println; levels missing
         * from the map use 2.
         */
        public static final Map<Level, Integer> levelPriority = new HashMap(7);

        static {
            levelPriority.put(Level.FINEST, 4);
            levelPriority.put(Level.FINER, 6);
            levelPriority.put(Level.FINE, 2);
            levelPriority.put(Level.CONFIG, 3);
            levelPriority.put(Level.INFO, 4);
            levelPriority.put(Level.WARNING, 5);
            levelPriority.put(Level.SEVERE, 6);
        }

        public void close() {
        }

        public void flush() {
        }

        /**
         * FINEST and FINER records always pass. Any other record passes only when debugEnabled is
         * true, its level is at least FINE and the handler's filter accepts it. For example, with
         * debug off a SEVERE record is dropped but a FINER one is printed.
         */
        public boolean isLoggable(LogRecord logRecord) {
            return logRecord.getLevel() == Level.FINEST || logRecord.getLevel() == Level.FINER
                    ? true : isDebugEnabled() && super.isLoggable(logRecord);
        }

        public void publish(LogRecord logRecord) {
            int i;
            if (isLoggable(logRecord)) {
                if (levelPriority.containsKey(logRecord.getLevel())) {
                    i = (levelPriority.get(logRecord.getLevel())).intValue();
                } else {
                    i = 2;
                }
                // Uses the raw message text, so record parameters are not filled in. When a
                // Throwable is attached, its stack trace follows the newline.
                String message = logRecord.getMessage() + "\n";
                Throwable thrown = logRecord.getThrown();
                if (thrown != null) {
                    message = message + Log.getStackTraceString(thrown);
                }
                // Every record goes out under the same tag.
                Log.println(i, "AFALOG", message);
            }
        }
    }

    public static void attachHandler(Logger logger, Handler handler) {
        for (Handler handler2 : logger.getHandlers()) {
            // Comparing with equals means that attaching the same handler twice adds it only once.
            if (handler2.equals(handler)) {
                return;
            }
        }
        logger.addHandler(handler);
    }
}
