/*
 * Stand-in for the AdMob SDK, which no registry serves here: only the members the app calls. No ad
 * can be had here, so every load fails.
 */
package com.google.android.gms.ads;

/** Told how an ad load ended; every callback does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
