/*
 * Listens for AppLovin MAX revenue messages and turns each one into a JSON impression record,
 * stored in AnomalyStore with its country code. It then asks the PrineRelReporter base to schedule
 * sending. onSent subscribes only once, guarded by isScheduled, and also sets baseDelay from the
 * configuration and sourceVersion from the AppLovin SDK version.
 */
package app.adnetwork;

import android.os.BaseBundle;

import ad.cache.AdLogger;
import ad.cache.AdManager;
import ad.cache.PrineRelEvents;
import ad.cache.AnomalyStore;
import ads.PrineRelReporter;

import com.applovin.communicator.AppLovinCommunicator;
import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;
import com.applovin.sdk.AppLovinSdk;

import java.util.Locale;

/**
 * Defines applovin max data provider
 */
public class AppLovinRevenueAdapter extends PrineRelReporter {

	public AppLovinCommunicatorSubscriber communicatorSubscriber = new AppLovinCommunicatorSubscriber() {
		@Override
		public String getCommunicatorId() {
			return "amr_analytics";
		}

		@Override
		public void onMessageReceived(AppLovinCommunicatorMessage message) {
			// Only the "max_revenue_events" topic is handled; messages on other topics are
			// ignored.
			if ("max_revenue_events".equals(message.getTopic())) {
				AdLogger.info("Applovin MAX Impression onMessageReceived revenue event");
				BaseBundle bundle = message.getMessageData();
				double revenue = bundle.getDouble("revenue");
				String countryCode = bundle.getString("country_code");
				String networkName = bundle.getString("network_name");
				String adUnitId = bundle.getString("max_ad_unit_id");
				String placement = bundle.getString("third_party_ad_placement_id");
				String adFormat = bundle.getString("ad_format");
				bundle.getString("user_segment");

				final long now = PrineRelEvents.getInstance().getCurrentTime();

				// Locale.ENGLISH keeps a dot as the decimal separator. %f prints six decimals, for
				// example 0.0012 becomes 0.001200, and Date is in whole seconds, for example now =
				// 5000 ms gives 5.
				String j = String.format(
					Locale.ENGLISH,
					"{\"Network\":\"%s\",\"SourceZoneID\":\"%s\",\"AdSpaceID\":\"%s\",\"AdFormat\":\"%s\",\"Revenue\":%f,\"Date\":%d}",
					networkName,
					adUnitId,
					placement,
					adFormat,
					revenue,
					now/1000
				);

				AnomalyStore.getInstance().saveImpressionRevenue(j, countryCode);

				scheduleSend();
			}
		}
	};

	@Override
	public void onSent() {
		// isScheduled is set only after the subscribe call succeeds, so if it throws, a later
		// onSent tries again.
		if (!isScheduled) {
			try {
				AdLogger.info("Applovin MAX Revenue API subscribed ..!");

				baseDelay = AdManager.getInstance().getConfiguration().getRevenueSendDelay();
				AppLovinCommunicator.getInstance(AdManager.getInstance().getContext()).subscribe(communicatorSubscriber, "max_revenue_events");

				sourceVersion = AppLovinSdk.VERSION;

				isScheduled = true;

				scheduleSend();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
