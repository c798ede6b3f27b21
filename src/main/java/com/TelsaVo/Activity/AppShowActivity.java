/*
 * Shows a full-screen list of apps. On creation it hides the action bar and routes the back image
 * to the normal back action. It then builds a UsageTracker on this activity and passes the
 * RecyclerView to populateAppList, with 0 and null as the other arguments.
 */
package com.TelsaVo.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.TelsaVo.R;
import com.TelsaVo.Utility.UsageTracker;

public class AppShowActivity extends AppCompatActivity {

	RecyclerView appList;
	ImageView backButton;

	UsageTracker usageHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_show);
		getSupportActionBar().hide();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		appList = (RecyclerView) findViewById(R.id.recyclerview_app_list);
		backButton = (ImageView) findViewById(R.id.img_back);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the image click through onBackPressed, so both back paths end in the same
				// finish().
				onBackPressed();
			}
		});

		usageHelper = new UsageTracker(this);

		usageHelper.populateAppList(this, 0, appList, null);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
