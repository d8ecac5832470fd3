// Stand-in for the Airbridge SDK (co.ab180.airbridge), not served here: not started, so no uuid.
package co.ab180.airbridge;

public final class Airbridge {
    private Airbridge() {
    }

    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    public static final class DeviceInfo {
        private DeviceInfo() {
        }

        public String getAirbridgeGeneratedUUID() {
            return null;
        }
    }
}
