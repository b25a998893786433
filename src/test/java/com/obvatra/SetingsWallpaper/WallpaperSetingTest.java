/*
 * Robolectric tests of the WallpaperSeting preference screen, driven the way a user drives it.
 * Rows are tapped through the ListView, entries are picked in the latest AlertDialog, and seek
 * bars and the position rectangle get synthetic touch events. Each test then checks the stored
 * SharedPreferences under WallpaperCore.SHARED_PREFS_NAME. Where the engine reads a setting, it
 * also checks the static values in SetInfo. tapRow, pick and dragBand idle the main looper after
 * clicking, so that work posted by the click runs before the assertions.
 */
package com.obvatra.SetingsWallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.Preference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvatra.Funny_Spiders.R;
import com.obvatra.SetingsWallpaper.PositionPreference.PositionRect;
import com.obvatra.WallpCoreClass.WallpaperCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSetingTest {

    /**
     * setup() creates, starts and resumes the activity before the test touches its views.
     */
    private static WallpaperSeting open(Intent intent) {
        return Robolectric.buildActivity(WallpaperSeting.class, intent).setup().get();
    }

    private static WallpaperSeting fromLauncher() {
        // Same extra that the launcher test expects ActivityLive to send to this screen.
        return open(new Intent().putExtra("app_admode", 4));
    }

    private static SharedPreferences prefs(WallpaperSeting a) {
        return a.getSharedPreferences(WallpaperCore.SHARED_PREFS_NAME, 0);
    }

    // тап по строке списка, как пальцем: сперва прокручиваем к ней
    private static void tapRow(WallpaperSeting a, int i) {
        ListView list = a.getListView();
        // setSelection scrolls so that row i has a child view. getChildAt takes the offset from
        // the first visible position: row 12 with first visible row 9 is child 3.
        list.setSelection(i);
        // Lets the list lay out after the scroll, before the child is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(WallpaperSeting a, String key) {
        ListAdapter adapter = a.getListView().getAdapter();
        // Items are matched by identity with the Preference object. A key that is not in the list
        // taps nothing, and the test fails later on its own assertions.
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i) == a.findPreference(key)) tapRow(a, i);
    }

    // выбор пункта в открытом диалоге списка
    private static void pick(int i) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
        // The pick's result is stored before the caller reads preferences.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // строка настройки, как её строит список
    private static View row(WallpaperSeting a, String key) {
        // Builds a fresh row from the Preference, with the list as parent, separate from the view
        // the list shows. It is measured at 480 px wide with any height and laid out, so its seek
        // bars have a real width for touch coordinates.
        View v = a.findPreference(key).getView(null, a.getListView());
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        return v;
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    // протаскиваем ползунок в самый конец и отпускаем
    private static void dragToEnd(SeekBar bar) {
        // Down at x 1, a move to the middle, up at width minus 1, all at mid-height. Release lands
        // the progress at the bar's maximum.
        float y = bar.getHeight() / 2f;
        touch(bar, MotionEvent.ACTION_DOWN, 1, y);
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, y);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() - 1, y);
    }

    @Test
    public void everySettingTheEngineReadsIsOnTheScreenAndReachesTheEngine() {
        WallpaperSeting a = fromLauncher();
        WallpaperCore service = Robolectric.setupService(WallpaperCore.class);
        // Kept in a local and checked at the end so the engine stays reachable. Per the comment,
        // the settings listener is held weakly, and a collected engine would stop changes reaching
        // SetInfo.
        Object engine = service.onCreateEngine(); // слушатель настроек держится слабой ссылкой

        String[] keys = {"KeyTrueSlide", "KeySpeeSlide", "KeyViborSky", "KeyViborCart", "KeyWebAuto",
                "KeyWeb", "KeyTochSpider", "KeySpeeSpid", "KeySizeSpid", "KeyCouSpid_1", "KeyCouSpid_2",
                "KeyCouSpid_3", "KeyCouSpid_4", "KeyCouSpid_5"};
        // Each key the engine reads must be a preference on this screen. The key is the assertion
        // message.
        for (String key : keys) assertTrue(key, a.findPreference(key) != null);

        tap(a, "KeyTochSpider");
        // The default true means the check passes only if the tap stored false, so touch starts
        // enabled.
        assertFalse(prefs(a).getBoolean("KeyTochSpider", true));
        assertFalse(SetInfo.getTochTruePau());

        // Dragging KeyCouSpid_2 to the end stores 5. SetInfo holds it at index 1, one below the
        // key's suffix.
        dragToEnd((SeekBar) row(a, "KeyCouSpid_2").findViewById(R.id.seek_bar));
        assertEquals(5, prefs(a).getInt("KeyCouSpid_2", 0));
        assertEquals(5, SetInfo.getSetiCouPauc(1));

        tap(a, "KeyViborCart");
        // The fifth entry is stored as the string "5" and reaches the engine as int 5.
        pick(4);
        assertEquals("5", prefs(a).getString("KeyViborCart", ""));
        assertEquals(5, SetInfo.getVibCart());
        assertTrue(engine != null);

        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void webAutoDisablesWebWidthOnOpenAndLive() {
        // SetInfo's flag is static and outlives a test, so it is set first. With false, KeyWeb
        // opens enabled. With true and KeyWebAuto on, it opens disabled.
        SetInfo.setStroceTrueP(false);
        assertTrue(open(new Intent()).findPreference("KeyWeb").isEnabled());
        SetInfo.setStroceTrueP(true);
        WallpaperSeting a = fromLauncher();
        Preference web = a.findPreference("KeyWeb");
        assertFalse(web.isEnabled());

        // Each tap toggles KeyWebAuto, and KeyWeb follows at once: auto off enables it, auto on
        // disables it again.
        tap(a, "KeyWebAuto");
        assertFalse(prefs(a).getBoolean("KeyWebAuto", true));
        assertTrue(web.isEnabled());
        tap(a, "KeyWebAuto");
        assertTrue(prefs(a).getBoolean("KeyWebAuto", false));
        assertFalse(web.isEnabled());
        // A row built from scratch shows the checkbox checked, so the view reads the stored value.
        assertTrue(((CheckBox) row(a, "KeyWebAuto").findViewById(R.id.check_image_checkbox)).isChecked());
    }

    @Test
    public void seekBarsOffsetByTheirMinimumShowAndPersistTheValue() {
        // Flag off so that KeyWeb starts enabled for the drag.
        SetInfo.setStroceTrueP(false);
        WallpaperSeting a = fromLauncher();
        View web = row(a, "KeyWeb");
        SeekBar bar = (SeekBar) web.findViewById(R.id.seekbar_image);
        // Progress runs from 0 to 49 and shows an offset of 1. The start, 24, means 25, and the
        // end, 49, shows and stores 50.
        assertEquals(49, bar.getMax());
        assertEquals(24, bar.getProgress());
        dragToEnd(bar);
        assertEquals("50", ((TextView) web.findViewById(R.id.text_image_sek)).getText().toString());
        assertEquals(50, prefs(a).getInt("KeyWeb", 0));

        View speed = row(a, "KeySpeeSpid");
        // The ends are labelled in percent. The current value starts at 50% and becomes 100% after
        // the drag, stored as 100.
        assertEquals("100%", ((TextView) speed.findViewById(R.id.max_value)).getText().toString());
        assertEquals("50%", ((TextView) speed.findViewById(R.id.current_value)).getText().toString());
        dragToEnd((SeekBar) speed.findViewById(R.id.seek_bar));
        assertEquals("100%", ((TextView) speed.findViewById(R.id.current_value)).getText().toString());
        assertEquals(100, prefs(a).getInt("KeySpeeSpid", 0));

        // без summary в разметке: summary нет, а не падение
        assertNull(new SeekPreference(a, Robolectric.buildAttributeSet().build()).getSummary());
        assertNull(new ImageSeekPreference(a, Robolectric.buildAttributeSet().build()).getSummary());
    }

    @Test
    public void listDialogsOfferTheirEntriesAndPersistThePick() {
        WallpaperSeting a = fromLauncher();
        tap(a, "KeyViborSky");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter rows = dialog.getListView().getAdapter();
        // Four entries, each a checked text row with a left drawable. On a fresh screen only the
        // first is checked.
        assertEquals(4, rows.getCount());
        for (int i = 0; i < 4; i++) {
            CheckedTextView item = (CheckedTextView) rows.getView(i, null, dialog.getListView());
            assertEquals("Sky " + (i + 1), item.getText().toString());
            assertTrue(item.getCompoundDrawables()[0] != null);
            assertEquals(i == 0, item.isChecked());
        }
        // Dismissed so that the next tap's dialog is the latest one that pick reads.
        dialog.dismiss();

        tap(a, "KeySpeeSlide");
        // The third speed entry stores "2", while KeyViborCart's fifth entry stored "5". Stored
        // values come from each list, not from one rule on the index.
        pick(2);
        assertEquals("2", prefs(a).getString("KeySpeeSlide", ""));
    }

    // тянем полосу на 10 точек вверх и жмём кнопку диалога
    private static float dragBand(WallpaperSeting a, int button) {
        // Opens the position dialog, drags from the rectangle's centre 10 px up, presses the given
        // button, and returns the rectangle's position after the press.
        tap(a, "KeyPosition");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        PositionRect rect = (PositionRect) dialog.findViewById(R.id.rect_position);
        float x = rect.getWidth() / 2f;
        float y = rect.getHeight() / 2f;
        touch(rect, MotionEvent.ACTION_DOWN, x, y);
        touch(rect, MotionEvent.ACTION_MOVE, x, y - 10);
        touch(rect, MotionEvent.ACTION_UP, x, y - 10);
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return rect.getPosition();
    }

    @Test
    public void positionDialogOkPersistsTheDraggedBandAndCancelKeepsIt() {
        WallpaperSeting a = fromLauncher();
        // An upward drag from the centre gives a value strictly between 0 and 0.5, and OK stores
        // exactly that float.
        float ok = dragBand(a, AlertDialog.BUTTON_POSITIVE);
        assertTrue(ok > 0f && ok < 0.5f);
        assertEquals(ok, prefs(a).getFloat("KeyPosition", -1), 0f);
        // The reopened dialog is dragged 10 px further up and shows a smaller value. Cancel leaves
        // the stored float unchanged.
        assertTrue(dragBand(a, AlertDialog.BUTTON_NEGATIVE) < ok);
        assertEquals(ok, prefs(a).getFloat("KeyPosition", -1), 0f);

        // поле выше своей ширины: полоса нарисована ниже верха, касание по ней её тянет
        tap(a, "KeyPosition");
        PositionRect rect = (PositionRect) ShadowDialog.getLatestDialog().findViewById(R.id.rect_position);
        // Measured at 100 by 240. A touch at y 120, moved to 110, grabs the band and drags it
        // above the stored value.
        rect.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY));
        touch(rect, MotionEvent.ACTION_DOWN, 50, 120);
        touch(rect, MotionEvent.ACTION_MOVE, 50, 110);
        assertTrue(rect.getPosition() < ok);
    }

    @Test
    public void linkOpensItsAddress() {
        WallpaperSeting a = fromLauncher();
        // The link is the last row of the list. Tapping it starts a VIEW intent to a developer
        // store page.
        tapRow(a, a.getListView().getAdapter().getCount() - 1);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString().contains("/store/apps/developer?id="));
    }
}
