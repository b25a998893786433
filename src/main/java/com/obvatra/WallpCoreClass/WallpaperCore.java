/*
 * Runs the live wallpaper: the service returns a new WalpEngine from each onCreateEngine call and
 * frees the static Resurs bitmaps when it is destroyed. Each engine copies stored preferences into
 * SetInfo and raises reload flags in CorInfo. It then drives a redraw loop on the service's
 * Handler: drawFrame locks the surface canvas, reloads bitmaps when flagged, draws the shifted
 * background and the scene, posts the canvas and re-posts itself while visible. A CompThreat
 * thread runs beside the loop and is paused or stopped as visibility and the surface change, and
 * launcher offsets start SlideWallpaper threads.
 */
package com.obvatra.WallpCoreClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.obvatra.BackroundOpe.DataCore;
import com.obvatra.BackroundOpe.SlideWallpaper;
import com.obvatra.Compute.CorInfo;
import com.obvatra.Compute.Operation;
import com.obvatra.Compute.PlayMedia;
import com.obvatra.Compute.SlideSceneXY;
import com.obvatra.Compute.SoundPoolCore;
import com.obvatra.SetingsWallpaper.SetInfo;

public class WallpaperCore extends WallpaperService {

    public static final String SHARED_PREFS_NAME="NameApp";
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the service, and RunDraw runs there.
     */
    private final Handler mHandler = new Handler();

    @Override
    public void onCreate() {super.onCreate();}

    @Override
    public void onDestroy() {
        super.onDestroy();

        try
        {
            // The bitmaps are static, so a throwaway Resurs can free them. Clearing CompOK makes
            // drawFrame skip StartDraw until the flag is set again.
            new Resurs(getApplicationContext()).Vigruzca();
            CorInfo.setCompOK(false);
        }
        catch (Exception e)
        {
            Log.d("MyFilter", "Ошибка в WallpaperCore - onDestroy()");
        }
    }

    @Override
    public Engine onCreateEngine() {return new WalpEngine();}

    class WalpEngine extends Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * mComt is started in onCreate and onSurfaceCreated, and stopped and nulled in onDestroy
         * and onSurfaceDestroyed; cc holds the canvas locked for the current frame.
         */
        CompThreat mComt = null;
        SlideWallpaper Sld = null;
        Canvas cc = null;
        DrawGlobal mGdraw = null;
        SlideSceneXY mSlidScen = null;
        Matrix MatFon = null;

        private SharedPreferences mPrefs;
        private SoundPoolCore SoundCore;

        /**
         * Wraps drawFrame for the Handler; drawFrame posts this again at its end, so while
         * mVisible is true each frame schedules the next.
         */
        private final Runnable RunDraw = new Runnable()
        {
            public void run()
            {
                try{drawFrame();}
                catch (Exception e){Log.d("MyFilter", "Ошибка в RunDraw - drawFrame();");}
            }
        };

        /**
         * Calls the listener once with a null key so stored settings reach SetInfo before the
         * first frame; the listener ignores the key and rereads everything.
         */
        WalpEngine() {
            super();
            mPrefs = getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
            mPrefs.registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(mPrefs, null);
            SoundCore = new SoundPoolCore();
        }

        /**
         * Rereads every setting whatever key changed. List settings are stored as strings and
         * parsed, so a failed parse leaves the settings after it unchanged. The reload flags below
         * are still raised, and the next drawFrame reloads with whatever was read.
         */
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            try
            {
                SetInfo.setTrueSlideClasic(prefs.getBoolean("KeyTrueSlide", true));
                SetInfo.setSpeeSlideClasic(Integer.parseInt(prefs.getString("KeySpeeSlide", "1")));

                SetInfo.setVibSky(Integer.parseInt(prefs.getString("KeyViborSky", "1")));
                SetInfo.setVibCart(Integer.parseInt(prefs.getString("KeyViborCart", "1")));

                SetInfo.setStroceTrueP(prefs.getBoolean("KeyWebAuto", true));
                SetInfo.setSetiStrocePauc(prefs.getInt("KeyWeb", 25));
                SetInfo.setTochTruePau(prefs.getBoolean("KeyTochSpider", true));
                SetInfo.setSetiSpeePauc(prefs.getInt("KeySpeeSpid", 50));
                SetInfo.setSetiSizePauc(prefs.getInt("KeySizeSpid", 80));
                SetInfo.setSetiCouPauc(prefs.getInt("KeyCouSpid_1", 3), 0);
                SetInfo.setSetiCouPauc(prefs.getInt("KeyCouSpid_2", 0), 1);
                SetInfo.setSetiCouPauc(prefs.getInt("KeyCouSpid_3", 3), 2);
                SetInfo.setSetiCouPauc(prefs.getInt("KeyCouSpid_4", 0), 3);
                SetInfo.setSetiCouPauc(prefs.getInt("KeyCouSpid_5", 0), 4);
            }
            catch (Exception e){Log.d("MyFilter", "Ошибка при извличении настроек");}

