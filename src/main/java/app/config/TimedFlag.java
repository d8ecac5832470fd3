/*
 * Pairs a boolean flag with a millisecond time value; both are public fields set by the
 * constructor.
 */
package app.config;

public class TimedFlag {
    public boolean enabled;
    public long timeMillis;

    public TimedFlag(boolean enabled, long timeMillis) {
        this.enabled = enabled;
        this.timeMillis = timeMillis;
    }
}
