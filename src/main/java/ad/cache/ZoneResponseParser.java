/*
 * Turns a zone JSON response into a placement config. The JSON first passes through
 * ResponseProcessor, then its flags and its updatedData object are read. An algorithm value of 2
 * builds a ZoneResponseV2 and any other value builds a ZoneResponseV1. The single instance is
 * created lazily under a lock, and parseZone is synchronized so calls on it run one at a time.
 */
package ad.cache;

import app.config.BasePlacementConfig;
import app.config.ZoneResponseV1;
import app.config.ZoneResponseV2;
import org.json.JSONObject;

public class ZoneResponseParser {

    public static ZoneResponseParser instance;
    public static final Object lock = new Object();

    public static ZoneResponseParser getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ZoneResponseParser();
                }
            }
        }
        return instance;
    }

    public synchronized BasePlacementConfig parseZone(JSONObject jsonObject,boolean isCached,boolean needToUpdate) {
        try
        {
            jsonObject = ResponseProcessor.getInstance().process(jsonObject);
            // optBoolean yields false when the key is absent; optInt yields 1, so a missing
            // algorithm selects V1.
            boolean isFirstRequestForZone = jsonObject.optBoolean("isFirstRequestForZone");
            // Unlike the opt reads, this throws when updatedData is absent, which ends in the null
            // return below.
            JSONObject finalizedZoneJSON = jsonObject.getJSONObject("updatedData");
            int resultConfigVersion = jsonObject.optInt("algorithm", 1);

            BasePlacementConfig placementConfig;

            if (resultConfigVersion == 2)
            {
                placementConfig = new ZoneResponseV2(finalizedZoneJSON,isFirstRequestForZone,needToUpdate);
            }
            else
            {
                placementConfig = new ZoneResponseV1(finalizedZoneJSON,isFirstRequestForZone,needToUpdate);
            }

            return placementConfig;
        }
        catch (Exception e)
        {
            // Any failure is only printed, and the caller gets null instead of a config.
            e.printStackTrace();
            return null;
        }
    }

}
