// Stand-in for the PrineRel SDK's device info (ad.cache.DeviceInfo), not in the tree: the install's
// id, the app's install time and the seconds spent in the app this session.
package ad.cache;

import app.scheduler.AdSessionTimer;

public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() { return INSTANCE; }

    public String getDeviceId() { return AdPrefs.getInstance().getDeviceId(); }

    public long getInstallTime() {
        try {
            android.content.Context c = PrineRel.getInstance().getContext();
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).firstInstallTime;
        } catch (Exception e) {
            return 0;
        }
    }

    public long getTotalTimeInApp() {
        AdSessionTimer timer = AdSessionTimer.getInstance();
        return timer.started ? (System.currentTimeMillis() - timer.startTime) / 1000 : 0;
    }
}
