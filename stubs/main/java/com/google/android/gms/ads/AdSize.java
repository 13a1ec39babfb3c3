/*
 * Stand-in for the AdMob SDK, which no registry serves here: only the members the app calls. No ad
 * can be had here, so every load fails.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
