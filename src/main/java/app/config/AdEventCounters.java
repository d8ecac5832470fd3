/*
 * Plain mutable holder of ad event tallies and timestamps, with int counters for requests, fills,
 * shows, errors and similar events, and long fields for summed durations and last-event times.
 * Nothing here updates or checks them, so every field starts at zero until other code assigns it.
 */
package app.config;

public class AdEventCounters {
    public int impressionCount;

    public int requestCount;

    public int clickCount;

    public int fillCount;

    public long fillTimeTotal;

    public long lastFillTime;

    public int errorCount;

    public long lastErrorTime;

    public int retryCount;

    public int closeCount;
    public int skipCount;
    public long lastSkipTime;

    public int videoCount;
    public int videoErrors;
    public long totalVideoTime;
    public long firstShowTime;

    public int bannerErrors;
    public int rewardErrors;
    public int bannerCount;
    public long lastShowTime;

    public int rewardCount;
    public int showCount;
    public long totalShowTime;
}
