/*
 * Robolectric test of the launcher activity. It builds ActivityLive, checks that the ad banner
 * view is GONE, then clicks each button, found by its label text, and checks the Intent that the
 * activity started. The click helper returns the next started activity from the shadow, so each
 * click is read right away, before the next one.
 */
package com.obvatra.SetingsWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.obvatra.Funny_Spiders.R;
import com.obvatra.WallpCoreClass.WallpaperCore;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLiveTest {

    /**
     * Finds views whose text equals the string resource and clicks the first match. If no view
     * carries that text, found.get(0) throws IndexOutOfBoundsException instead of failing an
     * assertion. It returns null when the click starts nothing, and the caller then fails on
     * getAction or getComponent.
     */
    private static Intent click(ActivityLive activity, int label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found,
                activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsFireTheirIntentsAndBannerStaysHidden() {
        ActivityLive activity = Robolectric.buildActivity(ActivityLive.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.lanid_admob).getVisibility());

        Intent settings = click(activity, R.string.settings);
        assertEquals(WallpaperSeting.class.getName(), settings.getComponent().getClassName());
        // The settings screen must get app_admode 4. The default 0 makes a missing extra fail this
        // check.
        assertEquals(4, settings.getIntExtra("app_admode", 0));

        Intent share = click(activity, R.string.share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share is wrapped in a chooser, so the SEND intent with the subject and text is read out
        // of EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.links_app_title_label), send.getStringExtra(Intent.EXTRA_TEXT));

        Intent rate = click(activity, R.string.rate_app);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.links_app_title_label), rate.getDataString());

        Intent more = click(activity, R.string.more_apps);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().contains("/store/apps/developer?id="));

        Intent set = click(activity, R.string.set_wallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        ComponentName component = set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(WallpaperCore.class.getName(), component.getClassName());
        // Setting the wallpaper also finishes the launcher activity.
        assertTrue(activity.isFinishing());
    }
}
