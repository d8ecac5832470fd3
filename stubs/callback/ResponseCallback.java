// Stand-in for the PrineRel SDK's request callback (callback.ResponseCallback), not in the tree.
package callback;

public interface ResponseCallback<T> {
    void onError(String message, Exception e);

    void onSuccess(T response);
}
