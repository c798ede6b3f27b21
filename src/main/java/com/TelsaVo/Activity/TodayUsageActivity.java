/*
 * Shows today's total foreground time and last-use time for the package given as pkg_name.
 * onResume queries usage stats aggregated from local midnight to now, finds that package's entry,
 * and formats its total with formatDuration. As a side effect, formatDuration sets the static
 * usedMinutes that SetTimerActivity checks a new limit against. The chart and timer buttons pass
 * pkg_name and appLabel on to AppUsageTabActivity and SetTimerActivity.
 */
package com.TelsaVo.Activity;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TelsaVo.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TodayUsageActivity extends AppCompatActivity {
    UsageStatsManager usageStatsManager;
    TextView lastTimeText;
    TextView totalTimeText;
    TextView appNameText;
    ImageView appIcon;
    LinearLayout chartButton;
    LinearLayout timerButton;
    PackageManager packageManager;
    /**
     * Set only when onResume finds the package in today's stats; until then it is null and is
     * passed on as null.
     */
    public String appLabel;
    /**
     * Static, so each onCreate overwrites it for every reader of this field.
     */
    public static String packageName;
    /**
     * Written by formatDuration and read by SetTimerActivity. It holds today's total minutes:
     * 1h 5m stores 65.
     */
    public static int usedMinutes;
    /**
     * Formats the last-used time in the default locale's date-time style.
     */
    DateFormat dateFormat = SimpleDateFormat.getDateTimeInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_usage);
        getSupportActionBar().hide();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        packageName=getIntent().getStringExtra("pkg_name");

        lastTimeText=(TextView)findViewById(R.id.textview_last_time);
        totalTimeText=(TextView)findViewById(R.id.textview_total_time);
        appNameText=(TextView)findViewById(R.id.textview_package_name);
        appIcon=(ImageView)findViewById(R.id.app_icon);
        timerButton=(LinearLayout)findViewById(R.id.ly_timer);
        chartButton=(LinearLayout)findViewById(R.id.btn_chart);
        chartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the package had no usage today, appLabel is still null when this extra is
                // put.
                startActivity(new Intent(TodayUsageActivity.this,AppUsageTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("pkg_name",packageName).putExtra("app_name",appLabel));

            }
        });


        timerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TodayUsageActivity.this,SetTimerActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("pkg_name",packageName).putExtra("app_name",appLabel));

            }
        });

        packageManager=getPackageManager();
        usageStatsManager = (UsageStatsManager) getSystemService(USAGE_STATS_SERVICE);


        // The current time is only logged; nothing else uses it.
        long nowDateTime = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd,yyyy HH:mm");
        Log.d("WUA", "Sys date time==" + sdf.format(new Date(nowDateTime)));



    }

    @Override
    protected void onResume() {
        super.onResume();
        // The window starts at 00:00:00.000 local time today. HOUR_OF_DAY is set last and decides
        // the hour.
        Calendar start = Calendar.getInstance();
        /** start of the current day */
        start.add(Calendar.DATE, 0);
        start.set(Calendar.MILLISECOND, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.HOUR, 0);
        start.set(Calendar.HOUR_OF_DAY, 0);

        /** quering events for from specific time of the day to current date */
        Map<String, UsageStats> stats = usageStatsManager.queryAndAggregateUsageStats(start.getTimeInMillis(), System.currentTimeMillis());
        List<UsageStats> statsList = new ArrayList<>();
        for (Map.Entry<String, UsageStats> entry : stats.entrySet()) {

            statsList.add(entry.getValue());
        }
        String lastTimeStr = null;
        // formatDuration(0) also resets usedMinutes to 0, so no value from an earlier package is
        // left behind.
        String totalTimeStr = formatDuration(0);
        // Without the package in today's stats, the total is "0m 0s " and usedMinutes is 0.
        if(statsList.size() !=0) {
            for (int i = 0; i < statsList.size(); i++) {
                // Linear search; the loop breaks at the first matching package.
                if (statsList.get(i).getPackageName().equals(packageName)) {
                    lastTimeStr = dateFormat.format(new Date(statsList.get(i).getLastTimeUsed()));
                    totalTimeStr = formatDuration(statsList.get(i).getTotalTimeInForeground());
                    try {
                        ApplicationInfo ai =getPackageManager().getApplicationInfo(statsList.get(i).getPackageName(),PackageManager.GET_META_DATA);
                        appNameText.setText( ai.loadLabel(getPackageManager())+"\n"+" Usage Details");
                        appLabel =  ai.loadLabel(getPackageManager()).toString();

                        appIcon.setImageDrawable(getPackageManager().getApplicationIcon(statsList.get(i).getPackageName()));
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        else{
            // Same text formatDuration(0) gives, written directly.
            totalTimeStr = "0m 0s ";
        }
        // lastTimeStr is still null here when the package was not found.
        lastTimeText.setText(lastTimeStr);
        totalTimeText.setText(totalTimeStr);
    }

    /**
     * Example: 3,725,000 ms is 3725 s, which gives "1h 2m 5s" and sets usedMinutes to 62. A zero
     * seconds part is written as "0s " with a trailing space, while a non-zero part has none.
     */
    private String formatDuration(long duration) {
        String timeString = "";
        long second = duration / 1000;
        // Days are taken off first, then hours, then minutes: 90,061,000 ms is 90061 s, which
        // gives 1d with 3661 s left, then 1h and 61 s, then "1m 1s".
        if (second >= 86400) {
            long day = second / 86400;
            second %= 86400;
            timeString += day + "d ";
        }

        if (second >= 3600) {
            long hour = second / 3600;
            second %= 3600;
            timeString += hour + "h ";
        }

        if (second >= 60) {
            long minute = second / 60;
            second %= 60;
            timeString += minute + "m ";
            // Counted from the full duration, so days and hours are included: 90,061,000 ms gives
            // 1501, not 1.
            usedMinutes= (int) (duration / 60000);
        }
        else {
            // Under one minute still writes a minute part, and usedMinutes drops to 0.
            timeString += "0m ";
            usedMinutes=0;
        }

        if (second > 0) {
            timeString += second + "s";
        }
        else {
            timeString += "0s ";
        }
        return timeString;
    }
}
