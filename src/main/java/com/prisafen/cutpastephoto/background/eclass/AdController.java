package com.prisafen.cutpastephoto.background.eclass;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the interstitial ad and the screen size that the ad grids are sized by.
 */
public class AdController {

    public static AdController instance;
    public static InterstitialAd interstitial;
    /** Set by a screen that wants the interstitial shown when the start screen resumes. */
    public static boolean showAdOnResume;
    public static int screenWidth;
    public static int screenHeight;

    /** Creates the interstitial for the ad unit and asks it to load. */
    public static void loadInterstitial(String unitId, Context context) {
        // Each call replaces both the instance and the interstitial; showInterstitial uses the
        // latest one.
        instance = new AdController();
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(unitId);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /** Shows the interstitial when it is loaded. */
    public void showInterstitial() {
        // An ad that has not loaded yet is simply not shown, with no retry. loadInterstitial must
        // have run first.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
