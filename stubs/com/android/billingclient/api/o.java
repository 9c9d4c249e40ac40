// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

import java.util.List;

/** Product details listener. */
public interface o {
    void a(f result, List<m> details);
}
