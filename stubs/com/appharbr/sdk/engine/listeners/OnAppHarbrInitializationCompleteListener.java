// Stand-in for AppHarbr (com.appharbr.sdk), not served here: initialization result.
package com.appharbr.sdk.engine.listeners;

public interface OnAppHarbrInitializationCompleteListener {
    void onInitSuccess();

    void onInitFailure(String error);
}
