/*
 * Stand-in for the AdMob SDK, which no registry serves here: only the members the app calls. No ad
 * can be had here, so every load fails.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads: its load fails later, on the main thread. */
public class InterstitialAd {
    private final FailingLoad load = new FailingLoad();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        load.setAdListener(listener);
    }

    public void loadAd(AdRequest request) {
        load.start();
    }

    public boolean isLoaded() {
        // Fixed false here; the real one returns true once a load succeeds.
        return false;
    }

    /** Nothing is loaded, so nothing shows. */
    public void show() {
    }
}
