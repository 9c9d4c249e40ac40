// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

import java.util.List;

/** Purchases listener. */
public interface l {
    void onPurchasesUpdated(f result, List<j> purchases);
}
