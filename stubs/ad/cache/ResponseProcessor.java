// Stand-in for the PrineRel SDK's response unwrapper (ad.cache.ResponseProcessor), not in the
// tree: the stand-in server already answers zones in the parsed form.
package ad.cache;

import org.json.JSONObject;

public class ResponseProcessor {
    private static final ResponseProcessor INSTANCE = new ResponseProcessor();

    public static ResponseProcessor getInstance() { return INSTANCE; }

    public JSONObject process(JSONObject response) { return response; }
}
