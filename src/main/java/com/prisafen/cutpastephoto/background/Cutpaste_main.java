/*
 * Hands the picked bitmap to SomeView and clears earlier trace points, because tracedPath joins
 * every stored point and an old trace would run into the new one; Next passes nothing, since the
 * trace stays in SomeView's static list.
 */
package com.prisafen.cutpastephoto.background;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;

/**
 * Traces a shape on the picked image; Next opens Feather_Effect, which cuts the shape out.
 */
public class Cutpaste_main extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SomeView.bitmap = Home_bkgEraser.pickedBitmap;
        SomeView.points.clear();
        setContentView(R.layout.activity_cutpaste_main);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, Feather_Effect.class));
    }
}
