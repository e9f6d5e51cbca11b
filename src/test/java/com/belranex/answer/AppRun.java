/*
 * Runs the app end to end under Robolectric with native drawing and saves an image of each screen.
 * A QuestionServer is started on its default port. SplashActivity is built and the main looper is
 * pumped until it finishes, and the intent it started is used to build MainActivity, whose restart
 * and setting tabs are then clicked. After each step, shot idles the looper, draws the window into
 * a bitmap and writes a numbered PNG. The server is stopped in the finally block even when a step
 * throws.
 */
package com.belranex.answer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belranex.answer.main.MainActivity;
import com.belranex.answer.main.SplashActivity;
import com.svkj.ddyyz.R;

import questionserver.QuestionServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the question server stand-in,
 * opens the launcher as a phone would, follows it to the main tabs and writes a PNG of each
 * screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private final File mDir = new File("target/screens");
    /**
     * Counts the shots taken; shot pre-increments it, so the files are numbered from 01 (splash)
     * to 04 (tab-setting) and sort in the order they were taken.
     */
    private int mShot;

    @Test
    public void run() throws Exception {
        QuestionServer server = QuestionServer.start(QuestionServer.DEFAULT_PORT);
        try {
            mDir.mkdirs();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shot(splash, "splash");
            // At most 400 rounds of 25 ms, about 10 s of both real and looper time; the real sleep
            // lets work on other threads post back before the looper runs it.
            for (int i = 0; i < 400 && !splash.isFinishing(); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            }
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shot(main, "tab-video");
            main.findViewById(R.id.cl_restart).performClick();
            shot(main, "tab-restart");
            main.findViewById(R.id.cl_setting).performClick();
            shot(main, "tab-setting");
            main.finish();
        } finally {
            server.stop();
        }
    }

    private void shot(Activity activity, String name) throws Exception {
        // Idling first runs pending layout and posted work, so the decor view has its size before
        // a bitmap of that size is made.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(mDir, String.format("%02d-%s.png", ++mShot, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
