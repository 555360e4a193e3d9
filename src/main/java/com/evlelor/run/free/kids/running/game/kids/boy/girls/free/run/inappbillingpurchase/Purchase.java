package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.inappbillingpurchase;

/** A bought item: its sku and the developer payload given when the purchase flow started. */
public class Purchase {
    String mSku;
    String mDeveloperPayload;

    Purchase(String sku, String developerPayload) {
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() { return mSku; }
    public String getDeveloperPayload() { return mDeveloperPayload; }

    @Override
    public String toString() { return "Purchase: " + mSku; }
}
