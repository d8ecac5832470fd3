/*
 * An exception that carries a status code and the server's response body. It logs both, then
 * parses the body as JSON to fill error and message, keeping "0" and "" when the body is not JSON.
 */
package app.config;

import ad.cache.AdLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerException extends Exception {
    public int code;
    public String error;
    public JSONObject response;
    public String message;

    public ServerException(int code, String response) {
        AdLogger.log("PrineRelServerException : " + code + " response : " + response);
        this.code = code;
        error = "0";
        message = "";
        try {
            this.response = new JSONObject(response);
            // When the body is JSON but lacks Error or Message, the optString fallbacks keep those
            // same defaults.
            this.error = this.response.optString("Error", "0");
            this.message = this.response.optString("Message", "");
        } catch (JSONException e) {
            // response is not JSON; the defaults stay
        }
    }
}
