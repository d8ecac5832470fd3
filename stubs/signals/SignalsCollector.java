// Stand-in for the Unity SCAR adapter's signal collection (signals.*), not served here: the
// collector interface.
package signals;

import android.content.Context;

import adtype.AdType;
import com.unity3d.scar.adapter.common.a_2;

public interface SignalsCollector {
    void generateSignal(Context context, String adUnitId, AdType type, a_2 listener, SignalsResult result);

    void generateSignalForFormat(Context context, AdType type, a_2 listener, SignalsResult result);
}
