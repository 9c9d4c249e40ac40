/*
 * Checks that creating AppActivity under the billing shadow sets the static activity, stores its
 * class name under GZ_MAIN_CLASS and passes the product_ids array on to BillingManager.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BillingManagerTest.ShadowBillingManager.class)
public class AppActivityTest {
    @Test
    public void startRecordsItselfAndLoadsProducts() {
        // The failures list is static and shared with BillingManagerTest, so it is cleared before
        // this test reads it.
        BillingManagerTest.ShadowBillingManager.failures.clear();
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        assertSame(activity, AppActivity.getActivity());
        assertEquals(AppActivity.class.getName(), activity.getSharedPreferences(activity.getPackageName(),
                Context.MODE_PRIVATE).getString("GZ_MAIN_CLASS", null));
        // An id missing from the loaded details reports code 4, so the absence of 4 shows that the
        // listed id reached BillingManager.
        activity.mBillingManager.purchaseProduct("android.test.purchased", "account");
        assertFalse(BillingManagerTest.ShadowBillingManager.failures.contains(4));
    }
}
