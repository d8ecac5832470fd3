/*
 * Decides whether an ad item, a tag or a zone may be shown by checking time-windowed counters, and
 * advances those counters when impressions or displays are recorded. Counters live in capStates
 * under composite string keys (item.q*item.n, NFFC*, NFFC2*, TAG*tag, ZONE*zoneId). Each entry is
 * created lazily by a check method and filled from AdPrefs, so a check must run for a key before
 * recordImpression or recordDisplay can find it. The checks copy the current limits onto the
 * counter object, and the record methods pick which windows to advance by whether those limits are
 * positive. checkRateLimit keeps its own per-zone count in countStates.
 */
package ad.cache;

import prinerel.sdk.model.PrineRelBannerResponseItem;

import app.config.AdEventCounters;
import app.config.BasePlacementConfig;
import app.config.CountWithTimestamp;
import app.config.TimedFlag;

import java.util.concurrent.ConcurrentHashMap;

public class CappingManager {

    /**
     * One AdEventCounters object per key can hold several kinds of limit at once, because the
     * hourly, daily and interval checks for a key share the same object.
     */
    public ConcurrentHashMap<String, AdEventCounters> capStates = new ConcurrentHashMap();
    /**
     * Rate-limit counters keyed by zoneId; only checkRateLimit reads or writes them.
     */
    public ConcurrentHashMap<String, CountWithTimestamp> countStates = new ConcurrentHashMap();

    public static CappingManager instance;
    public static final Object lock = new Object();

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops two threads
     * that both saw null from each creating a manager.
     */
    public static CappingManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new CappingManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs up to three independent groups of checks and returns false if any of them blocks; later
     * checks still run and log after an earlier one has blocked, because canShow is only ever
     * switched to false.
     */
    public boolean canShow(PrineRelBannerResponseItem item) {

        boolean canShow = true;

        if (item.d > 0 ||
                item.c_4 > 0 ||
                item.e > 0
        ) {
            // The same key must later be passed to recordImpression or recordDisplay for this
            // item's counts and timestamps to advance.
            String capKey = item.q + "*" + item.n;
            AdEventCounters ekstra = null;
            if (capStates.containsKey(capKey)) {
                ekstra = capStates.get(capKey);
            } else {
                ekstra = new AdEventCounters();
                capStates.put(capKey, ekstra);
                // Persisted counts are restored into the new object, so caps carry over across
                // process restarts.
                AdPrefs.getInstance().restoreCapState(capKey, ekstra);
            }

            if (item.d > 0) {
                // Storing the limit on the counter is what makes recordImpression count hourly
                // impressions for this key.
                ekstra.requestCount = item.d;
                // Blocks while the hourly window started less than an hour ago and clickCount has
                // reached the limit; e.g. limit 3, window started 20 minutes ago, clickCount 3, so
                // the item is blocked. Once the window is over an hour old the check passes and
                // the next recordImpression starts a fresh window.
                if (ekstra.fillTimeTotal > System.currentTimeMillis() - (60 * 60 * 1000) && ekstra.clickCount >= ekstra.requestCount) {
                    AdLogger.log("Ad will not be shown: FCap Hourly " + ekstra.requestCount + " ,capKey: " + capKey + " " + item.i);
                    canShow = false;
                }
            }

            if (item.c_4 > 0) {
                ekstra.impressionCount = item.c_4;

                // Same pattern over 24 hours, with lastFillTime as the window start and fillCount
                // as the count.
                if (ekstra.lastFillTime > System.currentTimeMillis() - 86400000L && ekstra.fillCount >= ekstra.impressionCount) {

                    AdLogger.log("Ad will not be shown: FCap Daily " + ekstra.impressionCount + " ,capKey: " + capKey + " " + item.i);
                    canShow = false;
                }
            }

            if (item.e > 0) {
                ekstra.errorCount = item.e;
                // remaining is the last stamped time plus item.e seconds minus now; e.g. item.e 30
                // and a stamp 10 s ago give about 20000 ms, so the item is blocked.
                long remaining = ekstra.lastErrorTime - (System.currentTimeMillis() - (item.e * 1000));
                if (remaining > 0) {
                    AdLogger.log("Ad will not be shown: ImpressionInterval remaining time: " + remaining + " ,capKey: " + capKey + " " + item.i);
                    canShow = false;
                }
            }
        }

        // The NFFC* counter is used only when both item.h and item.r are positive; item.h becomes
        // the count limit and item.r the window length in hours.
        if (item.h > 0 && item.r > 0) {
            String nffCapKey = "NFFC*" + item.q + "*" + item.n;
            AdEventCounters ekstra = null;
            if (capStates.containsKey(nffCapKey)) {
                ekstra = capStates.get(nffCapKey);
            } else {
                ekstra = new AdEventCounters();
                capStates.put(nffCapKey, ekstra);
                AdPrefs.getInstance().restoreCapState(nffCapKey, ekstra);
            }

            ekstra.retryCount = item.h;
            ekstra.closeCount = item.r;

            // e.g. closeCount 2, retryCount 1 and one counted impression 30 minutes ago: the
            // window is still open and skipCount 1 reaches the limit, so the item is blocked for
            // the rest of the two hours.
            if (ekstra.lastSkipTime > System.currentTimeMillis() - (ekstra.closeCount * 60 * 60 * 1000) && ekstra.skipCount >= ekstra.retryCount) {
                AdLogger.log("NFFC Cap reached. NffcCount: " + ekstra.skipCount + " ,nffCapKey: " + nffCapKey + " " + item.i);
                canShow = false;
            }
        }

        // The NFFC2* counter applies only when item.U is set and the global configuration gives a
        // positive limit; its window is a fixed 24 hours.
        if (item.U && SdkManager.getInstance().getConfiguration().getNffc2Cap() > 0) {
            String nff2CapKey = "NFFC2*" + item.q + "*" + item.n;
            AdEventCounters ekstra = null;
            if (capStates.containsKey(nff2CapKey)) {
                ekstra = capStates.get(nff2CapKey);
            } else {
                ekstra = new AdEventCounters();
                capStates.put(nff2CapKey, ekstra);
                AdPrefs.getInstance().restoreCapState(nff2CapKey, ekstra);
            }

            ekstra.videoCount = SdkManager.getInstance().getConfiguration().getNffc2Cap();

            if (ekstra.totalVideoTime > System.currentTimeMillis() - 86400000L && ekstra.videoErrors >= ekstra.videoCount) {
                AdLogger.log("NFFC2 Cap reached. Nffc2Count: " + ekstra.videoErrors + " ,nff2CapKey: " + nff2CapKey + " " + item.i);
                canShow = false;
            }
        }
        return canShow;
    }

