// Stand-in for the PrineRel SDK's request with a success callback (request.AdRequest2), not in the
// tree: ads.net.AdRequest2 sending the first string as the body.
package request;

import callback.ResponseCallback;

public class AdRequest2<T> {
    public enum RequestType { SEND_ANOMALY_REPORT }

    private final ads.net.AdRequest2<T> request;

    public AdRequest2(RequestType type, String api, ResponseCallback<T> callback) {
        request = new ads.net.AdRequest2<>(ads.net.AdRequest2.RequestType.valueOf(type.name()), api,
                new ads.callback.ResponseCallback<T>() {
                    @Override
                    public void onError(String message, Exception e) { callback.onError(message, e); }

                    @Override
                    public void onResponse(T response) { callback.onSuccess(response); }
                });
    }

    public void send(String[] body) {
        request.execute(body[0]);
    }
}
