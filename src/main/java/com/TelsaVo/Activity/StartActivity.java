/*
 * Home menu with two buttons: one opens AppShowActivity and the other HowToUseActivity, and each
 * then tries to show an ad. A Facebook interstitial is loaded on create when ads are enabled, with
 * a Unity ad as the fallback. Back exits only when pressed twice within two seconds.
 */
package com.TelsaVo.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.TelsaVo.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.ads.UnityAds;

public class StartActivity extends AppCompatActivity {
    Button usageDetailsButton;
    Button guideButton;
    InterstitialAd interstitialAd;
    /**
     * True for 2000 ms after a first back press; a second press in that window exits.
     */
    boolean exitPressed=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        usageDetailsButton=(Button)findViewById(R.id.btn_usage_details);
        guideButton=(Button)findViewById(R.id.btn_app_guide);

        if (AppConfig.adsEnabled) {
            loadInterstitialAd();
        }
        usageDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, AppShowActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // The ad is requested right after the next screen is started.
                showAd();
            }
        });
        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StartActivity.this, HowToUseActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                showAd();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show the toast
        // again, because the flag was reset at 2 s.
        if (exitPressed) {
            super.onBackPressed();
        } else {
            exitPressed = true;
            Toast.makeText(StartActivity.this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

            // The Handler is created on the UI thread, so the reset runs there, on the same thread
            // that reads the flag.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPressed = false;
                }
            }, 2000);
        }
    }



    /**
     * Method for loading  facebook interstitial ad whose Id is place in Appconfig.
     *
     */

    private void loadInterstitialAd(){
        // The placement id comes from AppConfig; the empty listener ignores every ad event.
        interstitialAd = new InterstitialAd(this, AppConfig.facebookPlacementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
        });

        interstitialAd.loadAd();
    }

    /*** Method for Showing facebook interstitial ad, or a Unity ad if it is not loaded.
     *
     */
    private void showAd(){
        // interstitialAd is null when ads are disabled, so the null check must come before
        // isAdLoaded.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
        else {
            if (UnityAds.isReady()) {
                UnityAds.show(this);
            }
        }
    }
}
