// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

/** Connection listener. */
public interface d {
    void a(f result);

    /** Disconnected. */
    void a();
}
