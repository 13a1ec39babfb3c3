/*
 * Runs every test once for each gallery activity, driven by the SCREENS table: each row gives the
 * activity's class, its preview view id and five wallpaper drawables in adapter order. The helpers
 * tap thumbnails, read which drawable resource a view or WallpaperManager holds, and set the
 * active network through Robolectric shadows. The stubbed ads answer by posting to the main
 * looper. click leaves that answer queued and tap drains it, so a test can check what a tap
 * changes at once and what waits for the answer.
 */
package com.cyrovik.toyotarav4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The jobs of both gallery screens; every test runs through each of them. */
@RunWith(RobolectricTestRunner.class)
public class GalleryScreensTest {

    /**
     * walls[i] is what thumbnail i shows, and what the preview and the set button should use once
     * position i is tapped; the tests read indexes 0 to 4.
     */
    private static final class Screen {
        final Class<? extends Activity> type;
        final int preview;
        final int[] walls;

        Screen(Class<? extends Activity> type, int preview, int... walls) {
            this.type = type;
            this.preview = preview;
            this.walls = walls;
        }
    }

    private static final Screen[] SCREENS = {
            new Screen(wallpaperprofour.class, R.id.capter4, R.drawable.wall16, R.drawable.wall17,
                    R.drawable.wall18, R.drawable.wall19, R.drawable.wall20),
            new Screen(wallpaperprofive.class, R.id.capter5, R.drawable.wall21, R.drawable.wall22,
                    R.drawable.wall23, R.drawable.wall24, R.drawable.wall25),
    };

    private static Activity start(Screen screen) {
        return Robolectric.buildActivity(screen.type).setup().get();
    }

    /** Taps a thumbnail and leaves the ad's answer waiting on the main looper. */
    private static void click(Activity activity, int position) {
        Gallery gallery = activity.findViewById(R.id.gallery);
        SpinnerAdapter adapter = gallery.getAdapter();
        // Passing the adapter's own view, position and id reaches the gallery's item-click
        // listener the way a touch would, with no touch events needed.
        gallery.performItemClick(adapter.getView(position, null, gallery), position,
                adapter.getItemId(position));
    }

    private static void tap(Activity activity, int position) {
        click(activity, position);
        // idle runs every task queued on the main looper, so the ad answer posted after the click
        // is handled before tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shownIn(ImageView view) {
        // Robolectric records the resource a drawable was loaded from, which gives an R.drawable
        // id to compare with walls.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static int preview(Activity activity, Screen screen) {
        return shownIn(activity.findViewById(screen.preview));
    }

    /** Presses the set button and tells which drawable WallpaperManager received. */
    private static int setWallpaper(Activity activity) {
        activity.findViewById(R.id.setwallpaper).performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // The shadow keeps the bitmap given for FLAG_SYSTEM, and that bitmap remembers the
        // resource it was decoded from, so it maps back to a walls entry.
        return shadowOf(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM))
                .getCreatedFromResId();
    }

    private static void setNetwork(NetworkInfo network) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(network);
    }

    /** Makes the active network a Wi-Fi one, connected or not, available or not. */
    private static void setWifi(boolean connected, boolean available) {
        // The arguments are detailed state, type, subtype 0, isAvailable and state. Both states
        // follow connected, so any mix of the two flags can be fed to the app.
        setNetwork(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                available, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private static boolean online(Activity activity) {
        // activity is typed only as Activity, so the call is cast to whichever gallery class is
        // running.
        return activity instanceof wallpaperprofour
                ? ((wallpaperprofour) activity).checkInternetConnection()
                : ((wallpaperprofive) activity).checkInternetConnection();
    }

    @Test
    public void galleryShowsThumbnailsAndTapPreviewsTheWallpaper() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            Gallery gallery = activity.findViewById(R.id.gallery);
            assertEquals(5, gallery.getAdapter().getCount());
            for (int i = 0; i < 5; i++) {
                ImageView thumb = (ImageView) gallery.getAdapter().getView(i, null, gallery);
                assertEquals(screen.walls[i], shownIn(thumb));
                assertEquals(350, thumb.getLayoutParams().width);
                assertEquals(400, thumb.getLayoutParams().height);
            }

            // Two taps, each drained, show that the preview follows the latest one.
            tap(activity, 2);
            assertEquals(screen.walls[2], preview(activity, screen));
            tap(activity, 4);
            assertEquals(screen.walls[4], preview(activity, screen));
        }
    }

    @Test
    public void setButtonSetsTheSelectedWallpaper() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            // Clears toasts left by the previous screen in the loop, so the toast read below can
            // only come from this press.
            ShadowToast.reset();
            // With nothing tapped yet, the set button uses walls[0].
            assertEquals(screen.walls[0], setWallpaper(activity));
            assertEquals("Set Wallpaper Successfully", ShadowToast.getTextOfLatestToast());

            tap(activity, 3);
            assertEquals(screen.walls[3], setWallpaper(activity));

            // The first tap's ad answers only after the second tap: the second choice stands.
            click(activity, 1);
            click(activity, 4);
            // runOneTask runs only the earliest queued task. After it, the set button already uses
            // walls[4] while the preview still shows walls[3].
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertEquals(screen.walls[4], setWallpaper(activity));
            assertEquals(screen.walls[3], preview(activity, screen));
            // Draining the rest of the queue brings the preview to the last choice, walls[4], not
            // walls[1].
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screen.walls[4], preview(activity, screen));
        }
    }

    @Test
    public void offlineTapWarnsAndKeepsThePreview() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            // Tapped while online; its ad answers only after the offline tap.
            click(activity, 1);
            // From here on there is no active network at all, while the earlier click's answer is
            // still queued.
            setNetwork(null);
            tap(activity, 2);

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.no_internet),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The preview stays on walls[0] even though two taps were made, yet the set button
            // below takes walls[2], so an offline tap still changes the selection.
            assertEquals(screen.walls[0], preview(activity, screen));
            assertEquals(screen.walls[2], setWallpaper(activity));
            // Dismissing the dialog and restoring connected Wi-Fi lets the next screen in the loop
            // start online, with no dialog from this one still showing.
            dialog.dismiss();
            setWifi(true, true);
        }
    }

    @Test
    public void onlineNeedsANetworkThatIsAvailableAndConnected() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            // Neither flag is enough alone: available but disconnected, then connected but
            // unavailable, both read as offline.
            setWifi(false, true);
            assertFalse(online(activity));
            setWifi(true, false);
            assertFalse(online(activity));
            setWifi(true, true);
            assertTrue(online(activity));
        }
    }

    @Test
    public void backReturnsToTheMainScreen() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(wallpaperpromain.class.getName(), started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void failedAdMobBannerGivesWayToStartApp() {
        for (Screen screen : SCREENS) {
            Activity activity = start(screen);
            // Lets the AdView's posted load failure run. The asserts then show that the AdMob
            // banner is hidden and a StartApp Banner sits in startapp_banner.
            shadowOf(Looper.getMainLooper()).idle();

            View admob = ((ViewGroup) activity.findViewById(R.id.admob_banner)).getChildAt(0);
            assertTrue(admob instanceof AdView);
            assertEquals(View.GONE, admob.getVisibility());
            ViewGroup startApp = activity.findViewById(R.id.startapp_banner);
            assertTrue(startApp.getChildAt(0) instanceof Banner);
        }
    }
}