    /**
     * Returns false and counts the request while the zone is under its limit in the current
     * period, and true once the limit is reached. A rateLimitCount of 0 returns true and a
     * rateLimitPeriod of 0 returns false, both at once, without reading or storing any counter.
     */
    public boolean checkRateLimit(BasePlacementConfig config) {

        if (config.rateLimitCount == 0) {
            return true;
        }
        if (config.rateLimitPeriod == 0) {
            return false;
        }
        CountWithTimestamp ekstra = null;
        if (countStates.containsKey(config.zoneId)) {
            ekstra = countStates.get(config.zoneId);
        } else {
            ekstra = new CountWithTimestamp();
            countStates.put(config.zoneId, ekstra);
            AdPrefs.getInstance().restoreRateLimitState(config.zoneId, ekstra);
        }

        boolean result = true;

        // Counts requests inside the current period; a new period starts once the old one has passed
        if (ekstra.timestamp != 0L && (System.currentTimeMillis() <= ekstra.timestamp + (config.rateLimitPeriod * 1000))) {
            // e.g. limit 3, period 60 s: calls at 0 s, 10 s and 20 s return false with counts 1,
            // 2, 3; a call at 30 s returns true and leaves the count at 3; a call at 61 s starts a
            // new period with count 1.
            if (ekstra.count < config.rateLimitCount) {
                ekstra.count++;
                result = false;
            }
        } else {
            ekstra.timestamp = System.currentTimeMillis();
            ekstra.count = 1;
            result = false;
        }
        // Only changed state is saved; a blocked request leaves the counter as it was.
        if (!result) {
            AdPrefs.getInstance().saveRateLimitState(config.zoneId, ekstra);
        }
        return result;
    }


