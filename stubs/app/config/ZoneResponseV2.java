// Stand-in for the PrineRel SDK's zone answer of algorithm 2 (app.config.ZoneResponseV2), not in
// the tree: placements parsed as the in-tree BannerPlacementConfig does.
package app.config;

import org.json.JSONObject;

public class ZoneResponseV2 extends BannerPlacementConfig {
    public ZoneResponseV2(JSONObject o, boolean isFirstRequest, boolean needToUpdate) throws Exception {
        super(o, isFirstRequest, needToUpdate);
    }
}
