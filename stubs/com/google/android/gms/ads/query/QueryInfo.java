// Stand-in for Google Mobile Ads query info (com.google.android.gms.ads.query), not served here:
// generate() answers once on the main looper with a fixed local query string.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public final class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request,
                                QueryInfoGenerationCallback callback) {
        // Never fails and ignores the context and request; the query is only the format name with
        // a fixed prefix.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new QueryInfo("stand-in-" + format)));
    }

    public String getQuery() {
        return query;
    }
}
