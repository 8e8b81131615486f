// Stand-in for the ad SDK's ad request (not the real SDK): carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {

    /**
     * No setters, unlike the SDK's builder, which takes keywords and extras.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
