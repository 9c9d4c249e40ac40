// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

/** Purchase flow parameters. */
public class e {
    public static Builder k() {
        return new Builder();
    }

    public static class Builder {
        public Builder a(m details) {
            return this;
        }

        /** Account id. */
        public Builder a(String accountId) {
            return this;
        }

        public e a() {
            return new e();
        }
    }
}
