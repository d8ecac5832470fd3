/*
 * Builds the banner placement lists from a server JSON payload. loadPlacements first refreshes the
 * rate-limit result, then fills three lists on the base config: waterfall and high-priority items
 * from the priority groups under "Data", and bid items from "BidPlacements". Each item goes
 * through isAllowed and prepareItem. The base constructor receives the same JSON and flags.
 */
package app.config;

import ad.cache.CappingManager;

import prinerel.sdk.model.PrineRelBannerResponseItem;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannerPlacementConfig extends BasePlacementConfig{
    public BannerPlacementConfig(JSONObject jsonObject, boolean checkIfReplaced,boolean isShowPlacement) throws Exception {
        super(jsonObject,checkIfReplaced,isShowPlacement);
    }

    @Override
    public void loadPlacements(JSONObject jsonObject) {
        try {
            rateLimitResult = CappingManager.getInstance().checkRateLimit(this);

            // The lists are recreated on every call, so a reload replaces the earlier items
            // instead of appending to them.
            waterfallItems = new ArrayList<>();
            highPriorityItems = new ArrayList<>();
            bidItems = new ArrayList<>();

            JSONArray Params = jsonObject.optJSONArray("Data");
            if (null != Params) {
                for (int i=0; i< Params.length(); i++) {
                    JSONObject obj = Params.getJSONObject(i);
                    if (null != obj) {
                        ArrayList<PrineRelBannerResponseItem> listOfPlacement = new ArrayList<>();
                        JSONArray placements = obj.optJSONArray("Placements");
                        // A group without Priority gets 0, which sends all of its items to the
                        // waterfall list.
                        int p = obj.optInt("Priority", 0);
                        if (null != placements) {
                            for (int j = 0;j < placements.length(); j++) {
                                PrineRelBannerResponseItem placement = new PrineRelBannerResponseItem(placements.getJSONObject(j));
                                // Waterfall items are filtered before prepareItem runs. Bid items
                                // below are prepared first and filtered afterwards.
                                if (isAllowed(placement.t,true)) {
                                    prepareItem(placement);
                                    listOfPlacement.add(placement);
                                }
                            }
                            // Sorting applies only within a group. Groups keep the order they have
                            // in "Data", so a list holds group after group, each one sorted by
                            // PriorityComparator.
                            if (listOfPlacement.size() > 1) {
                                Collections.sort(listOfPlacement, new PriorityComparator());
                            }
                            // groups with a priority above 10 go to the high-priority list
                            for (int z = 0; z < listOfPlacement.size(); z++) {
                                // Example: every item of a group with Priority 11 goes to
                                // highPriorityItems, and every item of a group with Priority 10
                                // goes to waterfallItems.
                                if (p > 10) {
                                    highPriorityItems.add(listOfPlacement.get(z));
                                } else {
                                    waterfallItems.add(listOfPlacement.get(z));
                                }
                            }
                        }
                    }
                }
            }

            JSONArray bidPlacements = jsonObject.optJSONArray("BidPlacements");
            if (null != bidPlacements) {
                for (int i = 0; i < bidPlacements.length(); i++) {
                    JSONObject obj = bidPlacements.getJSONObject(i);
                    if (null != obj) {
                        PrineRelBannerResponseItem placement = new PrineRelBannerResponseItem(obj);
                        // Set to true before prepareItem runs, so preparation already sees it set.
                        placement.U = true;
                        prepareItem(placement);
                        if (isAllowed(placement.t, false)) {
                            bidItems.add(placement);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // A parse error stops loading at the point where it happened. The lists keep whatever
            // was added before the error.
            e.printStackTrace();
        }
    }
}
