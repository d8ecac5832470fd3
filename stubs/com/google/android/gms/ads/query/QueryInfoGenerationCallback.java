// Stand-in for Google Mobile Ads query info (com.google.android.gms.ads.query): its result callback.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String error) {
    }
}
