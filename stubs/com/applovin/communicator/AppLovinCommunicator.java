// Stand-in for the AppLovin communicator (com.applovin.communicator), not served here: subscribers
// per topic; the MAX stand-in publishes its revenue events ("max_revenue_events") here.
package com.applovin.communicator;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps one subscriber list per topic, and publish calls each subscriber of that topic right away
 * on the calling thread.
 */
public final class AppLovinCommunicator {
    private static final AppLovinCommunicator INSTANCE = new AppLovinCommunicator();

    private AppLovinCommunicator() {
    }

    public static AppLovinCommunicator getInstance(Context context) {
        return INSTANCE;
    }

    private final Map<String, List<AppLovinCommunicatorSubscriber>> subscribers = new ConcurrentHashMap<>();

    public void subscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
        subscribers.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(subscriber);
    }

    public void publish(String topic, Bundle data) {
        List<AppLovinCommunicatorSubscriber> list = subscribers.get(topic);
        if (list != null) for (AppLovinCommunicatorSubscriber s : list) s.onMessageReceived(new AppLovinCommunicatorMessage(topic, data));
    }
}
