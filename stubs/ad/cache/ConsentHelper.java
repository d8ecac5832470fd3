// Stand-in for the PrineRel SDK's app info helper (ad.cache.ConsentHelper), not in the tree: the
// app's version name, with its version code when asked.
package ad.cache;

import android.content.Context;
import android.content.pm.PackageInfo;

public class ConsentHelper {
    public static String getAppVersion(Context context, boolean withCode) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return withCode ? info.versionName + "(" + info.versionCode + ")" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
