/*
 * Reads the Airbridge-generated UUID and passes it to AnomalyStore and the backend only when it is
 * non-null and changed. syncUuid checks the AdManager configuration first and then calls
 * fetchUuid, which keeps the last known value if the SDK throws.
 */
package app.adnetwork;

import ad.cache.AdLogger;
import ad.cache.AdManager;
import ad.cache.AnomalyStore;
import ad.cache.PrineRelEvents;

import co.ab180.airbridge.Airbridge;

public class AirbridgeAdapter {

	public String airbridgeUuid;

	public String getAdapterVersion() {
		return "PRINEREL_internal.1.0.0";
	}

	public String getSdkVersion() {
		return "-";
	}

	public final String fetchUuid() {
		try {
			// Any Exception or Error from the SDK is swallowed, so airbridgeUuid keeps its earlier
			// value, which may be null.
			airbridgeUuid = Airbridge.getDeviceInfo().getAirbridgeGeneratedUUID();
		} catch (Exception | Error ignored) {}

		return airbridgeUuid;
	}

	public void syncUuid() {
		//if not configured, return
		if (!AdManager.getInstance().isConfigured()) {
			AdLogger.warn("PrineRel must be init with configuration before using");
			return;
		}

		//refresh the airbridge uuid
		this.fetchUuid();

		if (airbridgeUuid == null) {
			return;
		}

		String saved = AnomalyStore.getInstance().getAirbridgeId();

		//if equal
		if (airbridgeUuid.equals(saved)) {
			return;
		}

		//save to cache the current
		AnomalyStore.getInstance().setAirbridgeId(airbridgeUuid);

		//post the update to backend
		PrineRelEvents.getInstance().sendUpdate();
	}
}
