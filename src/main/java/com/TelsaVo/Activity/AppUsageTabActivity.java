/*
 * Shows one app's usage in two swipeable tabs, a timeline list and a chart, under a header naming
 * the app. The package and app names arrive as intent extras and are copied into static fields.
 * The pager is filled by an inner adapter before the tabs are bound to it, and an interstitial ad
 * starts loading when ads are enabled. Leaving with the system back key tries to show that ad, or
 * a UnityAds one if it is not ready; the on-screen back image just finishes without any ad.
 */
package com.TelsaVo.Activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelsaVo.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

public class AppUsageTabActivity extends AppCompatActivity {

	/**
	 * These are static, so every onCreate overwrites the values seen by any other class. They are
	 * null when the intent lacks the "pkg_name" or "app_name" extra.
	 */
	public static String packageName, appName;
	private ViewPager viewPager;
	private TabLayout tabLayout;
	TextView appNameView;

	ImageView backButton;

	InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_usage_tab);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);

		packageName = getIntent().getStringExtra("pkg_name");
		appName = getIntent().getStringExtra("app_name");

		backButton = (ImageView) findViewById(R.id.img_back);
		appNameView = (TextView) findViewById(R.id.tv_app_name);

		appNameView.setText(appName);


		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter must be set before setupWithViewPager below, since the tabs take their
		// labels from its page titles.
		setupViewPager(viewPager);

		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);

		// interstitialAd stays null when ads are disabled, and showInterstitialAd then goes straight to
		// the UnityAds branch.
		if (AppConfig.adsEnabled)
			loadAd();

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes directly instead of calling onBackPressed, so this path never reaches
				// showInterstitialAd.
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// super.onBackPressed() starts finishing the activity first, and the ad is requested only
		// after that.
		showInterstitialAd();
	}

	private void setupViewPager(ViewPager viewPager) {
		TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
		// The order of the addFragment calls sets the tab order: Timeline View is page 0 and Graph
		// View is page 1.
		adapter.addFragment(new UsageListFragment(), "Timeline View");
		adapter.addFragment(new ChartFragment(), "Graph View");
		viewPager.setAdapter(adapter);
	}

	/**
	 * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index i in
	 * one matches index i in the other.
	 */
	class TabPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> fragments = new ArrayList<>();
		private final List<String> titles = new ArrayList<>();

		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		// fragment at the given position
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		// number of pages
		@Override
		public int getCount() {
			return fragments.size();
		}

		public void addFragment(Fragment fragment, String title) {
			fragments.add(fragment);
			titles.add(title);
		}

		// title of the page at the given position
		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	private void loadAd() {
		interstitialAd = new InterstitialAd(this, AppConfig.facebookPlacementId);

		// Every callback is empty, so load success or failure is not recorded anywhere.
		// showInterstitialAd instead checks isAdLoaded() at the moment back is pressed.
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}

			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {

			}

			@Override
			public void onAdLoaded(Ad ad) {
			}

			@Override
			public void onAdClicked(Ad ad) {

			}
		});

		// Starts the load without waiting for it. A back press before the load completes falls
		// through to the UnityAds check.
		interstitialAd.loadAd();
	}

	private void showInterstitialAd() {
		// interstitialAd.show() runs only when interstitialAd exists and isAdLoaded() returns true.
		// Otherwise the UnityAds fallback is tried, and nothing happens if it is not ready either.
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		} else if (UnityAds.isReady()) {
			UnityAds.show(this);
		}
	}
}
