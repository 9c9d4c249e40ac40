/*
 * Main activity. On creation it publishes itself through a static field and stores its own class
 * name under GZ_MAIN_CLASS in the preferences named after the package. It then looks up the
 * product_ids string array by name and hands its ids to a new BillingManager.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.os.Bundle;

import com.gamezen.lib.utils.GzAppData;
import com.gamezen.lib.utils.GzPrefData;

import java.util.Arrays;

public class AppActivity extends Activity {

    /**
     * This is null until the first onCreate, and each later creation replaces it.
     */
    private static Activity sActivity;

    BillingManager mBillingManager;

    public static Activity getActivity() {
        return sActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivity = this;
        // MyTournamentAlarmService opens the class stored here from its notification.
        GzPrefData.getGzPreference(this, getPackageName()).putString("GZ_MAIN_CLASS", getClass().getName());

        String[] productIds = getResources().getStringArray(GzAppData.getGzBasicData(this).getResId("product_ids", "array"));
        mBillingManager = new BillingManager(this, Arrays.asList(productIds));
    }
}
