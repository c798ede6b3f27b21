/*
 * Warns when the tracked app's foreground time today reaches a limit in minutes. onCreate starts a
 * Timer whose task posts checkUsage to the main thread every 10 seconds, and onStartCommand loads
 * the saved limit into the static useLimit. checkUsage sums today's usage stats, takes whole
 * minutes from the formatDuration text and, when they reach a non-zero limit, calls
 * showNotification and counts the alert. After two alerts it clears the saved limit and stops
 * itself; onDestroy cancels the timer and clears the saved limit again.
 */
package com.TelsaVo.Utility;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.TelsaVo.Activity.SetTimerActivity;
import com.TelsaVo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MyService extends Service {
    public int alertCount=0;
    PrefrenceMaster prefs;
    /**
     * Created with no arguments while the service is being constructed, so it posts to that
     * thread's looper, the main thread; checkUsage therefore runs there and not on the Timer
     * thread.
     */
    private Handler mainHandler = new Handler();
    private Timer timer = null;
    /**
     * Minutes of foreground use that trigger an alert; 0, which is what getInt returns when
     * nothing was saved, turns alerting off.
     */
    public static int useLimit;
    public static UsageStatsManager usageStatsManager;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        // PrefrenceMaster methods work through its static preferences and editor, which only its
        // own onCreate assigns, so this instance uses whatever file that call opened.
        prefs = new PrefrenceMaster();
        if (timer != null)
            timer.cancel();
        else
            timer = new Timer();
        // With delay 0 and period 10000 ms, the first check runs at once and then one runs every
        // 10 seconds.
        timer.scheduleAtFixedRate(new UsageCheckTask(), 0, 10000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // Any exception leaves useLimit at its previous value.
            useLimit = prefs.getInt("use_limit");
        }catch (Exception e){
            e.printStackTrace();
        }

        return START_STICKY;
    }


    class UsageCheckTask extends TimerTask {
        @Override
        public void run() {
            // Timer tasks run on a background thread; posting moves the check onto mainHandler's
            // thread, so alertCount and the notification calls are all touched from one thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    checkUsage();
                }
            });
        }
    }

    /**
     * Checks usage from midnight today up to now. The tracked package is read again
     * on each pass, so a change takes effect on the next tick.
     */
    public void checkUsage() {
        Calendar calendar = Calendar.getInstance();
        // Rolling by 0 leaves the date unchanged; the sets that follow move the time to
        // 00:00:00.000 today, so the query covers midnight until now.
        calendar.roll(Calendar.DAY_OF_MONTH, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        usageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        Map<String, UsageStats> lUsageStatsMap = usageStatsManager.queryAndAggregateUsageStats(calendar.getTimeInMillis(),
                System.currentTimeMillis());
        List<UsageStats> list = new ArrayList<>();
        for (Map.Entry<String, UsageStats> entry : lUsageStatsMap.entrySet()) {
            list.add(entry.getValue());
        }
        for (int i = 0; i < list.size(); i++) {

                if (list.get(i).getPackageName().equals(new PrefrenceMaster().getTrackedPackage())) {
                    AppUsage appUsage = new AppUsage();
                    appUsage.usageStats = list.get(i);

                    String usageTime = UsageTracker.formatDuration(appUsage.usageStats.getTotalTimeInForeground());
                    // formatDuration never produces an hour part, so the text before the first 'm'
                    // is total minutes: 3,900,000 ms gives '65m 0s ' and times[0] = '65'.
                    String times[] = usageTime.split("m");
                    // With useLimit 30, usage of 30m 10s alerts and 29m 59s does not; every tick
                    // at or over the limit raises another alert.
                    if (Long.parseLong(times[0]) >= useLimit && useLimit!=0) {
                        showNotification(UsageTracker.formatDuration(appUsage.usageStats.getTotalTimeInForeground()));
                        alertCount++;

                    }
                    break;
                }
            }

         // stop after the limit alert has been shown twice
         if (alertCount == 2) {
              alertCount=0;

                // Clearing the saved limit means the next onStartCommand loads 0, and alerting
                // stays off until a new limit is saved.
                prefs.saveInt("use_limit",0);
            // Because daily usage only grows, the two alerts come from consecutive ticks once the
            // limit is reached, so the service stops about 10 seconds after the first alert.
            stopService(new Intent(MyService.this,MyService.class));
            }



    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        Toast.makeText(this, "Service is Destroyed", Toast.LENGTH_SHORT).show();
        prefs.saveInt("use_limit",0);
    }
    /**
     * Every call notifies with id 0, so a newer alert replaces the previous one instead of
     * stacking. usageText is the formatted usage text.
     */
    public void showNotification(String usageText) {
        // notification for api < 26
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.custom_notification);
            String title = getString(R.string.customnotificationtitle);
            String description = getString(R.string.customnotificationtext);
            Intent notificationIntent = new Intent(this, SetTimerActivity.class);
            notificationIntent.putExtra("title", title);
            notificationIntent.putExtra("text", description);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes its
            // title and text extras on each call.
            PendingIntent pIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(this)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setOngoing(false)
                            .setAutoCancel(false)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setContentIntent(pIntent)
                            .setContent(smallView);
            smallView.setImageViewResource(R.id.notismallcon, R.mipmap.ic_launcher);
            smallView.setTextViewText(R.id.jnkcount, usageText);

            NotificationManager notificationmanager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification;
            notification = mBuilder.build();
            notificationmanager.notify(0, notification);

        }


        // notification for api >= 26, with a channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            RemoteViews smallView = new RemoteViews(getPackageName(), R.layout.custom_notification);
            String title = getString(R.string.customnotificationtitle);
            String description = getString(R.string.customnotificationtext);
            Intent notificationIntent = new Intent(this, SetTimerActivity.class);
            notificationIntent.putExtra("title", title);
            notificationIntent.putExtra("text", description);
            PendingIntent pIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            // This branch builds the same custom view and tap intent as the one above, but on API
            // 26 and later a notification must also name a channel.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "name", NotificationManager.IMPORTANCE_HIGH);


            Notification notification2 = new Notification.Builder(this)
                    .setChannelId("my_channel_01")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(false)
                    .setAutoCancel(false)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pIntent)
                    .setContent(smallView)
                    .build();
            smallView.setImageViewResource(R.id.notismallcon, R.mipmap.ic_launcher);
            smallView.setTextViewText(R.id.jnkcount, usageText);
            NotificationManager notificationManager = (NotificationManager) this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel has to exist before notify; creating it again with the same id on later
            // calls does not add a second channel.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(0, notification2);
        }
    }
    }
