// Stand-in phone: starts AndroidLauncher under Robolectric through its real lifecycle and plays it
// with taps, back presses and time. main() reads one command a line from standard input:
//   tap X Y   (screen pixels from the top left)   back   wait S   (seconds)   quit
// and after each prints the app's log and every activity the app started.
package com.briravex.onetyummysweetjellyconnect.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.briravex.onetyummysweetjellyconnect.AndroidLauncher;
import com.briravex.onetyummysweetjellyconnect.model.Asset;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    /** Starts the game and runs it until Splash has loaded everything and the menu is up. */
    public static ActivityController<AndroidLauncher> start() throws InterruptedException {
        // The phone's media server knows every file: each plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        // AssetManager reads files on a thread of its own, in real time; the frames wait for it.
        waitSeconds(0.1f);
        for (int i = 0; i < 1000 && !Asset.manager.isFinished(); i++) {
            Thread.sleep(10);
            waitSeconds(0.02f);
        }
        waitSeconds(0.1f);
        return controller;
    }

    /** Runs the phone's clock, and the game's frames with it. */
    public static void waitSeconds(float seconds) {
        ShadowLooper.idleMainLooper(Math.round(seconds * 1000), TimeUnit.MILLISECONDS);
    }

    /** Touches and releases the game's view at screen pixels x, y (from the top left). */
    public static void tap(Activity activity, float x, float y) {
        View view = gameView(activity);
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        waitSeconds(0.05f);
    }

    /** Presses the back key for a few frames, then releases it. */
    public static void back(Activity activity) {
        View view = gameView(activity);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitSeconds(0.05f);
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitSeconds(0.05f);
    }

    public static View gameView(Activity activity) {
        return ((AndroidGraphics) ((AndroidApplication) activity).getGraphics()).getView();
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private int printed;

    @Test
    public void session() throws Exception {
        ActivityController<AndroidLauncher> controller = start();
        AndroidLauncher activity = controller.get();
        report(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (!activity.isFinishing() && (line = in.readLine()) != null) {
            String[] words = line.trim().split("\\s+");
            System.out.println("> " + line.trim());
            if (words[0].equals("tap") && words.length == 3) {
                tap(activity, Float.parseFloat(words[1]), Float.parseFloat(words[2]));
            } else if (words[0].equals("back")) {
                back(activity);
            } else if (words[0].equals("wait") && words.length == 2) {
                waitSeconds(Float.parseFloat(words[1]));
            } else if (words[0].equals("quit")) {
                break;
            } else if (!words[0].isEmpty()) {
                System.out.println("commands: tap X Y, back, wait S, quit");
            }
            report(activity);
        }
        if (activity.isFinishing()) {
            System.out.println("activity finished");
        } else {
            controller.pause().stop();
            report(activity);
        }
    }

    private void report(Activity activity) {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printed < logs.size(); printed++) {
            System.out.println("log " + logs.get(printed).tag + ": " + logs.get(printed).msg);
        }
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            Intent shown = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
            System.out.println("started " + intent.getAction() + " data=" + intent.getData()
                    + " text=" + (shown == null ? null : shown.getStringExtra(Intent.EXTRA_TEXT)));
        }
    }
}
