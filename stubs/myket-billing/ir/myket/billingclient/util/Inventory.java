// Stand-in for the Myket in-app billing client (ir.myket.billingclient), which is not served from
// Maven Central. No store is reached: it answers unpaid unless a test puts a purchase in.
package ir.myket.billingclient.util;

import java.util.HashMap;
import java.util.Map;

/** The purchases the user owns. */
public class Inventory {
    final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    public void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
