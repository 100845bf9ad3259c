// Stand-in for the ad service's interstitial ad. There is no ad network here, so it never fills:
// isLoaded() answers false and showing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    public h(Context context) {
    }

    /** Sets the ad unit; with no ad network it changes nothing. */
    public void a(String adUnitId) {
    }

    /** Sets the listener; it is never called, since no ad loads or fails to load here. */
    public void a(a_2 listener) {
    }

    /** Asks for an ad; none is ever filled. */
    public void a(c_2 request) {
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the ad when one is loaded, which never happens here. */
    public void a() {
    }
}
