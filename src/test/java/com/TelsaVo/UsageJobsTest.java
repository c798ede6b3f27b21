/*
 * Seeds Robolectric's package manager and usage-stats shadow with two apps before every test, then
 * drives the grid, today, history and timer screens and the MyService monitor against that data.
 * Mail has 3725000 ms of foreground time stamped now and Maps 125000 ms stamped a day earlier, so
 * only Mail counts as used today, and the expected texts follow from those two numbers. The timer
 * and monitor tests also pass state through PrefrenceMaster, whose use_limit and tracked package
 * the screens write and the service reads and clears. Robolectric gives each test a fresh
 * application, so the seeding runs again for each.
 */
package com.TelsaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.TelsaVo.Activity.AppShowActivity;
import com.TelsaVo.Activity.AppUsageTabActivity;
import com.TelsaVo.Activity.SetTimerActivity;
import com.TelsaVo.Activity.TodayUsageActivity;
import com.TelsaVo.Utility.MyService;
import com.TelsaVo.Utility.PrefrenceMaster;

import org.eazegraph.lib.charts.BarChart;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The usage screens, from the app grid to the limit monitor. */
@RunWith(RobolectricTestRunner.class)
public class UsageJobsTest {
    static final String MAIL = "com.example.mail";
    static final String MAPS = "com.example.maps";
    /**
     * The L makes DAY a long, so expressions such as now - 5 * DAY are computed in long
     * arithmetic.
     */
    static final long DAY = 24 * 3600 * 1000L;
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read once per test instance; the seeded stats and every expected date string use this same
     * instant, so they agree even if the clock moves during the test.
     */
    final long now = System.currentTimeMillis();

    @Before
    public void installAppsWithUsage() {
        installApp(MAIL, "Mail");
        installApp(MAPS, "Maps");
        // 3725000 ms is 3600 s + 125 s, that is 1 h 2 m 5 s, which the today screen shows as 1h 2m
        // 5s and the history as 62m 5s.
        addStats(MAIL, now, 3725000);
        // Maps gets 125000 ms, 2 m 5 s, stamped a day back, outside today, so the grid leaves it
        // out.
        addStats(MAPS, now - DAY, 125000);
    }

