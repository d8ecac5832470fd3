/*
 * Holds a deferred purchase's arguments until EventBus reports readiness (id 1), then posts a
 * PurchaseTask on PrineRel's main handler to send them. Other ids are ignored, so it stays
 * registered until the task removes it.
 */
package ad.cache;

import java.util.Observable;
import java.util.Observer;

public class PurchaseObserver implements Observer {
    public final PrineRel prineRel;
    public final String productId;
    public final String title;
    public final String purchaseData;
    public final String[] zones;
    public final boolean flag;

    public PurchaseObserver(PrineRel prineRel, String productId, String title, String purchaseData, String[] zones, boolean flag) {
        this.prineRel = prineRel;
        this.productId = productId;
        this.title = title;
        this.purchaseData = purchaseData;
        this.zones = zones;
        this.flag = flag;
    }

    @Override
    public void update(Observable o, Object arg) {
        switch ((Integer) ((Object[]) arg)[0]) {
            case 1:
                PrineRel.getMainHandler(prineRel).post(new PurchaseTask(this));
                break;
        }
    }


}
