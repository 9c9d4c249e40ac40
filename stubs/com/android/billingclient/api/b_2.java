// Stand-in for the billing library (shipped name kept): no store is behind it, nothing is ever paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The billing client. */
public class b_2 {
    private final l mPurchasesListener;

    private b_2(l purchasesListener) {
        mPurchasesListener = purchasesListener;
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    public static class Builder {
        private l mPurchasesListener;

        public Builder a(l purchasesListener) {
            mPurchasesListener = purchasesListener;
            return this;
        }

        /** Enables pending purchases. */
        public Builder a() {
            return this;
        }

        public b_2 b() {
            return new b_2(mPurchasesListener);
        }
    }

    /** Connects: always set up. */
    public void a(d listener) {
        listener.a(new f(0));
    }

    /** Product details: one for each id asked. */
    public void a(n params, o listener) {
        List<m> details = new ArrayList<>();
        for (String id : params.mProductIds) {
            details.add(new m(id));
        }
        listener.a(new f(0), details);
    }

    /** Launches the purchase flow; the user then cancels (1). */
    public f a(Activity activity, e params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mPurchasesListener.onPurchasesUpdated(new f(1), null);
            }
        });
        return new f(0);
    }

    /** Consumes the purchase of the given token. */
    public void a(h params, i listener) {
        listener.a(new f(0), params.mToken);
    }

    /** Owned purchases: none. */
    public j.a_2 a(String type) {
        return new j.a_2(0, new ArrayList<j>());
    }
}
