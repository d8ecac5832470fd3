/*
 * Reads the AppsFlyer UID for the app context and syncs it to AnomalyStore and the backend when it
 * is non-null and changed. syncUid does nothing until AdManager is configured.
 */
package app.adnetwork;

import ad.cache.AdLogger;
import ad.cache.AdManager;
import ad.cache.PrineRelEvents;
import ad.cache.AnomalyStore;

import com.appsflyer.AppsFlyerLib;

public class AppsFlyerAdapter {

	public String appsFlyerUid;

	public boolean initialized = false;

	public String getAdapterVersion() {
		return "PRINEREL_internal.1.0.0";
	}

	public String fetchUid() {
		// AppsFlyer debug logging follows AdLogger's debug setting on every fetch; any Exception
		// or Error is swallowed, so appsFlyerUid keeps its previous value.
		try {
			if (AdLogger.isDebugEnabled()) {
				AppsFlyerLib.getInstance().setDebugLog(true);
			}

			this.appsFlyerUid = AppsFlyerLib.getInstance().getAppsFlyerUID(AdManager.getInstance().getContext());

		}
		catch (Exception | Error e) {
		}
		return this.appsFlyerUid;
	}

	public String getSdkVersion2() {
		return AppsFlyerLib.getInstance().getSdkVersion();
	}

	public void syncUid() {
		//if not configured, return
		if (!AdManager.getInstance().isConfigured()) {
			AdLogger.warn("PrineRel must be init with configuration before using");
			return;
		}

		//refresh the appsflyer uid
		this.fetchUid();

		if (this.appsFlyerUid == null) {
			return;
		}

		String saved = AnomalyStore.getInstance().getAppsFlyerId();

		//if equal
		if (this.appsFlyerUid.equals(saved)) {
			return;
		}

		//save to cache the current
		AnomalyStore.getInstance().setAppsFlyerId(this.appsFlyerUid);

		//post the update to backend
		PrineRelEvents.getInstance().sendUpdate();
	}
}
