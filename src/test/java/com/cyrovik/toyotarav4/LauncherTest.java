/*
 * Checks that the manifest's launcher entry is wallpaperpromain and that each of its two buttons
 * starts the matching gallery activity.
 */
package com.cyrovik.toyotarav4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherButtonsOpenEachGallery() {
        Intent launcher = LaunchApp.launcherIntent();
        assertEquals(wallpaperpromain.class.getName(), launcher.getComponent().getClassName());
        wallpaperpromain main =
                Robolectric.buildActivity(wallpaperpromain.class, launcher).setup().get();

        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // made by the click just before it.
        main.findViewById(R.id.open_profour).performClick();
        assertEquals(wallpaperprofour.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.open_profive).performClick();
        assertEquals(wallpaperprofive.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
