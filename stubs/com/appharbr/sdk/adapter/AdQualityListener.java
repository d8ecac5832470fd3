// Stand-in for AppHarbr (com.appharbr.sdk), not served here: ad verification result.
package com.appharbr.sdk.adapter;

public interface AdQualityListener {
    void onSuccess();

    void onError(String error);
}
