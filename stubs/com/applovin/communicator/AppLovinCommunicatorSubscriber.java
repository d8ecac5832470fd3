// Stand-in for the AppLovin communicator (com.applovin.communicator): a topic subscriber.
package com.applovin.communicator;

public interface AppLovinCommunicatorSubscriber {
    String getCommunicatorId();

    void onMessageReceived(AppLovinCommunicatorMessage message);
}
