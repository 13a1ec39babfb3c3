/*
 * Stand-in for the AdMob SDK, which no registry serves here: only the members the app calls. No ad
 * can be had here, so every load fails.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner frame that stays empty, so it takes no height: its load fails later, on the main thread.
 */
public class AdView extends FrameLayout {
    private final FailingLoad load = new FailingLoad();

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored here; real AdView.loadAd throws until size and unit id are set.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        load.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        load.start();
    }
}
