/*
 * Loads the picked bitmap into DrawingView's static fields, then sizes the view and gives it its
 * paint before any touch can arrive; Next takes DrawingView's current bitmap into erasedBitmap and
 * opens Feather_Effect.
 */
package com.prisafen.cutpastephoto.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;

/**
 * Erases the picked image's background by touch; Next hands the result to Feather_Effect.
 */
public class BkgEraser extends Activity implements View.OnClickListener {

    /**
     * Read by later screens; strokes made after Next leave it unchanged, since each stroke
     * replaces DrawingView's bitmap with a new copy.
     */
    public static Bitmap erasedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bkg_eraser);

        DrawingView drawingView = (DrawingView) findViewById(R.id.DrawingView);
        DrawingView.backgroundBitmap = Home_bkgEraser.pickedBitmap;
        // Drops the states of an earlier visit so the history starts at the newly picked bitmap.
        DrawingView.bitmapHistory.clear();
        DrawingView.bitmapHistory.add(DrawingView.backgroundBitmap);
        // onMeasure reports these values, so the view is exactly the bitmap's size and touch
        // positions are bitmap pixels.
        drawingView.viewWidth = Home_bkgEraser.pickedBitmap.getWidth();
        drawingView.viewHeight = Home_bkgEraser.pickedBitmap.getHeight();

        // The same clearing stroke as MainActivity's: wherever it is drawn, pixels become transparent.
        drawingView.drawPath = new Path();
        drawingView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        drawingView.paint.setStyle(Paint.Style.STROKE);
        drawingView.paint.setStrokeWidth(DrawingView.strokeWidth);
        drawingView.paint.setStrokeCap(Paint.Cap.ROUND);
        drawingView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        erasedBitmap = DrawingView.backgroundBitmap;
        startActivity(new Intent(this, Feather_Effect.class));
    }
}
