// Stand-in for the Unity SCAR adapter's signal collection (signals.*), not served here.
package signals;

public interface SignalCallbackListener {
    void onSuccess(String adUnitId, String query, Object queryInfo);

    void onFailure(String message);
}
