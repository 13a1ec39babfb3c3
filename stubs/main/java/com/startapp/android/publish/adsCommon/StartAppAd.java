/*
 * Stand-in for the StartApp SDK, which no registry serves here: only the members the app calls. No
 * ad can be had here, so every load fails.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/** A full-screen ad that never arrives: its load fails later, on the main thread. */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    /** Nothing arrived, so nothing shows. */
    public void showAd() {
    }
}
