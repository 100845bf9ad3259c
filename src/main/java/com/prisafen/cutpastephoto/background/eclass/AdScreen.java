/*
 * Shows a yes/no pair. Both buttons close the screen, and only Yes first posts message 111 to
 * Splash's static handler.
 */
package com.prisafen.cutpastephoto.background.eclass;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;
import com.prisafen.cutpastephoto.background.Splash;

/**
 * Opened by Splash on Back when online: asks whether to exit. Yes tells Splash to finish.
 */
public class AdScreen extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_screen);
        findViewById(R.id.btn_yes).setOnClickListener(this);
        findViewById(R.id.btn_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_yes) {
            // Needs Splash's handler to exist; 111 is the code that handler has to recognise.
            Splash.mHandler.sendEmptyMessage(111);
        }
        finish();
    }
}
