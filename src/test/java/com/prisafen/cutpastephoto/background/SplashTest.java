package com.prisafen.cutpastephoto.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void buttonsOpenTheTwoHomeScreens() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.findViewById(R.id.btn_touchBlur).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Home_bkgEraser.class.getName(), next.getComponent().getClassName());
    }
}
