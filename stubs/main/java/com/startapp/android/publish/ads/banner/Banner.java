/*
 * Stand-in for the StartApp SDK, which no registry serves here: only the members the app calls. No
 * ad can be had here, so every load fails.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner frame with no ad in it, so it takes no height. */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }
}
