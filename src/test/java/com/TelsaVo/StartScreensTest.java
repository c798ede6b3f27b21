/*
 * Drives three screens by clicking their views and checking which intent each click starts and
 * whether the activity finishes: the splash gate on the usage-stats app-op, the home menu with its
 * double-back exit, and the four-page guide with its arrows. Each test builds its own activity
 * through setup(), so nothing is shared between them. Started activities are only recorded by the
 * shadow, one popped per getNextStartedActivity call, and never actually run.
 */
package com.TelsaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.TelsaVo.Activity.AppShowActivity;
import com.TelsaVo.Activity.HowToUseActivity;
import com.TelsaVo.Activity.SplashScreen;
import com.TelsaVo.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The launcher, the home menu and the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    @Test
    public void splashContinuesOnlyWithUsageAccess() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ApplicationInfo info = splash.getPackageManager().getApplicationInfo(splash.getPackageName(), 0);
        AppOpsManager appOps = splash.getSystemService(AppOpsManager.class);
        // MODE_DEFAULT means usage access is not granted yet, so the click must open the usage
        // access settings screen and leave the splash open.
        shadowOf(appOps).setMode("android:get_usage_stats", info.uid, info.packageName, AppOpsManager.MODE_DEFAULT);
        splash.findViewById(R.id.btn_start_tracking).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertFalse(splash.isFinishing());

        // With the op at MODE_ALLOWED the same button goes on to StartActivity and finishes the
        // splash.
        shadowOf(appOps).setMode("android:get_usage_stats", info.uid, info.packageName, AppOpsManager.MODE_ALLOWED);
        splash.findViewById(R.id.btn_start_tracking).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeMenuOpensScreensAndExitsOnSecondBackWithinTwoSeconds() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.btn_usage_details).performClick();
        assertEquals(AppShowActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.btn_app_guide).performClick();
        assertEquals(HowToUseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The first press only warns with a toast. Idling 2001 ms moves just past the two-second
        // window, so the next press counts as a first press again and does not exit; the third
        // press, with no time advanced, finishes the activity.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void guidePagesThroughFourPicturesAndClosesAfterTheLast() {
        HowToUseActivity guide = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.photos_viewpager);
        TabLayout dots = guide.findViewById(R.id.pager_dots);
        ImageView previous = guide.findViewById(R.id.img_previous);
        ImageView next = guide.findViewById(R.id.img_next);
        // Four pages, starting on page 0 where the previous arrow is hidden; colours are read from
        // the page's placeholder picture.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, previous.getVisibility());
        assertEquals(0xFF1E88E5, pictureColour(pager.getChildAt(0)));

        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, dots.getSelectedTabPosition());
        assertEquals(View.VISIBLE, previous.getVisibility());
        // Two more clicks reach page 3, the last, where the next arrow switches to the img_don
        // picture and the pager's last child shows the last page's colour.
        next.performClick();
        next.performClick();
        assertEquals(R.drawable.img_don, shadowOf(next.getDrawable()).getCreatedFromResId());
        assertEquals(0xFF8E24AA, pictureColour(pager.getChildAt(pager.getChildCount() - 1)));
        // Back on page 2 the arrow shows img_next again, so the picture is swapped in both
        // directions, not only on reaching the end.
        previous.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.img_next, shadowOf(next.getDrawable()).getCreatedFromResId());
        // Page 2 to 3, then a click on the last page closes the guide instead of paging further.
        next.performClick();
        next.performClick();
        assertTrue(guide.isFinishing());
    }

    /** The colour of the placeholder picture a guide page shows. */
    private static int pictureColour(View page) {
        ImageView picture = page.findViewById(R.id.img_viewpager);
        // The cast holds only while the page picture is a BitmapDrawable; any other drawable makes
        // this throw ClassCastException.
        return ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(1, 1);
    }
}
