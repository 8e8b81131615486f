// Stand-in for the ad SDK's initialization status (not the real SDK): holds nothing.
package com.google.android.gms.ads.initialization;

/**
 * A class with no methods; the SDK declares an interface with getAdapterStatusMap.
 */
public final class InitializationStatus {
}
