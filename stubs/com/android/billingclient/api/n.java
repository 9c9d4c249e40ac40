// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

import java.util.List;

/** Product details query. */
public class n {
    final List<String> mProductIds;

    private n(List<String> productIds) {
        mProductIds = productIds;
    }

    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        private List<String> mProductIds;

        public Builder a(List<String> productIds) {
            mProductIds = productIds;
            return this;
        }

        /** Product type. */
        public Builder a(String type) {
            return this;
        }

        public n a() {
            return new n(mProductIds);
        }
    }
}
