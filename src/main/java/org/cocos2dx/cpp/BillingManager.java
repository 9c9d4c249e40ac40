/*
 * Wraps a billing client for a native (cocos2d-x) game: the constructor builds the client and
 * queues a product query whose callback fills mProducts. purchaseProduct looks up that map and
 * launches a flow. Results from onPurchasesUpdated or queryPurchases both go through
 * handlePurchase, which reports to native code and then issues a consume call. mIsServiceConnected
 * decides whether a request runs at once or waits for a setup callback, so purchaseProduct only
 * finds products after the query callback has run.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.android.billingclient.api.n;
import com.android.billingclient.api.o;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillingManager implements l{

    public static final int BILLING_MANAGER_NOT_INITIALIZED  = -1;

    private static final String TAG = "BillingManager";

    private b_2 mBillingClient;
    private boolean mIsServiceConnected;
    /**
     * Written only in the setup callback's zero-result branch, after the queued request has
     * already run.
     */
    private int mBillingClientResponseCode;

    /**
     * Keyed by each details object's a() string; a later entry with the same key replaces the
     * earlier one.
     */
    private Map<String, m> mProducts;

    private Activity mActivity;

    public BillingManager(Activity activity, List<String> skuList) {

        mActivity = activity;
        mProducts = new HashMap<>();

        // Passes this instance, the class's l implementation, into the builder chain.
        mBillingClient = b_2.a(mActivity)
                .a(this)
                .a()
                .b();
        // Connects to the billing service if needed, then queries the product details.
        querySkuDetails(skuList);

    }

    /**
     * When not connected, the runnable runs only from a zero-result setup callback; on any other
     * setup result it is dropped and never retried.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }
    private void querySkuDetails(final List<String> skus) {
        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {

                // Built from the caller's sku list, queried as "inapp" products.
                n params = n.c().a(skus).a("inapp").a();

                o listener = new o() {
                    @Override
                    public void a(f result, List<m> list) {
                        // A non-zero result or null list leaves mProducts unchanged and reports
                        // nothing to native code.
                        if (result.a() == 0 && list != null) {
                            for (m details : list) {
                                String sku = details.a();
                                mProducts.put(sku, details);
                            }
                            Log.d(TAG, "onSkuDetailsResponse() response :" + mProducts.size());

                        }
                    }
                };
                mBillingClient.a(params, listener);
            }
        };
        executeServiceRequest(queryRequest);
    }
    public int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }
    /**
     * Only state 1 is handled; native code is told of the purchase before the consume call is
     * made, whatever that call later returns.
     */
    void handlePurchase(j purchase) {

        // 1 = purchased
        if (purchase.b() == 1) {
            onPurchaseProduct(purchase.d(), purchase.e());
            i consumeListener = new i() {
                @Override
                public void a(f result, String purchaseToken) {
                    // Consume failures are not logged or reported.
                    if (result.a() == 0) {
                        Log.i(TAG, "onConsumeResponse() response: " + result.a());
                    }
                }
            };

            h consumeParams =
                    h.c()
                            .a(purchase.a())
                            .b(purchase.c())
                            .a();
            mBillingClient.a(consumeParams, consumeListener);
        }
    }

    // Handle new updated purchases list.
    @Override
    public void onPurchasesUpdated(f result, List<j> purchases) {
        Log.i(TAG, "Called onPurchasesUpdated() ");
        // Any non-zero code goes to onPurchaseFailed, and so does a zero code with a null list,
        // which sends onPurchaseFailed(0).
        if (result.a() == 0 && purchases != null) {
            for (j purchase : purchases) {
                Log.i(TAG, "onPurchasesUpdated() purchase: " + purchase.d());
                handlePurchase(purchase);
            }
        } else {
            onPurchaseFailed(result.a());
        }

    }

    public void purchaseProduct(String sku, String accountId) {


        // For example, buying a sku before the query callback has stored it sends
        // onPurchaseFailed(4) and launches nothing.
        if (!mProducts.containsKey(sku)) {
            onPurchaseFailed(4);
            return;
        }

        final m skuDetails = mProducts.get(sku);
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "Calling purchaseProduct :"+skuDetails.a());
                e flowParams = e.k()
                        .a(skuDetails)
                        .a(accountId)
                        .a();

                // Launched against AppActivity.getActivity(), not the stored mActivity; the
                // returned code is only logged here.
                int responseCode = mBillingClient.a(AppActivity.getActivity(), flowParams).a();
                Log.d(TAG, "Calling purchaseProduct responseCode:"+responseCode);
            }
        });
    }

    public void queryPurchases() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                j.a_2 purchasesResult = mBillingClient.a("inapp");
                if (mBillingClient == null  ||
                        purchasesResult.b() != 0) {
                    Log.w(TAG, "Billing client was null or result code (" + purchasesResult.b()
                            + ") was bad - quitting");

                    return;
                }
                // Same path as onPurchasesUpdated, so each listed purchase with state 1 is
                // reported to native code and consumed again.
                for (j purchase : purchasesResult.c()) {
                    Log.i(TAG, "onPurchasesUpdated() purchase: " + purchase.d());
                    handlePurchase(purchase);
                }
            }
        });
    }

    // Connects to the billing service and runs the given request once setup succeeds.
    public void startServiceConnection(final Runnable executeOnSuccess) {

        // The d callback has two methods: a(f) receives the setup result and a() handles a
        // disconnect.
        mBillingClient.a(new d() {
            @Override
            public void a(f result) {

                Log.i(TAG, "onBillingSetupFinished() response: " + result.a());
                if (result.a() == 0) {
                    // Set before the queued request runs, so any executeServiceRequest call made
                    // inside it runs directly.
                    mIsServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }

                    mBillingClientResponseCode = result.a();
                }
            }

            @Override
            public void a() {
                Log.w(TAG, "onBillingServiceDisconnected()");
                // Clearing the flag makes the next executeServiceRequest reconnect before running.
                mIsServiceConnected = false;
            }
        });
    }
    // Signal purchase event back to application
    public native static boolean onPurchaseProduct(String pId, String tId);
    /**
     * Implemented in native code; called from purchaseProduct and onPurchasesUpdated with the
     * codes described above.
     */
    public native static boolean onPurchaseFailed(int errorCode);
}
