// Stand-in for the ad service's interstitial ad. There is no ad network here, so it never fills:
// isLoaded() answers false and showing does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class h {

    private String adUnitId;
    private a_2 listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(a_2 listener) {
        this.listener = listener;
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
