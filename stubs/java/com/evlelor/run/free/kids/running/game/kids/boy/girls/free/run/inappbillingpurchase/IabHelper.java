package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.inappbillingpurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper that talks to the store's billing service. No store or billing
 * service exists here, so it answers UNPAID: setup succeeds, the inventory holds no purchase, and every
 * purchase flow ends in a failure result (nothing bought). Only a test's own call to
 * setPaysForTests(true) makes purchase flows succeed; the game never calls it. Every answer is posted to
 * the main looper, as the real service answers later.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    private static boolean paysForTests;

    /** For tests only: true makes purchase flows succeed (and the bought item owned until consumed). */
    public static void setPaysForTests(boolean pays) { paysForTests = pays; }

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

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Purchase> mOwned = new HashMap<String, Purchase>();
    boolean mSetupDone, mAsyncInProgress;

    /** The key would check the store's signatures; there are none here. */
    public IabHelper(Context ctx, String base64PublicKey) {}

    public boolean isSetupDone() { return mSetupDone; }
    public boolean isAsyncProgressing() { return mAsyncInProgress; }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        mHandler.post(new Runnable() {
            public void run() {
                mSetupDone = true;
                if (listener != null) listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, final QueryInventoryFinishedListener listener) {
        start("queryInventory");
        mHandler.post(new Runnable() {
            public void run() {
                mAsyncInProgress = false;
                Inventory inv = new Inventory();
                for (Purchase p : mOwned.values()) inv.addPurchase(p);
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
            }
        });
    }

    public void launchPurchaseFlow(Activity act, final String sku, int requestCode, final OnIabPurchaseFinishedListener listener, final String extraData) {
        start("launchPurchaseFlow");
        mHandler.post(new Runnable() {
            public void run() {
                mAsyncInProgress = false;
                if (!paysForTests) {
                    listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE,
                            "No store here, nothing bought: " + sku), null);
                    return;
                }
                Purchase p = new Purchase(sku, extraData);
                mOwned.put(sku, p);
                listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), p);
            }
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        start("consume");
        mHandler.post(new Runnable() {
            public void run() {
                mAsyncInProgress = false;
                boolean owned = mOwned.remove(purchase.getSku()) != null;
                listener.onConsumeFinished(purchase, owned
                        ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
                        : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
            }
        });
    }

    /** No store screen is started here, so no activity result belongs to billing. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) { return false; }

    private void start(String operation) {
        if (!mSetupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
        if (mAsyncInProgress) throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation is in progress.");
        mAsyncInProgress = true;
    }
}
