// Stand-in for the ad service's ad listener; the stand-in interstitial never calls it.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }
}
