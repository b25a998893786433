/*
 * A run of the app rather than a check. It draws the launcher's decor view into a bitmap, then
 * runs the wallpaper for 3 s on a 720x1280 BitmapSurface, and saves both as PNG files. The
 * qualifiers give a 360 by 640 dp xhdpi screen, 720 by 1280 px, so both images come out the same
 * size.
 */
package com.obvatra.WallpCoreClass;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.obvatra.SetingsWallpaper.ActivityLive;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

// Запуск приложения в Robolectric (его хост): mvn -B test -Dtest=WallpaperStart
// Открывает экран запуска, затем, как выбор живых обоев, запускает обои на 720x1280
// и сохраняет оба экрана в target/screens.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WallpaperStart {

    private static void save(Bitmap bitmap, String name) throws Exception {
        File file = new File("target/screens", name);
        // Creates target/screens if needed. try-with-resources closes the stream even if compress
        // throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }

    @Test
    public void start() throws Exception {
        View launcher = Robolectric.buildActivity(ActivityLive.class).setup().get().getWindow().getDecorView();
        // Sized from the decor view after setup has laid it out.
        Bitmap screen = Bitmap.createBitmap(launcher.getWidth(), launcher.getHeight(), Bitmap.Config.ARGB_8888);
        launcher.draw(new Canvas(screen));
        save(screen, "launcher.png");

        BitmapSurface wallpaper = new BitmapSurface(720, 1280);
        wallpaper.frames(3000);
        save(wallpaper.bitmap, "wallpaper.png");
        // Stops the engine and the service, so the compute thread does not outlive the run.
        wallpaper.destroy();
    }
}