    /**
     * Checks per-tag limits from CapSettingsStore: a daily count (bannerCount) and a minimum gap
     * in seconds (showCount). A null entry, or one with neither limit positive, allows showing;
     * otherwise the limits are copied onto the TAG* counter so recordImpression on that key counts
     * them.
     */
    public boolean canShowTag(String tag) {
        AdEventCounters localConfig = CapSettingsStore.getInstance().getTagCounters(tag);
        boolean canShow = true;
        String capTagKey = "TAG" + "*" + tag;

        if (localConfig != null && (localConfig.bannerCount > 0 ||
                localConfig.showCount > 0)) {

            AdEventCounters ekstra = null;
            if (capStates.containsKey(capTagKey)) {
                ekstra = capStates.get(capTagKey);
            } else {
                ekstra = new AdEventCounters();
                capStates.put(capTagKey, ekstra);
                AdPrefs.getInstance().restoreCapState(capTagKey, ekstra);
            }

            AdLogger.log("You have capping in tag named : { " + tag + " }");

            if (localConfig.bannerCount > 0) {
                AdLogger.log("Daily FCAP Found and it is :[" + localConfig.bannerCount + "]");

                ekstra.bannerCount = localConfig.bannerCount;

                // remaining is the time left in the 24-hour window that began at lastShowTime;
                // showing is blocked only while that window is open and rewardErrors has reached
                // the limit.
                long remaining = ekstra.lastShowTime + 86400000L - System.currentTimeMillis();
                if (remaining > 0 && ekstra.rewardErrors >= ekstra.bannerCount) {
                    canShow = false;
                }
            }


            if (localConfig.showCount > 0) {
                AdLogger.log("Impression Interval Found and it is :[" + localConfig.showCount + "]");
                ekstra.showCount = localConfig.showCount;
                // e.g. a 60 s gap with the last show 45 s ago gives remaining 15000 ms, so the tag
                // is blocked.
                long remaining = ekstra.totalShowTime + (localConfig.showCount * 1000) - System.currentTimeMillis();
                if (remaining > 0) {
                    canShow = false;
                }
            }
        }
        return canShow;
    }

    // Returns whether the zone is capped and how many millis are left until it may show again
    public TimedFlag checkZoneCap(BasePlacementConfig config, boolean ignoreImpDelay) {
        // Runs first so that any changes it makes to config are seen by the checks below.
        CapSettingsStore.getInstance().applyZoneConfig(config);

        boolean canShow = true;
        long waitMillis = 0L;

        String zoneCapKey = "ZONE*" + config.zoneId;

        // With no positive limit no counter is created, and the result is not capped with a zero
        // wait.
        if (config.dailyCap > 0 || config.hourlyCap > 0 || config.impressionInterval > 0 || config.impressionDelay > 0) {
            AdEventCounters ekstra = null;
            if (capStates.containsKey(zoneCapKey)) {
                ekstra = capStates.get(zoneCapKey);
            } else {
                ekstra = new AdEventCounters();
                capStates.put(zoneCapKey, ekstra);
                AdPrefs.getInstance().restoreCapState(zoneCapKey, ekstra);
            }

            AdLogger.log("You have capping in zone named : { " + config.zoneName + " }");

            if (config.impressionDelay > 0) {
                // The ×1000 below treats both values as seconds; e.g. delay 120 and 90 seconds in
                // app give a wait of 30000 ms and a block.
                if (DeviceInfo.getInstance().getTotalTimeInApp() < config.impressionDelay) {
                    AdLogger.log("ImpDelay CAP Found and it is :[" + config.impressionDelay + "] - Total time in app now is : " + DeviceInfo.getInstance().getTotalTimeInApp());
                    waitMillis = (config.impressionDelay - DeviceInfo.getInstance().getTotalTimeInApp()) * 1000L;
                    if (waitMillis > 0) {
                        if (0 >= waitMillis) waitMillis = 0L;
                        canShow = false;
                    } else {
                        waitMillis = 0L;
                    }
                }
            }
            if (config.hourlyCap > 0) {
                AdLogger.log("Hourly FCAP Found and it is :[" + config.hourlyCap + "]");
                ekstra.bannerErrors = config.hourlyCap;

                // From here on waitMillis only grows, so it ends up as the longest remaining time
                // among all blocking checks.
                long remaining = ekstra.firstShowTime + 3600000L - System.currentTimeMillis();
                if (remaining > 0 && ekstra.rewardCount >= ekstra.bannerErrors) {
                    if (waitMillis < remaining) waitMillis = remaining;
                    canShow = false;
                }
            }

            if (config.dailyCap > 0) {
                AdLogger.log("Daily FCAP Found and it is :[" + config.dailyCap + "]");

                // bannerCount is also the tag daily limit; here it is counted in rewardErrors
                // since lastShowTime, the same fields canShowTag reads.
                ekstra.bannerCount = config.dailyCap;

                long remaining = ekstra.lastShowTime + 86400000L - System.currentTimeMillis();
                if (remaining > 0 && ekstra.rewardErrors >= ekstra.bannerCount) {
                    if (waitMillis < remaining) waitMillis = remaining;
                    canShow = false;
                }
            }

            if (config.impressionInterval > 0) {
                AdLogger.log("Impression Interval Found and it is :[" + config.impressionInterval + "]");
                ekstra.showCount = config.impressionInterval;

                long remaining = ekstra.totalShowTime + (config.impressionInterval * 1000) - System.currentTimeMillis();
                if (remaining > 0) {
                    if (waitMillis < remaining) waitMillis = remaining;
                    canShow = false;
                }
            }

            // Forcing makes the zone showable regardless of which caps blocked, yet waitMillis
            // keeps its computed value.
            if (!canShow && ignoreImpDelay && config.allowForceShow) canShow = true;
        }

        // The flag is the inverse of canShow, so true means the zone is capped.
        return new TimedFlag(!canShow, waitMillis);
    }

