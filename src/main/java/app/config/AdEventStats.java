/*
 * Counts ad events for one scope and round-trips them through a compact JSONObject. toJson writes
 * every counter under a short key, and fromJson reads the same keys back, so the two key lists
 * must stay in step. A key missing on read sets that field to 0 instead of keeping its previous
 * value. Both methods catch exceptions and only print the trace.
 */
package app.config;

import org.json.JSONObject;

public class AdEventStats {
    public int impressions = 0;

    public int requests = 0;

    public int clicks = 0;

    public int fills = 0;

    public int noFills = 0;

    public int wins = 0;

    public int firstToShow = 0;

    public int bannerPresented = 0;

    public int bannerPresentFailed = 0;

    public int completed = 0;

    public int rewarded = 0;

    public int bannerRequested = 0;

    public int bannerWon = 0;

    public int bannerTimeouts = 0;

    public int bannerFailures = 0;

    public int bannerFailToLoad = 0;

    public int bannerWithZero = 0;

    public int errors = 0;

    public int dismissed = 0;

    public int nativeImpressions = 0;

    public int networkWaits = 0;

    public int userClosed = 0;

    public long showDuration = 0;

    /**
     * Builds a new object on each call. With constant keys and int or long values, put does not
     * fail in practice, so the result carries all 23 keys.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("im", impressions);
            json.put("rq", requests);
            json.put("cl", clicks);
            json.put("fl", fills);
            json.put("nfl", noFills);
            json.put("w", wins);
            json.put("fts", firstToShow);
            json.put("bp", bannerPresented);
            json.put("bpf", bannerPresentFailed);
            json.put("cmp", completed);
            json.put("rew", rewarded);
            json.put("br", bannerRequested);
            json.put("bw", bannerWon);
            json.put("bwz", bannerWithZero);
            json.put("bt", bannerTimeouts);
            json.put("bf", bannerFailures);
            json.put("bftl", bannerFailToLoad);
            json.put("err", errors);
            json.put("dsm", dismissed);
            json.put("nim", nativeImpressions);
            json.put("nwg", networkWaits);
            json.put("ucl", userClosed);
            json.put("shdr", showDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Overwrites every field from json. optInt coerces numeric strings and doubles, so "7" and 7.9
     * both become 7, and a missing or non-numeric key gives 0. A null json throws on the first
     * read before any field is assigned; the catch then leaves the object unchanged.
     */
    public void fromJson(JSONObject json) {
        try {
            impressions = json.optInt("im", 0);
            requests = json.optInt("rq", 0);
            clicks = json.optInt("cl", 0);
            fills = json.optInt("fl", 0);
            noFills = json.optInt("nfl", 0);
            wins = json.optInt("w", 0);
            firstToShow = json.optInt("fts", 0);
            bannerPresented = json.optInt("bp", 0);
            bannerPresentFailed = json.optInt("bpf", 0);
            completed = json.optInt("cmp", 0);
            rewarded = json.optInt("rew", 0);
            bannerRequested = json.optInt("br", 0);
            bannerWon = json.optInt("bw", 0);
            bannerWithZero = json.optInt("bwz", 0);
            bannerTimeouts = json.optInt("bt", 0);
            bannerFailures = json.optInt("bf", 0);
            bannerFailToLoad = json.optInt("bftl", 0);
            errors = json.optInt("err", 0);
            dismissed = json.optInt("dsm", 0);
            nativeImpressions = json.optInt("nim", 0);
            networkWaits = json.optInt("nwg", 0);
            userClosed = json.optInt("ucl", 0);
            // Read with optLong so that a duration above the int range survives the round trip
            // from toJson.
            showDuration = json.optLong("shdr", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
