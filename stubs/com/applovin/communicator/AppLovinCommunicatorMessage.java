// Stand-in for the AppLovin communicator (com.applovin.communicator): a topic and its data.
package com.applovin.communicator;

import android.os.Bundle;

public final class AppLovinCommunicatorMessage {
    private final String topic;
    private final Bundle data;

    AppLovinCommunicatorMessage(String topic, Bundle data) {
        this.topic = topic;
        this.data = data;
    }

    public String getTopic() {
        return topic;
    }

    public Bundle getMessageData() {
        return data;
    }
}
