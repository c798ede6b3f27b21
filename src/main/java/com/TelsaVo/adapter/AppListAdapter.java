/*
 * Shows each AppUsage as a grid cell with its label and icon. Tapping a cell opens
 * TodayUsageActivity with the package name as the "pkg_name" extra and, on alternate taps, tries
 * to show an ad. When AppConfig.adsEnabled is set, the constructor loads an interstitial, and its
 * listener loads another each time one is dismissed. showAd prefers that interstitial when it is
 * loaded and otherwise shows Unity Ads if it reports ready.
 */
package com.TelsaVo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TelsaVo.Activity.AppConfig;
import com.TelsaVo.Activity.TodayUsageActivity;
import com.TelsaVo.R;
import com.TelsaVo.Utility.AppUsage;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter {
    Activity activity;
    ArrayList<AppUsage> apps;
    InterstitialAd interstitialAd;
    /**
     * Toggles between 0 and 1 across all cells, so ad attempts come on the first, third, fifth tap
     * and so on.
     */
    int clickCount = 0;

    public AppListAdapter(Activity activity, ArrayList<AppUsage> apps) {
        this.activity = activity;
        // The list is kept by reference, not copied, so each bind reads the caller's list.
        this.apps = apps;
        if (AppConfig.adsEnabled)
            loadInterstitial();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.adapter_item_app_list, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppViewHolder appViewHolder = (AppViewHolder) holder;
        appViewHolder.nameView.setText(apps.get(position).label);
        appViewHolder.iconView.setImageDrawable(apps.get(position).icon);
        appViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; the new activity starts before any ad
                // is tried.
                activity.startActivity(new Intent(activity,TodayUsageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("pkg_name",apps.get(position).usageStats.getPackageName()));
                // show an ad on every second click
                if (clickCount == 0) {
                    showAd();
                    clickCount++;
                } else {
                    clickCount = 0;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(activity, AppConfig.facebookPlacementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // A fresh ad is requested after each dismissal so that a later tap can find one
                // loaded.
                loadInterstitial();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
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

    private void showAd() {
        // When ads are disabled the interstitial is never created, so only the Unity Ads check
        // runs.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (UnityAds.isReady()) {
            UnityAds.show(activity);
        }
    }


    public class AppViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView iconView;
        LinearLayout itemLayout;

        public AppViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_app_name);
            iconView = itemView.findViewById(R.id.img_app_logo);
            itemLayout = itemView.findViewById(R.id.ly_adapter_item);
        }
    }
}
