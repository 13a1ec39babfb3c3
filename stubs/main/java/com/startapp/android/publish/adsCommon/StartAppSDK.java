/*
 * Stand-in for the StartApp SDK, which no registry serves here: only the members the app calls. No
 * ad can be had here, so every load fails.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /** There is no ad service to sign in to here. */
    public static void init(Context context, String appId) {
    }
}
