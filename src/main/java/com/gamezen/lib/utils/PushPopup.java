/*
 * Builds a one-screen popup in code from the extras of the intent that launched it. sndMsg fills a
 * text view, and screenFlag decides whether the window shows over the lock screen and turns the
 * display on. packageName names the app whose launch activity the OK button starts. The layout is
 * a vertical LinearLayout with the message first and the button second.
 */
package com.gamezen.lib.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Push popup: shows the pushed message, over the lock screen when screenFlag is set, and its
 * button opens the app of packageName.
 */
public class PushPopup extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		// The flags are added only when the extra is true. It defaults to false, so without it the
		// popup waits behind the lock screen.
		if (intent.getBooleanExtra("screenFlag", false)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
					| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		}

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Converts 16 dp to pixels, so at density 2.0 the padding is 32 px on each side.
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);

		TextView message = new TextView(this);
		message.setText(intent.getStringExtra("sndMsg"));
		layout.addView(message);

		Button open = new Button(this);
		open.setText(android.R.string.ok);
		open.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent launch = getPackageManager().getLaunchIntentForPackage(intent.getStringExtra("packageName"));
				startActivity(launch);
				// Finishing after the launch means the popup is not left behind the opened app.
				finish();
			}
		});
		layout.addView(open);
		setContentView(layout);
	}
}
