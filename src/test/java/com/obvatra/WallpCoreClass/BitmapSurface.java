/*
 * Runs a real WallpaperCore engine against a SurfaceHolder proxy whose lockCanvas draws into a
 * Bitmap, so tests can read frames pixel by pixel. The constructor drives the engine in order
 * (create, surface size, offsets, visible) and then waits for the first scene. waitFor pumps the
 * main looper one task at a time while the compute thread runs on its own. destroy stops the
 * engine and the service.
 */
package com.obvatra.WallpCoreClass;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.obvatra.Compute.CorInfo;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

// Доля хоста: поверхность обоев на битмапе, которую Robolectric сам не даёт.
class BitmapSurface {
    final Bitmap bitmap;
    final WallpaperCore service = Robolectric.setupService(WallpaperCore.class);
    final WallpaperCore.WalpEngine engine;

    BitmapSurface(int width, int height) throws InterruptedException {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Except for lockCanvas, a boolean method returns false and any other returns null. Each
        // lockCanvas returns a new Canvas over the same bitmap, so every frame overwrites the
        // last.
        final SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(
                SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(bitmap)
                        : method.getReturnType() == boolean.class ? false : null);
        engine = service.new WalpEngine() {
            @Override
            public SurfaceHolder getSurfaceHolder() {
                return holder;
            }
        };
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, 0, width, height);
        engine.onOffsetsChanged(0, 0, 0, 0, 0, 0);
        engine.onVisibilityChanged(true);
        sceneBuilt();
    }

    // ждём, пока поток расчёта построит сцену заново (после старта или смены настроек)
    void sceneBuilt() throws InterruptedException {
        waitFor(3000, () -> !CorInfo.getPerezagruzcaCom());
    }

    // кадры, пока не выполнится условие, но не дольше millis: главный цикл по одной задаче,
    // поток расчёта идёт сам
    boolean waitFor(long millis, BooleanSupplier done) throws InterruptedException {
        // Polls every 25 ms until the deadline, running at most one looper task per round: 3000 ms
        // gives about 120 rounds. The final check lets a condition that became true during the
        // last sleep still pass.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            if (done.getAsBoolean()) return true;
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(25);
        }
        return done.getAsBoolean();
    }

    void frames(long millis) throws InterruptedException {
        waitFor(millis, () -> false);
    }

    void destroy() {
        engine.onVisibilityChanged(false);
        engine.onDestroy();
        service.onDestroy();
    }
}
