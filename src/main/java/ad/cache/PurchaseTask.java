/*
 * Runs on the main thread: it sends the stored purchase through PrineRelEvents, then removes
 * PrineRel's purchase observer from EventBus and clears the pending flag so a new purchase can be
 * tracked.
 */
package ad.cache;

public class PurchaseTask implements Runnable {

    public final PurchaseObserver observer;

    public PurchaseTask(PurchaseObserver observer) {
        this.observer = observer;
    }


    @Override
    public void run() {
        PrineRelEvents.getInstance().trackPurchase(observer.productId, observer.title, observer.purchaseData, observer.zones, observer.flag);
        EventBus.getInstance().deleteObserver(PrineRel.getPurchaseObserver(observer.prineRel));
        PrineRel.setPurchaseObserver(observer.prineRel, null);
        PrineRel.setPurchasePending(observer.prineRel, false);
    }
}
