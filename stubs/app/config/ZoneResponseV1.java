// Stand-in for the PrineRel SDK's zone answer of algorithm 1 (app.config.ZoneResponseV1), not in
// the tree: placements parsed as the in-tree BannerPlacementConfig does.
package app.config;

import org.json.JSONObject;

public class ZoneResponseV1 extends BannerPlacementConfig {
    public ZoneResponseV1(JSONObject o, boolean isFirstRequest, boolean needToUpdate) throws Exception {
        super(o, isFirstRequest, needToUpdate);
    }
}
