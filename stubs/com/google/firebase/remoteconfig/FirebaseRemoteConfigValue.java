// Stand-in for a Firebase Remote Config value (com.google.firebase.remoteconfig): a string and its
// source (0 static, 1 default, 2 remote).
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {
    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    /**
     * Only the string form exists; the library's value also gives long, double and boolean forms.
     */
    public String asString() {
        return value;
    }
}
