/*
 * Finds the launcher activity through the package manager rather than by class name and starts it
 * through its full lifecycle. It then draws the window's decor view into an ARGB bitmap and writes
 * that out as a PNG. LauncherTest reads the same launcherIntent.
 */
package com.cyrovik.toyotarav4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric the way a launcher does and saves what its first screen
 * shows as target/launcher.png. Run it with the README's start command; the tests leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    /** The launcher intent of this package, as the manifest resolves it. */
    static Intent launcherIntent() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity returns null when no activity of this package declares MAIN with
        // LAUNCHER, and the next line then throws a NullPointerException.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // Setting the class name fills in the component, which start and LauncherTest both read
        // back.
        return intent.setClassName(context, info.activityInfo.name);
    }

    @Test
    public void start() throws Exception {
        Intent intent = launcherIntent();
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        // The size comes from the laid-out decor view. createBitmap throws on zero, so the
        // activity must be visible and measured first.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws FileNotFoundException.
        File png = new File("target/launcher.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher screen saved to " + png.getAbsolutePath());
    }
}
