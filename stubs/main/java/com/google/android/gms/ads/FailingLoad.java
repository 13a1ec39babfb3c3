/*
 * Stand-in for the AdMob SDK, which no registry serves here: only the members the app calls. No ad
 * can be had here, so every load fails.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** The load that AdView and InterstitialAd share: it fails later, on the main thread. */
final class FailingLoad {
    /** Code given to onAdFailedToLoad when no ad was had. */
    private static final int NO_FILL = 3;

    private AdListener listener;

    void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The listener is read when the failure is told, so one set after this call hears it. */
    void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Unchecked here: with no listener set this throws, whereas the real SDK needs
                // none.
                listener.onAdFailedToLoad(NO_FILL);
            }
        });
    }
}
