/*
 * Entry screen that starts Unity Ads when ads are enabled and, on the start button, checks whether
 * the app holds usage-stats access. With access it opens StartActivity and finishes itself.
 * Without access it opens the system Usage Access settings screen with request code 1.
 */
package com.TelsaVo.Activity;

import android.app.AppOpsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.TelsaVo.R;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class SplashScreen extends AppCompatActivity {


    public Button startButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (AppConfig.adsEnabled) {
            // Initializing here, with empty callbacks, comes before the UnityAds.isReady and
            // UnityAds.show calls made by the later screens.
            UnityAds.initialize(SplashScreen.this, AppConfig.unityGameId, new IUnityAdsListener() {
                @Override
                public void onUnityAdsReady(String placementId) {
                }

                @Override
                public void onUnityAdsStart(String placementId) {
                }

                @Override
                public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                }

                @Override
                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                }
            });
        }


        startButton=(Button)findViewById(R.id.btn_start_tracking);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Access is rechecked on each click, so after granting it in settings the user
                // taps the button again to continue.
                if (hasUsageAccess()) {
                    startActivity(new Intent(SplashScreen.this, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    finish();
                } else {
                    startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 1);
                }


            }
        });


    }

    /**
     * Looks up this app's own uid and package, then asks AppOpsManager for the usage-stats op;
     * checkOpNoThrow returns a mode instead of throwing.
     */
    private boolean hasUsageAccess() {
        try {
            PackageManager packageManager = getApplicationContext().getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(getApplicationContext().getPackageName(), 0);
            AppOpsManager appOpsManager = (AppOpsManager) getApplicationContext().getSystemService(APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, info.packageName);
            // access is granted only when the mode is MODE_ALLOWED (0)
            return (mode == AppOpsManager.MODE_ALLOWED);
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, access is treated as not granted.
            return false;
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }


}
