/*
 * Stand-in for the StartApp SDK, which no registry serves here: only the members the app calls. No
 * ad can be had here, so every load fails.
 */
package com.startapp.android.publish.adsCommon;

/** An ad that the listeners are told about. */
public class Ad {
}
