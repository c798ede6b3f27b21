/*
 * Queries the system usage-stats service over whole calendar days and turns the results into list
 * data. recordUsage appends one UsageRecord for a package and day offset to the static records
 * list. populateAppList rebuilds the static appUsages list with labels and icons for packages that
 * have stats that day, then binds it to a RecyclerView through AppListAdapter. formatDuration
 * supplies the minutes-and-seconds text that both this class and MyService use. All state is
 * static, so every caller sees the same lists.
 */
package com.TelsaVo.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.TelsaVo.adapter.AppListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class UsageTracker {

    public static UsageStatsManager usageStatsManager;
    public static Activity activity;
    /**
     * Only recordUsage writes here, adding one record per call and never clearing the list, so
     * callers must clear it between listings.
     */
    public static ArrayList<UsageRecord> records = new ArrayList<>();
    public static ArrayList<AppUsage> appUsages = new ArrayList<>();
    static SimpleDateFormat shortDateFormat = new SimpleDateFormat("dd-MM");
    static SimpleDateFormat fullDateFormat = new SimpleDateFormat("dd MMM yyyy");


    public UsageTracker(Activity activity) {
        // Sets the static activity field that all instances share; neither static method reads it,
        // since each takes its own Activity.
        this.activity = activity;
    }

    /**
     * day_adder is an offset from today, e.g. -1 for yesterday. Every path appends exactly one
     * record: the package's foreground time when it has stats that day, and '0m 0s ' otherwise.
     */
    public static void recordUsage(Activity activity, int day_adder, String pkgname) {
        Calendar calendar = Calendar
                .getInstance();
        // add, unlike roll, carries into month and year, so -1 on the first of a month lands on
        // the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, day_adder);
        // The window runs from 00:00:00.000 to 23:59:58.000 of that day.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.DAY_OF_MONTH, day_adder);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MILLISECOND, 0);
        calendarEnd.set(Calendar.SECOND, 58);
        calendarEnd.set(Calendar.MINUTE, 59);
        usageStatsManager = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        Map<String, UsageStats> lUsageStatsMap = usageStatsManager.queryAndAggregateUsageStats(calendar.getTimeInMillis(),
                calendarEnd.getTimeInMillis());
        List<UsageStats> list = new ArrayList<>();
        for (Map.Entry<String, UsageStats> entry : lUsageStatsMap.entrySet()) {
            list.add(entry.getValue());

        }
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                UsageRecord record = new UsageRecord();
                // A non-matching entry leaves this record unused. Only the matching entry, or
                // failing that the last entry, adds a record, and then the loop stops.
                if (list.get(i).getPackageName().equals(pkgname)) {
                    AppUsage appUsage = new AppUsage();
                    appUsage.usageStats = list.get(i);
                    record.setShortDate(shortDateFormat.format(calendar.getTime()));
                    record.setFullDate(fullDateFormat.format(calendar.getTime()));
                    record.setUsageTime(formatDuration(appUsage.usageStats.getTotalTimeInForeground()));
                    records.add(record);
                    break;
                } else if ((!list.get(i).getPackageName().equals(pkgname)) && (i == list.size() - 1)) {
                    // package not used on this day
                    record.setShortDate(shortDateFormat.format(calendar.getTime()));
                    record.setFullDate(fullDateFormat.format(calendar.getTime()));
                    // '0m 0s ' is exactly what formatDuration(0) returns, so zero rows read the
                    // same either way.
                    record.setUsageTime("0m 0s ");
                    records.add(record);
                    break;

                }



            }
        }
        else{
            // With no stats at all, the record gets its dates and zero usage.
            UsageRecord record = new UsageRecord();
            record.setShortDate(shortDateFormat.format(calendar.getTime()));
            record.setFullDate(fullDateFormat.format(calendar.getTime()));
            record.setUsageTime("0m 0s ");
            records.add(record);

        }
    }

    /**
     * Converts milliseconds to '<minutes>m <seconds>s ' with a trailing space and no hour part,
     * dropping leftover milliseconds. Example: 125400 ms is 125 s, giving value 2 and seconds 5,
     * so the result is '2m 5s '; 59999 ms gives '0m 59s '.
     */
    public static String formatDuration(long value) {
        long seconds = (value / 1000);
        String minutes;
        if (seconds >= 60) {
            // value is reused to hold whole minutes.
            value = seconds / 60;
            seconds %= 60;
            minutes = value + "m ";
        } else {
            minutes = "0m ";
        }
        if (seconds > 0) {
            return minutes + seconds + "s ";

        } else return minutes + "0s ";
    }

    /**
     * days is an offset from today, as in recordUsage, and the window is that whole day.
     */
    public static void populateAppList(Activity activity, int days, RecyclerView installedAppslistview, Dialog dialog) {
        // Cleared first so that the list, and the adapter built from it, shows only this call's
        // day.
        appUsages.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.add(Calendar.DAY_OF_MONTH, days);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MILLISECOND, 0);
        calendarEnd.set(Calendar.SECOND, 58);
        calendarEnd.set(Calendar.MINUTE, 59);
        usageStatsManager = (UsageStatsManager) activity.getSystemService(Context.USAGE_STATS_SERVICE);
        Map<String, UsageStats> lUsageStatsMap = usageStatsManager.queryAndAggregateUsageStats(calendar.getTimeInMillis(),
                calendarEnd.getTimeInMillis());
        List<UsageStats> list = new ArrayList<>();
        for (Map.Entry<String, UsageStats> entry : lUsageStatsMap.entrySet()) {
            list.add(entry.getValue());

        }
        for (int i = 0; i < list.size(); i++) {
            // Packages with an empty name are skipped before any lookup.
            if (!list.get(i).getPackageName().equals("")&&list!=null) {
                AppUsage appUsage = new AppUsage();
                appUsage.usageStats = list.get(i);
                try {
                    // Both lookups sit inside the try, so a failure on either one skips the
                    // package even if the label was already set.
                    appUsage.label = activity.getPackageManager().getApplicationInfo(list.get(i).getPackageName(), PackageManager.GET_META_DATA).loadLabel(activity.getPackageManager()).toString();
                    appUsage.icon = activity.getPackageManager().getApplicationIcon(list.get(i).getPackageName());


                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    continue;
                }
                appUsages.add(appUsage);

            }
        }
        activity.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);

        AppListAdapter appListAdapter = new AppListAdapter(activity,appUsages);
        // Three columns, scrolling vertically.
        installedAppslistview.setLayoutManager(new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
        installedAppslistview.setItemAnimator(new DefaultItemAnimator());
        installedAppslistview.setAdapter(appListAdapter);


        // Keeps up to 20 off-screen item views bound instead of recycling them at once.
        installedAppslistview.setItemViewCacheSize(20);
        installedAppslistview.setDrawingCacheEnabled(true);
        installedAppslistview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);



    }

}
