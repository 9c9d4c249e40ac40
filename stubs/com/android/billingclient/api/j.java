// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

import java.util.List;

/** A purchase. */
public class j {
    private final String mToken;
    private final int mState;
    private final String mPayload;
    private final String mProductId;
    private final String mOrderId;

    /**
     * Each value is stored as given. The billing library's purchase instead reads them from the
     * purchase's JSON.
     */
    public j(String token, int state, String payload, String productId, String orderId) {
        mToken = token;
        mState = state;
        mPayload = payload;
        mProductId = productId;
        mOrderId = orderId;
    }

    public String a() {
        return mToken;
    }

    /** 1 purchased, 2 pending. */
    public int b() {
        return mState;
    }

    public String c() {
        return mPayload;
    }

    public String d() {
        return mProductId;
    }

    public String e() {
        return mOrderId;
    }

    /** Owned purchases result. */
    public static class a_2 {
        private final int mResponseCode;
        private final List<j> mPurchases;

        public a_2(int responseCode, List<j> purchases) {
            mResponseCode = responseCode;
            mPurchases = purchases;
        }

        public int b() {
            return mResponseCode;
        }

        public List<j> c() {
            return mPurchases;
        }
    }
}
