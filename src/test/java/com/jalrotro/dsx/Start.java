/*
 * Brings up the home screen on a StubServer serving stubs/server/data.json at base_url's port,
 * then draws the window's decor view into an ARGB bitmap. The server starts before the activity so
 * the first requests reach it.
 */
package com.jalrotro.dsx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.jalrotro.dsx.activity.HomeActivity;
import com.jalrotro.dsx.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** The start: the app on the server stand-in, its screen written to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String server = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        new StubServer(new File("stubs/server/data.json"), Uri.parse(server).getPort());
        View screen = Robolectric.setupActivity(HomeActivity.class).getWindow().getDecorView();
        // Each of the 100 rounds runs queued main-thread work, such as AsyncTask results, then
        // sleeps 30 ms for pool threads, about 3 s in all.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target folder is missing.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
