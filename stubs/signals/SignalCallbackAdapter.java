// Stand-in for the Unity SCAR adapter's signal collection (signals.*), not served here: stores a
// generated query in the result.
package signals;

import com.unity3d.scar.adapter.common.a_2;

public class SignalCallbackAdapter<T> implements SignalCallbackListener {
    private final SignalsResult result;

    public SignalCallbackAdapter(a_2 listener, SignalsResult result) {
        this.result = result;
    }

    @Override
    public void onSuccess(String adUnitId, String query, Object queryInfo) { result.queries.put(adUnitId, query); }

    @Override
    public void onFailure(String message) { result.error = message; }
}
