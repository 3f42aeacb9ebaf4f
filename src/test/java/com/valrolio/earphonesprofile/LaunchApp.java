/*
 * A walkthrough run under JUnit rather than an assertion test. It builds the splash, advances the
 * main looper's clock, saves each screen reached as a PNG and prints every visible text below it.
 * Names carry the activity's class and whether it is finishing, and only the part before the first
 * space becomes the file name.
 */
package com.valrolio.earphonesprofile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command: runs the launcher activity, lets the splash run out, follows it to the main
 * screen and writes each screen reached to target/screens/, printing its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Two seconds of looper time show the splash mid-progress. Four more, six in all, pass the
        // five seconds after which the splash starts MainActivity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        show("splash", splash);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        // The main screen is built from the intent the splash started, since Robolectric does not
        // start activities by itself.
        Activity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        show("main", main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing on the main screen gets a third image.
        if (dialog != null && dialog.isShowing()) {
            show("main-dialog", dialog.getWindow().getDecorView());
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        show(name + " (" + activity.getClass().getSimpleName() + (activity.isFinishing() ? ", finishing" : "") + ")",
                activity.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // Keeps the text before the first space, so "splash (Splash, finishing)" becomes
        // splash.png.
        String file = name.replaceAll(" .*", "") + ".png";
        // The bitmap uses the root's laid-out size, which setup() has given it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + ": target/screens/" + file);
        texts(root);
    }

    private static void texts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses are printed too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
