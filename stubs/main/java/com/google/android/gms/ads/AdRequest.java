/*
 * Stand-in for the AdMob SDK, which no registry serves here: only the members the app calls. No ad
 * can be had here, so every load fails.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
