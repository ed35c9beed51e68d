// Stand-in for the Myket in-app billing client (ir.myket.billingclient), which is not served from
// Maven Central. No store is reached: it answers unpaid unless a test puts a purchase in.
package ir.myket.billingclient;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Inventory;
import ir.myket.billingclient.util.Purchase;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Billing helper. Setup succeeds; the inventory holds only purchases a test has put in with
 * addTestPurchase; a purchase flow fails unless a test put in a purchase for that sku, which it
 * then returns as bought; consuming removes it. Results are posted to the main thread.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    /** Purchases a test has made, by sku; empty unless a test's own call adds one. */
    private static final Map<String, Purchase> TEST_PURCHASES = new LinkedHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean mSetupDone;
    private boolean mDisposed;

    public IabHelper(Context ctx, String base64PublicKey) {
    }

    /** Test hook: makes the store report this purchase as made (until it is consumed). */
    public static synchronized void addTestPurchase(Purchase purchase) {
        TEST_PURCHASES.put(purchase.getSku(), purchase);
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        if (mDisposed) throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        mSetupDone = true;
        post(() -> listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")));
    }

    public void dispose() {
        mSetupDone = false;
        mDisposed = true;
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
        checkSetupDone("launchPurchaseFlow");
        Purchase purchase;
        synchronized (IabHelper.class) {
            purchase = TEST_PURCHASES.get(sku);
        }
        final Purchase bought = purchase;
        post(() -> {
            if (listener == null) return;
            if (bought != null) listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), bought);
            else listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Purchase failed."), null);
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
        checkSetupDone("queryInventory");
        final Inventory inventory = new Inventory();
        synchronized (IabHelper.class) {
            for (Purchase purchase : TEST_PURCHASES.values()) inventory.addPurchase(purchase);
        }
        post(() -> listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory));
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        checkSetupDone("consume");
        boolean owned;
        synchronized (IabHelper.class) {
            owned = TEST_PURCHASES.remove(purchase.getSku()) != null;
        }
        final IabResult result = owned
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku());
        post(() -> {
            if (listener != null) listener.onConsumeFinished(purchase, result);
        });
    }

    public static String getResponseDesc(int code) {
        String[] desc = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/5:Developer Error/"
                + "6:Error/7:Item Already Owned/8:Item not owned").split("/");
        return code >= 0 && code < desc.length ? desc[code] : code + ":Unknown IAB Helper Error";
    }

    private void checkSetupDone(String operation) {
        if (!mSetupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
    }

    private void post(Runnable task) {
        mainHandler.post(() -> {
            if (!mDisposed) task.run();
        });
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
