/*
 * Stand-in for the StartApp SDK, which no registry serves here: only the members the app calls. No
 * ad can be had here, so every load fails.
 */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
