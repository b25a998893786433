/*
 * End-to-end checks of the running wallpaper on a BitmapSurface with native graphics. Preferences
 * are written to the shared file before or during a run, frames are pumped, and the tests check
 * pixels, static scene state and spider objects. has matches a colour within 3 per channel. web
 * counts bright web pixels at row 5 above a spider. The After method destroys a surface left in
 * the field, so a test that destroys one itself must null or replace the field.
 */
package com.obvatra.WallpCoreClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.obvatra.BackroundOpe.DataCore;
import com.obvatra.Compute.CorInfo;
import com.obvatra.Compute.Operation;
import com.obvatra.Compute.PlayMedia;
import com.obvatra.Funny_Spiders.Pauc;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperCoreTest {
    private BitmapSurface surface;

    /**
     * Callers commit, so the engine's preference listener sees the change.
     */
    private static SharedPreferences.Editor prefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(WallpaperCore.SHARED_PREFS_NAME, 0).edit();
    }

    private static boolean has(Bitmap b, int color) {
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // Alpha is ignored. 0xFF2D4B6A matches 0xFF2E4A6B because each channel differs by 1.
        for (int p : pixels)
            if (Math.abs(Color.red(p) - Color.red(color)) < 4 && Math.abs(Color.green(p) - Color.green(color)) < 4
                    && Math.abs(Color.blue(p) - Color.blue(color)) < 4) return true;
        return false;
    }

    @After
    public void destroy() {
        if (surface != null) surface.destroy();
    }

    // ширина светлой паутины паука в строке y=5 над ним
    private static int web(Bitmap b, Pauc spider) {
        // The line x plus the global slide gives the screen column. The scan counts pixels above
        // 150 in every channel over 13 columns, so it never reports more than 13.
        int x = Math.round(spider.getLinePauc()[0] + CorInfo.getGlobalSlideX());
        int width = 0;
        for (int i = x - 6; i <= x + 6; i++) {
            int p = b.getPixel(i, 5);
            if (Color.red(p) > 150 && Color.green(p) > 150 && Color.blue(p) > 150) width++;
        }
        return width;
    }

    @Test
    public void drawsBackgroundSkyPictureAndMovingSpidersOnWebLines() throws InterruptedException {
        // Sky 2, picture 3, and one spider each of kinds 2 and 5. The fourth count keeps whatever
        // is stored.
        prefs().putString("KeyViborSky", "2").putString("KeyViborCart", "3").putInt("KeyCouSpid_1", 0)
                .putInt("KeyCouSpid_2", 1).putInt("KeyCouSpid_3", 0).putInt("KeyCouSpid_5", 1).commit();
        surface = new BitmapSurface(720, 1280);
        surface.frames(300);
        // A copy, because later frames draw into the same bitmap.
        Bitmap frame = surface.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        assertTrue(has(frame, 0xFF2E4A6B)); // фон
        assertTrue(has(frame, 0xFF78A0E0)); // небо 2
        assertFalse(has(frame, 0xFF3CA0E0)); // не небо 1
        assertTrue(has(frame, 0xFFC07860)); // картина 3
        assertTrue(has(frame, 0xFF503020)); // паук 2
        assertTrue(has(frame, 0xFFC83020)); // паук 5
        assertTrue(has(frame, 0xFF000000)); // зрачки видны из-под лица
        int auto = web(frame, DrawComp.getPauc(0));
        assertTrue(auto > 0 && web(frame, DrawComp.getPauc(1)) > 0);
        surface.frames(300);
        assertFalse(frame.sameAs(surface.bitmap));

        // Turning auto width off with width 50 rebuilds the scene, and the first spider's web
        // grows by more than 2 pixels.
        prefs().putBoolean("KeyWebAuto", false).putInt("KeyWeb", 50).commit();
        surface.sceneBuilt();
        surface.frames(100);
        assertTrue(web(surface.bitmap, DrawComp.getPauc(0)) > auto + 2);
    }

    @Test
    public void touchOnASpiderSwaysItUntilItSettlesOnlyWhenTouchIsOn() throws InterruptedException {
        prefs().putInt("KeyCouSpid_1", 1).putInt("KeyCouSpid_3", 0).putBoolean("KeyTochSpider", false).commit();
        surface = new BitmapSurface(720, 1280);
        Pauc spider = null;
        for (boolean touch : new boolean[]{false, true}) {
            // Each commit rebuilds the scene, so the spider object is fetched again after
            // sceneBuilt.
            prefs().putBoolean("KeyTochSpider", touch).commit(); // сцена строится заново
            surface.sceneBuilt();
            final Pauc one = spider = DrawComp.getPauc(0);
            // The touch is 53 by 100 scene units from the torso, scaled by RealCordinatS and the
            // spider's Scale, then shifted by the global slide.
            float x = one.PauTorsX + new Operation().RealCordinatS(53) * one.Scale + CorInfo.getGlobalSlideX();
            float y = one.PauTorsY + new Operation().RealCordinatS(100) * one.Scale + CorInfo.getGlobalSlideY();
            long t = SystemClock.uptimeMillis();
            surface.engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // With touch off, waitFor times out and returns false. With touch on, a rotation and
            // smile type 1 appear within a second.
            assertEquals(touch, surface.waitFor(1000, () -> one.getRotatPau(0) != 0f && one.getTupeSmail() == 1));
        }
        final Pauc swayed = spider;
        // The touched spider must return to zero rotation and another smile type within 15 s.
        assertTrue(surface.waitFor(15000, () -> swayed.getRotatPau(0) == 0f && swayed.getTupeSmail() != 1));
    }

    @Test
    public void scrollSlidesSmoothlyInPortraitCentredWhenOffAndNotInLandscape() throws InterruptedException {
        surface = new BitmapSurface(720, 1280);
        // The constructor passed offset 0, yet portrait starts centred at −280, half of 1280 −
        // 720.
        assertEquals(-280f, CorInfo.getGlobalSlideX(), 0.01f);
        surface.engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
        assertTrue(surface.waitFor(2000, () -> surface.engine.Sld.endwork));
        // Offset 0.5 eases until Sld.endwork and rests at 280.
        assertEquals(280f, DataCore.getTranslatX(), 0.01f);

        surface.engine.onOffsetsChanged(1f, 0, 0.25f, 0, 0, 0);
        assertTrue(surface.waitFor(1000, () -> DataCore.getTranslatX() > 280f));
        // Offset 1 is still moving after its first step past 280. It ends at 560 and shows as −560
        // one frame after the last step.
        assertTrue(DataCore.getTranslatX() < 560f); // ещё в пути
        assertTrue(surface.waitFor(5000, () -> surface.engine.Sld.endwork));
        surface.frames(50); // кадр после последнего шага сдвига
        assertEquals(-560f, CorInfo.getGlobalSlideX(), 0.01f);

        prefs().putBoolean("KeyTrueSlide", false).commit();
        surface.frames(100);
        // With KeyTrueSlide off, the scene returns to centre.
        assertEquals(-280f, CorInfo.getGlobalSlideX(), 0.01f);
        surface.destroy();

        surface = new BitmapSurface(1280, 720);
        surface.engine.onOffsetsChanged(0f, 0, 0.25f, 0, 0, 0);
        surface.frames(300);
        // In landscape 1280x720 no slide object exists and the slide stays 0.
        assertNull(surface.engine.Sld);
        assertEquals(0f, CorInfo.getGlobalSlideX(), 0f);
    }

    @Test
    public void settingsChangeRebuildsTheScene() throws InterruptedException {
        surface = new BitmapSurface(720, 1280);
        // The default scene has 5 spiders and an empty torso slot 1. Two of kind 2 rebuild it to 7
        // and fill that slot.
        assertEquals(5, DrawComp.getCouSzPauc());
        assertNull(Resurs.BitTors[1]);
        prefs().putInt("KeyCouSpid_2", 2).commit();
        assertTrue(surface.waitFor(2000, () -> DrawComp.getCouSzPauc() == 7));
        assertTrue(Resurs.BitTors[1] != null);
    }

    @Test
    public void hiddenPausesComputingShownResumesDestroyReleases() throws InterruptedException {
        surface = new BitmapSurface(720, 1280);
        final Pauc spider = DrawComp.getPauc(0);
        surface.engine.onVisibilityChanged(false);
        Thread.sleep(100);
        final Matrix paused = spider.getMA1();
        Thread.sleep(300);
        // Compared by identity. While hidden, the matrix object stays the same for 300 ms. Shown
        // again, a new one appears within a second.
        assertSame(paused, spider.getMA1());
        surface.engine.onVisibilityChanged(true);
        assertTrue(surface.waitFor(1000, () -> paused != spider.getMA1()));

        // поверхность пересоздана: расчёт запускается снова
        SurfaceHolder holder = surface.engine.getSurfaceHolder();
        // The old compute thread is kept so the test can wait for it after the surface is
        // destroyed.
        CompThreat gone = surface.engine.mComt;
        surface.engine.onVisibilityChanged(false);
        PlayMedia.MediaStart(); // плеера нет: не падает
        surface.engine.onSurfaceDestroyed(holder);
        gone.join(2000);
        final Matrix last = DrawComp.getPauc(0).getMA1();
        surface.engine.onSurfaceCreated(holder);
        surface.engine.onSurfaceChanged(holder, 0, 720, 1280);
        surface.engine.onVisibilityChanged(true);
        // Recreating, sizing and showing the surface restarts computing, seen as a new matrix.
        assertTrue(surface.waitFor(1000, () -> last != DrawComp.getPauc(0).getMA1()));

        CompThreat comp = surface.engine.mComt;
        // Read before destroy, which recycles the background bitmap and nulls it and torso slot 0.
        Bitmap fon = Resurs.BitFon;
        surface.destroy();
        // Nulled so the After method does not destroy a second time.
        surface = null;
        comp.join(2000);
        assertFalse(comp.isAlive());
        assertTrue(fon.isRecycled());
        assertNull(Resurs.BitFon);
        assertNull(Resurs.BitTors[0]);
    }
}