    @Test
    public void gridShowsTodaysAppsAndOpensOne() {
        AppShowActivity grid = Robolectric.buildActivity(AppShowActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recyclerview_app_list);
        // Three columns and a single child, because only Mail has stats today; the icon is the
        // ColorDrawable installApp registers.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(1, list.getChildCount());
        View item = list.getChildAt(0);
        assertEquals("Mail", ((TextView) item.findViewById(R.id.tv_app_name)).getText().toString());
        assertNotNull(((ImageView) item.findViewById(R.id.img_app_logo)).getDrawable());

        // Clicking the item layout opens TodayUsageActivity with the package under pkg_name, the
        // same extra key the other screens read.
        item.findViewById(R.id.ly_adapter_item).performClick();
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(TodayUsageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(MAIL, opened.getStringExtra("pkg_name"));
        grid.findViewById(R.id.img_back).performClick();
        assertTrue(grid.isFinishing());
    }

    @Test
    public void todayShowsUsageAndOpensHistoryAndTimer() {
        TodayUsageActivity today = openToday(MAIL);
        // The styled label comes back as plain text through toString, followed by a newline and "
        // Usage Details".
        assertEquals("Mail\n Usage Details", text(today, R.id.textview_package_name));
        assertEquals("1h 2m 5s", text(today, R.id.textview_total_time));
        // usedMinutes is a static field on the activity class; 3725000 ms truncates to 62 whole
        // minutes, the 5 seconds dropped.
        assertEquals(62, TodayUsageActivity.usedMinutes);
        // The expected time is formatted with the default locale's date-time format, the same way
        // the screen is expected to format it, instead of being hard-coded.
        assertEquals(SimpleDateFormat.getDateTimeInstance().format(new Date(now)), text(today, R.id.textview_last_time));
        assertNotNull(((ImageView) today.findViewById(R.id.app_icon)).getDrawable());

        today.findViewById(R.id.btn_chart).performClick();
        Intent history = shadowOf(today).getNextStartedActivity();
        assertEquals(AppUsageTabActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(MAIL, history.getStringExtra("pkg_name"));
        assertEquals("Mail", history.getStringExtra("app_name"));
        // ly_timer opens SetTimerActivity; the timer test reuses the intent started by this click.
        today.findViewById(R.id.ly_timer).performClick();
        assertEquals(SetTimerActivity.class.getName(), shadowOf(today).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historyShowsSixDaysAsTimelineAndGraph() {
        // The screen's title comes from app_name and its stats from pkg_name, so both extras are
        // supplied.
        Intent intent = new Intent(app, AppUsageTabActivity.class).putExtra("pkg_name", MAIL).putExtra("app_name", "Mail");
        AppUsageTabActivity history = Robolectric.buildActivity(AppUsageTabActivity.class, intent).setup().get();
        assertEquals("Mail", text(history, R.id.tv_app_name));
        TabLayout tabs = history.findViewById(R.id.tabs);
        assertEquals("Timeline View", tabs.getTabAt(0).getText().toString());
        assertEquals("Graph View", tabs.getTabAt(1).getText().toString());

        RecyclerView timeline = history.findViewById(R.id.rec_fragment_useage);
        // Six rows, today first, row n for now - n * DAY; only the first three are checked.
        assertEquals(6, timeline.getAdapter().getItemCount());
        SimpleDateFormat fullDate = new SimpleDateFormat("dd MMM yyyy");
        // 62m 5s is the same 3725000 ms in minutes and seconds without an hour part; days without
        // Mail stats show 0m 0s.
        String[] usage = {"62m 5s  Usage.", "0m 0s  Usage.", "0m 0s  Usage."};
        for (int day = 0; day < 3; day++) {
            View row = timeline.getChildAt(day);
            // today has the app's stats, yesterday only another app's, the day before none at all
            assertEquals(fullDate.format(new Date(now - day * DAY)), ((TextView) row.findViewById(R.id.tv_frag_date)).getText().toString());
            assertEquals(usage[day], ((TextView) row.findViewById(R.id.tv_frag_details)).getText().toString());
        }

        BarChart chart = history.findViewById(R.id.barchart);
        // The chart holds the same six days, index 0 for today and index 5 for five days back,
        // labelled dd-MM.
        assertEquals(6, chart.getData().size());
        assertEquals(new SimpleDateFormat("dd-MM").format(new Date(now - 5 * DAY)), chart.getData().get(5).getLegendLabel());
        // Bar values are minutes with seconds as a fraction: 62 + 5/60 is about 62.0833, and 0.001
        // absorbs float rounding.
        assertEquals(62 + 5 / 60f, chart.getData().get(0).getValue(), 0.001);
        // Only the summary's opening line is fixed: today's date, the arrow, the usage and a
        // newline.
        assertTrue(text(history, R.id.txt_chart).startsWith(new SimpleDateFormat("dd-MM").format(new Date(now)) + "  -->  62m 5s \n"));
        history.findViewById(R.id.img_back).performClick();
        assertTrue(history.isFinishing());
    }

    @Test
    public void timerRefusesBadLimitsThenSetsAndStopsOne() {
        TodayUsageActivity today = openToday(MAIL);
        today.findViewById(R.id.ly_timer).performClick();
        // Built from the intent that today's ly_timer click started, so the timer gets the same
        // pkg_name extra.
        SetTimerActivity timer = Robolectric.buildActivity(SetTimerActivity.class, shadowOf(today).getNextStartedActivity()).setup().get();
        EditText input = timer.findViewById(R.id.edt_time_set);
        View start = timer.findViewById(R.id.btn_start_service);
        // Each pair is an input and the error the start button must set on the field: empty, five
        // digits, and 30, which lies below the 62 minutes Mail has already used today, while 90
        // later passes.
        String[][] refusals = {{"", "Enter Some Value...!"}, {"12345", "Maximum 4 digit allow."},
                {"30", "Usage limit was cross set other limit"}};
        for (String[] refusal : refusals) {
            input.setText(refusal[0]);
            start.performClick();
            assertEquals(refusal[1], input.getError().toString());
        }
        // None of the refused inputs may have started MyService.
        assertEquals(null, shadowOf(app).getNextStartedService());

        input.setText("90");
        start.performClick();
        // A PrefrenceMaster built with no arguments reads the same stored values the timer screen
        // wrote.
        PrefrenceMaster prefs = new PrefrenceMaster();
        assertEquals(90, prefs.getInt("use_limit"));
        assertEquals(MAIL, prefs.getTrackedPackage());
        // The started service is only recorded by the application shadow and popped here, not run.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Use Limit = 90", text(timer, R.id.txt_alert_time_show));
        assertEquals("90 minutes use limit", text(timer, R.id.tv_get_time));
        assertEquals("Mail", text(timer, R.id.tv_get_app_name));
        // With a limit set, the lylast_reminder block shows and tv_reminder hides; stopping swaps
        // them back.
        assertEquals(View.VISIBLE, timer.findViewById(R.id.lylast_reminder).getVisibility());
        assertEquals(View.GONE, timer.findViewById(R.id.tv_reminder).getVisibility());

        // Stopping must stop MyService and clear both stored values, back to an empty package and
        // a zero limit.
        timer.findViewById(R.id.btn_stop_service).performClick();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("", prefs.getTrackedPackage());
        assertEquals(0, prefs.getInt("use_limit"));
        assertEquals(View.VISIBLE, timer.findViewById(R.id.tv_reminder).getVisibility());
        assertEquals(View.GONE, timer.findViewById(R.id.lylast_reminder).getVisibility());
    }

    @Test
    public void monitorAlertsTwiceOnceTheLimitIsReachedThenStops() {
        PrefrenceMaster prefs = new PrefrenceMaster();
        // The monitor reads the tracked package and the 30-minute limit from preferences, so both
        // are written before the service is created and started.
        prefs.setTrackedPackage("com.example.chat");
        prefs.saveInt("use_limit", 30);
        ServiceController<MyService> controller = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        // 45 minutes, 2700000 ms, of chat use today, past the 30-minute limit, in place before
        // either checkUsage call.
        addStats("com.example.chat", now, 45 * 60000);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);

        // checkUsage is called directly instead of waiting for the service's own timing; the first
        // call over the limit posts notification 0 on my_channel_01 and keeps the limit at 30.
        controller.get().checkUsage();
        Notification alert = shadowOf(notifications).getNotification(0);
        assertEquals("my_channel_01", alert.getChannelId());
        // The alert carries a custom RemoteViews layout, so it is inflated into a throwaway
        // FrameLayout to read jnkcount, 45m 0s with a trailing space.
        View content = alert.contentView.apply(app, new FrameLayout(app));
        assertEquals("45m 0s ", ((TextView) content.findViewById(R.id.jnkcount)).getText().toString());
        assertEquals(30, prefs.getInt("use_limit"));

        // A second check with the same usage clears use_limit to 0 and stops MyService.
        controller.get().checkUsage();
        assertEquals(0, prefs.getInt("use_limit"));
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Writing 30 again before destroy shows that destroying the service resets the limit to 0
        // on its own, apart from checkUsage.
        prefs.saveInt("use_limit", 30);
        controller.destroy();
        assertEquals(0, prefs.getInt("use_limit"));
    }

    private TodayUsageActivity openToday(String pkg) {
        Intent intent = new Intent(app, TodayUsageActivity.class).putExtra("pkg_name", pkg);
        return Robolectric.buildActivity(TodayUsageActivity.class, intent).setup().get();
    }

    /**
     * The id must name a TextView or a subclass, or the cast throws; toString drops any spans.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Registers the package with the shadow package manager so label and icon lookups by package
     * name succeed.
     */
    private void installApp(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // a styled label, as a label resource with markup gives
        SpannableString styled = new SpannableString(label);
        styled.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), 0);
        info.applicationInfo.nonLocalizedLabel = styled;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A plain blue ColorDrawable; the tests only check that some drawable is shown.
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(Color.BLUE));
    }

    /**
     * One UsageStats record under INTERVAL_BEST whose first, last and last-used times are all the
     * same instant, so a query range either covers the whole record or misses it.
     */
    private void addStats(String pkg, long time, long foreground) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_BEST,
                UsageStatsBuilder.newBuilder().setPackageName(pkg).setFirstTimeStamp(time).setLastTimeStamp(time)
                        .setLastTimeUsed(time).setTotalTimeInForeground(foreground).build());
    }
}
