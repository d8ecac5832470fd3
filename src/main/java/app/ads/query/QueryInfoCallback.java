/*
 * Relays QueryInfo generation results to a SignalCallbackListener, adding the ad unit id captured
 * at construction to each success along with the query string; a failure passes on only the
 * message.
 */
package app.ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import signals.SignalCallbackListener;

public class QueryInfoCallback extends QueryInfoGenerationCallback {
    public String adUnitId;
    public SignalCallbackListener callback;

    public QueryInfoCallback(String adUnitId, SignalCallbackListener callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    @Override
    public void onFailure(String s) {
        callback.onFailure(s);
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        callback.onSuccess(adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
