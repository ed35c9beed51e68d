// Stand-in for the Myket in-app billing client (ir.myket.billingclient), which is not served from
// Maven Central. No store is reached: it answers unpaid unless a test puts a purchase in.
package ir.myket.billingclient.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it (its JSON). */
public class Purchase {
    private final String mItemType;
    private final String mSku;
    private final String mToken;
    private final String mOriginalJson;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        JSONObject o = new JSONObject(mOriginalJson);
        mSku = o.optString("productId");
        mToken = o.optString("token", o.optString("purchaseToken"));
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
