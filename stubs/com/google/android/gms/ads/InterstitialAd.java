// Stand-in for the ad service's interstitial ad. There is no ad network here, so it never fills:
// isLoaded() answers false and show() does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit; with no ad network it changes nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Sets the listener; it is never called, since no ad loads or fails to load here. */
    public void setAdListener(AdListener listener) {
    }

    /** Asks for an ad; none is ever filled. */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad when one is loaded, which never happens here. */
    public void show() {
    }
}
