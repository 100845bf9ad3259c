package com.prisafen.cutpastephoto.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Shows backgroundBitmap and erases it by touch: a finished stroke is drawn with paint (the
 * screen's clearing stroke) into a new copy of the bitmap, which is added to bitmapHistory.
 */
public class DrawingView extends View {

    /**
     * Replaced after each stroke, never drawn into, so the earlier entries in bitmapHistory keep
     * their own pixels.
     */
    public static Bitmap backgroundBitmap;
    /** Every state of the bitmap; the first entry is the starting bitmap. */
    public static ArrayList<Bitmap> bitmapHistory = new ArrayList<Bitmap>();
    public static float strokeWidth = 40;

    public Path drawPath;
    public Paint paint;
    public Paint eraserPaint;
    public int paintColor;
    public int viewWidth;
    public int viewHeight;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. The view is always viewWidth by viewHeight, so one view
        // pixel is one bitmap pixel.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(backgroundBitmap, 0, 0, eraserPaint);
        // The unfinished stroke is drawn over the view only, and reaches the bitmap on ACTION_UP.
        canvas.drawPath(drawPath, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(x, y);
                // A mutable copy, so the previous bitmap, still held in the history, is left
                // unchanged.
                Bitmap erased = backgroundBitmap.copy(Bitmap.Config.ARGB_8888, true);
                new Canvas(erased).drawPath(drawPath, paint);
                backgroundBitmap = erased;
                bitmapHistory.add(erased);
                // Cleared so the next stroke starts a new path instead of redrawing this one.
                drawPath.reset();
                break;
            default:
                // Other actions are not consumed and leave the path as it is.
                return false;
        }
        invalidate();
        return true;
    }
}
