// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

/** Consume listener. */
public interface i {
    void a(f result, String purchaseToken);
}
