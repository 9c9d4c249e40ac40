/*
 * Robolectric tests of BillingManager against the billing stubs. ShadowBillingManager replaces the
 * native calls to the C++ game and records each answer in static lists. Each test gets a manager
 * by creating AppActivity, then drives it with purchase requests, purchase updates, owned-purchase
 * queries or connection set-up, and checks what was recorded. ShadowStore is enabled on two tests
 * only and lets a test choose the set-up result and the owned purchases.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d;
import com.android.billingclient.api.f;
import com.android.billingclient.api.j;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BillingManagerTest.ShadowBillingManager.class)
public class BillingManagerTest {

    /** Records the answers that the native methods give the C++ game. */
    @Implements(BillingManager.class)
    public static class ShadowBillingManager {
        /**
         * Each entry is the product id and the order id joined by a space, as in
         * "android.test.purchased order-1".
         */
        static final List<String> purchased = new ArrayList<>();
        static final List<Integer> failures = new ArrayList<>();

        @Implementation
        protected static boolean onPurchaseProduct(String pId, String tId) {
            purchased.add(pId + " " + tId);
            return true;
        }

        @Implementation
        protected static boolean onPurchaseFailed(int errorCode) {
            failures.add(errorCode);
            return true;
        }
    }

    /** A store that answers the set-up and the owned purchases as a test sets them. */
    @Implements(b_2.class)
    public static class ShadowStore {
        /**
         * This is static, so the value set before start() is what the next connection reports.
         * reset() puts it back to 0 for each test.
         */
        static int setUpCode;
        /**
         * This is not reset between tests, so each test that uses it sets it before calling
         * queryPurchases.
         */
        static j.a_2 owned;

        @Implementation
        protected void a(d listener) {
            // The set-up is answered inside the call, on the calling thread, so whatever waits for
            // it runs, or is dropped, before the call returns.
            listener.a(new f(setUpCode));
        }

        @Implementation
        protected j.a_2 a(String type) {
            return owned;
        }
    }

    /**
     * State 1 means purchased and state 2 pending, as j.b() reads them, so only BOUGHT should be
     * reported and consumed.
     */
    private static final j BOUGHT = new j("token-1", 1, "payload-1", "android.test.purchased", "order-1");
    private static final j PENDING = new j("token-2", 2, "payload-2", "android.test.canceled", "order-2");

    @Before
    public void reset() {
        ShadowBillingManager.purchased.clear();
        ShadowBillingManager.failures.clear();
        ShadowStore.setUpCode = 0;
    }

    private static BillingManager start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get().mBillingManager;
    }

    private static int consumed() {
        int count = 0;
        // Consumes are read back through the log, one onConsumeResponse() line for each consumed
        // token.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BillingManager")) {
            if (item.msg.startsWith("onConsumeResponse()")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void purchaseOfUnknownIdFailsAndOfListedIdRunsTheFlow() {
        BillingManager manager = start();

        // coins_100 is not among the details the constructor loaded, so the failure is reported at
        // once with code 4.
        manager.purchaseProduct("coins_100", "account");
        assertEquals(Arrays.asList(4), ShadowBillingManager.failures);

        manager.purchaseProduct("android.test.purchased", "account");
        // The stub posts its cancel answer, code 1, to the main looper. Idling the looper delivers
        // it to onPurchasesUpdated, which reports it as a failure.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(4, 1), ShadowBillingManager.failures);
        assertTrue(ShadowBillingManager.purchased.isEmpty());
    }

    @Test
    public void deliveredPurchasesAreReportedAndConsumedOnlyWhenPurchased() {
        BillingManager manager = start();

        // With result 0, only BOUGHT (state 1) is reported and consumed, and PENDING (state 2) is
        // skipped.
        manager.onPurchasesUpdated(new f(0), Arrays.asList(BOUGHT, PENDING));
        assertEquals(Arrays.asList("android.test.purchased order-1"), ShadowBillingManager.purchased);
        assertEquals(1, consumed());

        // A non-zero result with a null list reports the code itself, here 6, as a failure.
        manager.onPurchasesUpdated(new f(6), null);
        assertEquals(Arrays.asList(6), ShadowBillingManager.failures);
    }

    @Test
    @Config(shadows = ShadowStore.class)
    public void ownedPurchasesAreHandledUnlessTheQueryFails() {
        BillingManager manager = start();

        ShadowStore.owned = new j.a_2(0, Collections.singletonList(BOUGHT));
        manager.queryPurchases();
        assertEquals(Arrays.asList("android.test.purchased order-1"), ShadowBillingManager.purchased);

        // Response 5 makes the owned list be ignored, so the count stays at 1 from the first
        // query.
        ShadowStore.owned = new j.a_2(5, Collections.singletonList(BOUGHT));
        manager.queryPurchases();
        assertEquals(1, ShadowBillingManager.purchased.size());
    }

    @Test
    @Config(shadows = ShadowStore.class)
    public void requestsRunOnlyOnceTheConnectionIsSetUp() {
        BillingManager manager = start();
        boolean[] ran = {false};
        // The request runs before startServiceConnection returns, because ShadowStore answers the
        // set-up inside the call.
        manager.startServiceConnection(() -> ran[0] = true);
        assertTrue(ran[0]);
        assertEquals(0, manager.getBillingClientResponseCode());

        // This is set before start(), so the new manager's set-up gets code 3.
        ShadowStore.setUpCode = 3;
        manager = start();
        ran[0] = false;
        manager.startServiceConnection(() -> ran[0] = true);
        assertFalse(ran[0]);
        // The constructor's details query never ran, so no product is known.
        manager.purchaseProduct("android.test.purchased", "account");
        assertEquals(Arrays.asList(4), ShadowBillingManager.failures);
    }
}
