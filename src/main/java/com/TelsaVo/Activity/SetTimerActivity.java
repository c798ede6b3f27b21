/*
 * Lets the user set or clear a use limit in minutes for the package given in the intent's pkg_name
 * and app_name extras. onCreate shows that app's icon, name and the stored limit, then bindButtons
 * wires the start and stop buttons, and initTimerViews fills a panel describing the currently
 * tracked app through refreshTimerInfo. Start checks the entry against
 * TodayUsageActivity.usedMinutes, stores the limit and package in PrefrenceMaster and starts
 * MyService. Stop stops MyService and resets both values. A Facebook interstitial is loaded on
 * create when ads are enabled and shown on back, with a Unity ad as the fallback.
 */
package com.TelsaVo.Activity;

import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.TelsaVo.R;
import com.TelsaVo.Utility.MyService;
import com.TelsaVo.Utility.PrefrenceMaster;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.ads.UnityAds;

public class SetTimerActivity extends AppCompatActivity {
    EditText timeInput;
    TextView startButton;
    TextView stopButton;
    UsageStatsManager usageStatsManager;
    PackageManager packageManager;
    String packageName;
    String appName;
    ImageView appIcon;
    TextView appNameText;
    TextView limitLabel;
    PrefrenceMaster prefs;
    /**
     * Stays null when AppConfig.adsEnabled is false, which is why showAdOnExit checks for null.
     */
    InterstitialAd interstitialAd;

    //timer
    ImageView logoImage;
    TextView appNameLabel;
    TextView limitText;
    TextView reminderText;
    LinearLayout lastReminderLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_timer);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (AppConfig.adsEnabled) {
            loadInterstitialAd();
        }


        // These extras are put in by TodayUsageActivity's timer button.
        packageName=getIntent().getStringExtra("pkg_name");
        appName=getIntent().getStringExtra("app_name");
        prefs=new PrefrenceMaster();
        appIcon=(ImageView)findViewById(R.id.img_app_icon);
        appNameText=(TextView)findViewById(R.id.tv_app_name);
        appNameText.setText(appName);

        try {
            // If the package is not installed, the exception is printed and the icon view keeps
            // its layout default.
            appIcon.setImageDrawable(getPackageManager().getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        packageManager=getPackageManager();
        usageStatsManager=(UsageStatsManager)getSystemService(USAGE_STATS_SERVICE);
        limitLabel=(TextView)findViewById(R.id.txt_alert_time_show);
        limitLabel.setText("Use Limit = " +prefs.getInt("use_limit"));
        // Buttons are bound first; initTimerViews then looks up the panel views before
        // refreshTimerInfo reads them.
        bindButtons();
        initTimerViews();
    }

    private void initTimerViews(){
        logoImage=(ImageView)findViewById(R.id.img_logo_get_timer);
        appNameLabel=(TextView)findViewById(R.id.tv_get_app_name);
        limitText=(TextView)findViewById(R.id.tv_get_time);
        reminderText=(TextView)findViewById(R.id.tv_reminder);
        lastReminderLayout=(LinearLayout)findViewById(R.id.lylast_reminder);
        // Runs only after all five panel views are found, because refreshTimerInfo uses each of
        // them.
        refreshTimerInfo();
    }

    /**
     * An empty tracked package in prefs means no timer is set: the reminder text is shown and the
     * last-reminder panel is hidden; otherwise the reverse.
     */
    public void refreshTimerInfo(){

        if (prefs.getTrackedPackage().equals("")) {
            lastReminderLayout.setVisibility(View.GONE);
            reminderText.setVisibility(View.VISIBLE);
        } else {
            lastReminderLayout.setVisibility(View.VISIBLE);
            reminderText.setVisibility(View.GONE);
        }

        limitText.setText(prefs.getInt("use_limit")+" minutes use limit");
        try {
            // If the tracked package cannot be found, the exception is printed and the panel's
            // name and logo keep whatever they showed before.
            ApplicationInfo ai =getPackageManager().getApplicationInfo(prefs.getTrackedPackage(), PackageManager.GET_META_DATA);
            appNameLabel.setText( ai.loadLabel(getPackageManager()));
            logoImage.setImageDrawable(getPackageManager().getApplicationIcon(prefs.getTrackedPackage()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        // The ad is shown after super.onBackPressed and before finish, using this activity as its
        // context.
        super.onBackPressed();
        showAdOnExit();
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindButtons() {
        startButton=(TextView)findViewById(R.id.btn_start_service);
        stopButton=(TextView)findViewById(R.id.btn_stop_service);
        timeInput=(EditText)findViewById(R.id.edt_time_set);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!timeInput.getText().toString().equals("")) {
                    // Five or more characters are rejected, so parseInt gets at most four
                    // characters.
                    if (timeInput.getText().length() >= 5) {
                        timeInput.setError("Maximum 4 digit allow.");
                    } else {
                        int time=Integer.parseInt(timeInput.getText().toString());

                        // The new limit must exceed the minutes already used today: with 65 used,
                        // 65 is rejected and 66 is accepted.
                        if (TodayUsageActivity.usedMinutes>=time) {
                            timeInput.setError("Usage limit was cross set other limit");
                        } else {
                            Intent servIntent=new Intent(getApplicationContext(),MyService.class);
                            // The limit and package are written to prefs before startService, and
                            // refreshTimerInfo runs after both writes so the panel shows the new
                            // package.
                            prefs.saveInt("use_limit",time);
                            prefs.setTrackedPackage(packageName);
                            startService(servIntent);
                            timeInput.setText("");
                            limitLabel.setText("Use Limit = " +time);
                            refreshTimerInfo();
                            Toast.makeText(SetTimerActivity.this, "Timer set success fully", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    timeInput.setError("Enter Some Value...!");
                }


            }
        });

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stopping clears the package to "" and the limit to 0, the state refreshTimerInfo
                // treats as no timer.
                Intent servIntent = new Intent(getApplicationContext(), MyService.class);
                stopService(servIntent);
                limitLabel.setText("Use Limit = 0");
                prefs.setTrackedPackage("");
                prefs.saveInt("use_limit", 0);
                refreshTimerInfo();
                Toast.makeText(SetTimerActivity.this, "Timer stop.", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /***
     * Creates the facebook interstitial ad and starts loading it.
     *
     */

    private void loadInterstitialAd(){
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

    /**
     * Shows the facebook interstitial ad if it is loaded, otherwise a Unity ad if one is ready.
     *
     */

    private void showAdOnExit(){
        // The Facebook ad comes first; Unity is tried only when the interstitial is missing or not
        // yet loaded.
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
