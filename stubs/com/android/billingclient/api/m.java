// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

/** Product details. */
public class m {
    private final String mProductId;

    m(String productId) {
        mProductId = productId;
    }

    public String a() {
        return mProductId;
    }
}
