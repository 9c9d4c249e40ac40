// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

/** Consume parameters. */
public class h {
    final String mToken;

    private h(String token) {
        mToken = token;
    }

    public static Builder c() {
        return new Builder();
    }

    public static class Builder {
        private String mToken;

        public Builder a(String token) {
            mToken = token;
            return this;
        }

        /** Developer payload. */
        public Builder b(String payload) {
            return this;
        }

        public h a() {
            return new h(mToken);
        }
    }
}
