// Stand-in for the PrineRel SDK's request callback (ads.callback.ResponseCallback), not in the tree.
package ads.callback;

public interface ResponseCallback<T> {
    void onError(String message, Exception e);

    void onResponse(T response);
}
