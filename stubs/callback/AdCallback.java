// Stand-in for the PrineRel SDK's completion callback (callback.AdCallback), not in the tree.
package callback;

public interface AdCallback {
    void onSuccess();
}
