// Stand-in for the PrineRel SDK's per-zone adapter holder (ads.callback.AdapterWrapper), not in
// the tree: type only.
package ads.callback;

public interface AdapterWrapper {
}
