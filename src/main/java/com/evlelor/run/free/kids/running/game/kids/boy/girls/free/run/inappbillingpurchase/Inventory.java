package com.evlelor.run.free.kids.running.game.kids.boy.girls.free.run.inappbillingpurchase;

import java.util.HashMap;
import java.util.Map;

/** The purchases owned at the time of an inventory query, by sku. */
public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    Inventory() {}

    /** The owned purchase of this sku, or null. */
    public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }

    void addPurchase(Purchase p) { mPurchaseMap.put(p.getSku(), p); }
}
