// Stand-in for OneSignal's device state (com.onesignal): no push registration, so no user id.
package com.onesignal;

public final class OSDeviceState {
    OSDeviceState() {
    }

    /** getUserId */
    public String a() {
        // Always null, whereas the library gives the user id once the device has registered.
        return null;
    }
}
