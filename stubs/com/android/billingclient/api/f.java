// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

/** Result of a billing call. */
public class f {
    private final int mResponseCode;

    public f(int responseCode) {
        mResponseCode = responseCode;
    }

    public int a() {
        return mResponseCode;
    }
}
