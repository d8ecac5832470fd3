// Stand-in for the Unity SCAR adapter's signal collection (signals.*), not served here: the
// per-format key of a signal.
package signals;

import java.util.Locale;

import adtype.AdType;

public abstract class SignalsCollectorBase {
    public String getFormatKey(AdType type) {
        return "gma_" + type.name().toLowerCase(Locale.ENGLISH);
    }
}
