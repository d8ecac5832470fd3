// Stand-in for the PrineRel SDK's debug switch (ad.cache.DebugFlags), not in the tree: debug mode
// is on for a debuggable app build.
package ad.cache;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugFlags {
    private static boolean debug;

    /** 1 = debug, 0 = not. */
    public static int getDebugMode(Context context) {
        debug = context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        return debug ? 1 : 0;
    }

    public static boolean isDebug() { return debug; }
}
