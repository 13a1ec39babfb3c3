/*
 * Host stand-in, on the test class path only: Robolectric 4.18.1's ShadowWallpaperManager names this
 * API 36 class, which android-all 15 lacks, so without it every use of WallpaperManager fails.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {
    /** This stand-in holds no crop hints. */
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
