/*
 * Renders whatever activity the manifest marks for launch. The launch intent names the class,
 * Robolectric drives it through setup, and print walks the view tree depth first. The decor view
 * is then measured, laid out and drawn into a bitmap, which is saved as a PNG.
 */
package com.belvario.video.background.changer.videomixer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app from the manifest's launcher entry, prints the texts of its first screen and
 * writes a picture of it to target/first-screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws if the launcher entry does not name an Activity.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("First screen: " + type.getSimpleName());
        print(root);
        // Fixed 1080x1920 EXACTLY specs give a portrait, phone-sized layout that matches the
        // bitmap drawn below, whatever size Robolectric's display has.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory the test runs in; mkdirs creates target if
        // it is missing.
        File out = new File("target/first-screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden texts are left
        // out, though groups are still descended into.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
