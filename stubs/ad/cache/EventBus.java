// Stand-in for the PrineRel SDK's event channel (ad.cache.EventBus), not in the tree: the in-tree
// ChangeNotifier; observers get Object[]{id, flag}.
package ad.cache;

public final class EventBus {
    public static ChangeNotifier getInstance() { return ChangeNotifier.getInstance(); }
}