            // Perezagruzca makes the next drawFrame reload the Resurs bitmaps and rebuild
            // DrawGlobal and SlideSceneXY; drawFrame clears PerezagruzcaP only after a draw with
            // CompOK set.
            CorInfo.setPerezagruzca(true);
            CorInfo.setPerezagruzcaP(true);
            CorInfo.setPerezagruzcaCom(true);
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
            // Touch events must be enabled for onTouchEvent to receive presses.
            mComt=new CompThreat();mComt.start();
        }

        @Override
        public void onDestroy() {
            try
            {
                super.onDestroy();
                // Stops the thread by clearing its running flag and interrupting it, then drops
                // any queued frame and calls workMedia(2), the same call used when the wallpaper
                // is hidden.
                if (mComt != null){mComt.setRunning(false);
                    mComt.interrupt();mComt=null;}
                mHandler.removeCallbacks(RunDraw);
                SoundCore.workMedia(2);
            }
            catch (Exception e){Log.d("MyFilter", "Ошибка в WalpEngine - onDestroy");}
        }

        private boolean mVisible;

        @Override
        public void onVisibilityChanged(boolean visible) {
            try
            {
                // mVisible must be set before drawFrame runs, since drawFrame re-posts RunDraw
                // only while it is true; hiding removes the pending frame, so the loop stops.
                mVisible = visible;
                if (visible) {drawFrame();
                    CorInfo.Sound = SoundCore;
                    SoundCore.workMedia(1);
                } else {
                    // Hiding pauses rather than stops the thread; the next drawFrame unpauses it.
                    mComt.setPause(true);
                    mHandler.removeCallbacks(RunDraw);
                    SoundCore.workMedia(2);
                    PlayMedia.MediaStop();
                }
            }
            catch (Exception e){Log.d("MyFilter", "Ошибка в onVisibilityChanged");}
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
        {
            try
            {
                super.onSurfaceChanged(holder, format, width, height);
                // Pauses the thread during the resize; the drawFrame call at the end unpauses it.
                mComt.setPause(true);
                CorInfo.setWidDisplay(width);
                CorInfo.setHeiDisplay(height);
                DataCore.setResetSlide(true);
                // ScreenMax and ScreenMin get the longer and shorter side whatever the
                // orientation, and WidStatFon gets the longer side; for 1080 x 2340 that gives
                // 2340, 1080 and 2340.
                if (height > width) {DataCore.setScreenMax(height); DataCore.setScreenMin(width);
                    CorInfo.setWidStatFon(height);}
                else {DataCore.setScreenMax(width); DataCore.setScreenMin(height);
                    CorInfo.setWidStatFon(width);}
                // Raising the flags makes the drawFrame below reload the bitmaps and rebuild the
                // scene objects for the new surface.
                CorInfo.setPerezagruzca(true);
                CorInfo.setPerezagruzcaP(true);
                CorInfo.setPerezagruzcaCom(true);
                drawFrame();
            }
            catch (Exception e)
            {Log.d("MyFilter", "Ошибка в onSurfaceChanged");}
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Restarts the thread only if onSurfaceDestroyed stopped it; onCreate already started
            // one for the first surface.
            if (mComt == null){mComt=new CompThreat();mComt.start();}}

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            try
            {
                super.onSurfaceDestroyed(holder);
                if (mComt != null){mComt.setRunning(false);
                    mComt.interrupt();mComt=null;}
                // Clearing mVisible stops a running frame from re-posting RunDraw once the surface
                // is gone.
                mVisible = false;mHandler.removeCallbacks(RunDraw);
            }
            catch (Exception e)
            {Log.d("MyFilter", "Ошибка в onSurfaceDestroyed");}
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep,
                                     int xPixels, int yPixels) {
            super.onOffsetsChanged(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
            try
            {
                // All-zero offsets and steps go to SlideWallpaper.ModeView instead of a scroll;
                // otherwise scrolling is handled only when the format is not 2, the value
                // drawFrame sets when width exceeds height.
                if (xOffset == 0 && yOffset == 0 && xStep == 0 && yStep == 0)
                { SlideWallpaper.ModeView();}
                else {if (DataCore.getFormat() != 2)
                {
                    DataCore.setXoffset(xOffset);
                    // A new SlideWallpaper thread starts only when none exists or the last one set
                    // endwork; while one runs, later offsets only update the stored xOffset.
                    if (Sld == null || Sld.endwork == true)
                    {
                        if (Sld != null) { Sld.setRunning(false); Sld.interrupt(); Sld = null; }
                        Sld = new SlideWallpaper();Sld.endwork = false;Sld.start();
                    }
                }}
            }
            catch (Exception e){Log.d("logo", "Error onOffsetsChanged....");}
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            try
            {
                // Stores only the press position; move and up events pass through unrecorded.
                // super runs outside the try, so it is still called if storing fails.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {CorInfo.setTochDownX(event.getX()); CorInfo.setTochDownY(event.getY());}
            }
            catch (Exception e){Log.d("MyFilter", "Ошибка в onTouchEvent");}
            super.onTouchEvent(event);
        }

        /**
         * Draws one frame: locks the canvas, derives format and zoom from its size, reloads when
         * flagged, draws, then unlocks and posts. Format is 2 when width exceeds height and 1
         * otherwise, and WidStatFon becomes the longer side; a 1080 x 1920 canvas gives format 1
         * and 1920.
         */
        void drawFrame()
        {
            try
            {
                final SurfaceHolder holder = getSurfaceHolder();
                try
                {
                    cc = holder.lockCanvas();
                    if (cc != null)
                    {
                        CorInfo.setWidDisplay(cc.getWidth());CorInfo.setHeiDisplay(cc.getHeight());
                        if (CorInfo.getWidDisplay() > CorInfo.getHeiDisplay())
                        {CorInfo.setWidStatFon(CorInfo.getWidDisplay());DataCore.setFormat(2);}
                        else {CorInfo.setWidStatFon(CorInfo.getHeiDisplay());DataCore.setFormat(1);}

                        Operation mOpe = new Operation();
                        // Zoom is element 1 of UneversalFonS(100). It is recomputed every frame,
                        // so a size change takes effect at once, and drawFon scales the background
                        // by it.
                        CorInfo.setCoreZoom(mOpe.UneversalFonS(100.0F)[1]);

                        // The bitmaps are loaded before DrawGlobal and SlideSceneXY are rebuilt; a
                        // failed load is logged and both objects are still recreated.
                        if (CorInfo.getPerezagruzca())
                        {
                            CorInfo.setContext(getApplicationContext());
                            try
                            {
                                Resurs mResurs = new Resurs(getApplicationContext());
                                mResurs.Zagruzca();
                            }
                            catch (Exception e){Log.d("MyFilter","Ошибка_1 в drawFrame при перезагрузке");}

                            mGdraw = new DrawGlobal();
                            mSlidScen = new SlideSceneXY();
                        }

                        // Unpauses the thread on every frame, undoing the pause from
                        // onVisibilityChanged or onSurfaceChanged.
                        mComt.setPause(false);
                        // drawFon leaves the canvas translated, so StartDraw below draws in the
                        // same shifted coordinates as the background.
                        drawFon(cc);

                        mSlidScen.StartSlide();
                        // The scene is drawn only when CompOK is set; until then the frame shows
                        // only the background.
                        if (CorInfo.getCompOK()){
                            mGdraw.StartDraw(cc);
                            CorInfo.setPerezagruzcaP(false);}

                        // Cleared last, so an exception earlier in this block leaves the flag set
                        // and the next frame retries the reload.
                        CorInfo.setPerezagruzca(false);
                    }
                }
                finally{
                    // Posts the canvas even when drawing threw, so every lock is matched; when
                    // lockCanvas returned null there is nothing to post.
                    if (cc != null){holder.unlockCanvasAndPost(cc);}
                }
            }
            catch (Exception e) { Log.d("MyFilter", "Ошибка_1 в drawFrame");}

            try
            {
                // Removing before posting keeps at most one pending RunDraw, since drawFrame is
                // also called from onVisibilityChanged and onSurfaceChanged.
                mHandler.removeCallbacks(RunDraw);
                if (mVisible == true) {mHandler.post(RunDraw);}
            }
            catch (Exception e){Log.d("MyFilter", "Ошибка_2 в drawFrame");}
        }

        /**
         * Draws the background bitmap scaled by the core zoom after shifting the whole canvas by
         * the slide offset, and records that offset in CorInfo. Format 1 slides horizontally, by
         * TranslatX with classic sliding on and by TranslatN otherwise; format 2 slides vertically
         * by TranslatN. For example, TranslatX 300 moves the canvas 300 pixels left and stores
         * GlobalSlideX -300.
         */
        public void drawFon(Canvas c)
        {
            if (DataCore.getFormat() == 1)
            {
                MatFon = new Matrix();
                MatFon.postTranslate(0, 0); MatFon.preScale(CorInfo.getCoreZoom(),
                        CorInfo.getCoreZoom());

                if (SetInfo.getTrueSlideClasic())
                {
                    c.translate(DataCore.getTranslatX() * -1, 0);
                    CorInfo.setGlobalSlideX(DataCore.getTranslatX() * -1);
                    CorInfo.setGlobalSlideY(0);
                }
                else
                {
                    c.translate(DataCore.getTranslatN() * -1,0);
                    CorInfo.setGlobalSlideX(DataCore.getTranslatN() * -1);
                    CorInfo.setGlobalSlideY(0);
                }
                c.drawBitmap(Resurs.BitFon, MatFon, null);
            }
            else
            {
                MatFon = new Matrix();
                MatFon.postTranslate(0, 0); MatFon.preScale(CorInfo.getCoreZoom(),
                        CorInfo.getCoreZoom());

                c.translate(0, DataCore.getTranslatN() * -1);
                c.drawBitmap(Resurs.BitFon, MatFon, null);
                CorInfo.setGlobalSlideX(0); CorInfo.setGlobalSlideY(DataCore.getTranslatN() * -1);
            }
            // Saves the canvas state after the translation, so a later restore returns to the
            // shifted coordinates.
            c.save();
        }
    }
}
