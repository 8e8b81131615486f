// Stand-in for the ad SDK's ad listener (not the real SDK): the stand-in view never calls it.
package com.google.android.gms.ads;

/**
 * Has none of the SDK's callbacks, such as onAdLoaded.
 */
public abstract class AdListener {
}