    /**
     * Advances every window whose limit a prior check copied onto this key's counter; an unknown
     * key does nothing. Each counting block first resets its count to zero and restarts its window
     * when the window start is older than the window length, then adds one, so the first
     * impression after expiry counts as 1.
     */
    public void recordImpression(String key) {
        AdEventCounters ekstra = capStates.get(key);
        if (ekstra == null) return;

        // Hourly cap
        if (ekstra.requestCount > 0) {

            if (ekstra.fillTimeTotal < System.currentTimeMillis() - (60 * 60 * 1000)) {
                ekstra.fillTimeTotal = System.currentTimeMillis();
                ekstra.clickCount = 0;
            }
            // Both the hourly and daily blocks stamp lastErrorTime, the time the interval check in
            // canShow measures from.
            ekstra.lastErrorTime = System.currentTimeMillis();
            ekstra.clickCount++;
        }

        // Daily cap
        if (ekstra.impressionCount > 0) {

            if (ekstra.lastFillTime < System.currentTimeMillis() - 86400000L) {
                ekstra.lastFillTime = System.currentTimeMillis();
                ekstra.fillCount = 0;
            }
            ekstra.lastErrorTime = System.currentTimeMillis();
            ekstra.fillCount++;
        }

        // Impression interval
        if (ekstra.errorCount > 0) ekstra.lastErrorTime = System.currentTimeMillis();

        // NFFC
        if (ekstra.retryCount > 0 && ekstra.closeCount > 0) {

            // The window length is closeCount hours, the same length canShow checks against.
            if (ekstra.lastSkipTime < System.currentTimeMillis() - (ekstra.closeCount * 60 * 60 * 1000)) {
                ekstra.lastSkipTime = System.currentTimeMillis();
                ekstra.skipCount = 0;
            }
            ekstra.skipCount++;
        }

        // NFFC2
        if (ekstra.videoCount > 0) {

            if (ekstra.totalVideoTime < System.currentTimeMillis() - 86400000L) {
                ekstra.totalVideoTime = System.currentTimeMillis();
                ekstra.videoErrors = 0;
            }
            ekstra.videoErrors++;
        }

        // Zone hourly cap
        if (ekstra.bannerErrors > 0) {

            if (ekstra.firstShowTime < System.currentTimeMillis() - 3600000L) {
                ekstra.firstShowTime = System.currentTimeMillis();
                ekstra.rewardCount = 0;
            }
            ekstra.rewardCount++;
        }

        // Zone and tag daily cap
        if (ekstra.bannerCount > 0) {

            if (ekstra.lastShowTime < System.currentTimeMillis() - 86400000L) {
                ekstra.lastShowTime = System.currentTimeMillis();
                ekstra.rewardErrors = 0;
            }
            ekstra.rewardErrors++;
        }

        // Zone and tag impression interval
        if (ekstra.showCount > 0) ekstra.totalShowTime = System.currentTimeMillis();

        // A counter with only NFFC or NFFC2 limits is saved only while its count does not exceed
        // the limit; e.g. with retryCount 2 it is saved at skipCount 1 and 2 but not 3.
        if (ekstra.requestCount > 0 ||
                ekstra.impressionCount > 0 ||
                ekstra.lastErrorTime > 0 ||
                ekstra.bannerErrors > 0 ||
                ekstra.bannerCount > 0 ||
                ekstra.showCount > 0 ||
                (ekstra.retryCount > 0 && ekstra.closeCount > 0 && ekstra.skipCount <= ekstra.retryCount) ||
                (ekstra.videoCount > 0 && ekstra.videoErrors <= ekstra.videoCount)
        ) {
            AdPrefs.getInstance().saveCapState(key, ekstra);
        }

    }

    /**
     * Stamps only interval timestamps and changes no counts: lastErrorTime for item-level caps and
     * totalShowTime for zone or tag gaps, saving only if one of them was set. Keys that no check
     * has created are ignored.
     */
    public void recordDisplay(String key) {
        AdEventCounters ekstra = capStates.get(key);
        if (ekstra == null) return;

        boolean save = false;
        if (ekstra.requestCount > 0 || ekstra.impressionCount > 0 || ekstra.errorCount > 0) {
            ekstra.lastErrorTime = System.currentTimeMillis();
            save = true;
        }

        if (ekstra.showCount > 0) {
            ekstra.totalShowTime = System.currentTimeMillis();
            save = true;
        }

        if (save) AdPrefs.getInstance().saveCapState(key, ekstra);
    }
}
