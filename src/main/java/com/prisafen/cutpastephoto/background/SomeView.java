package com.prisafen.cutpastephoto.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture being traced and the outline traced so far; every touch position is added to
 * points, in the bitmap's pixels.
 */
public class SomeView extends View {

    public static Bitmap bitmap;
    /**
     * Cutpaste_main clears this for each image; the outline lasts across touches until then.
     */
    public static List<Point> points = new ArrayList<Point>();

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(5);
        outlinePaint.setColor(Color.RED);
    }

    /**
     * The outline traced so far: it starts at the first point and runs through the others. With
     * no points the path is empty.
     */
    public static Path tracedPath() {
        Path outline = new Path();
        for (int i = 0; i < points.size(); i++) {
            if (i == 0) {
                outline.moveTo(points.get(i).x, points.get(i).y);
            } else {
                outline.lineTo(points.get(i).x, points.get(i).y);
            }
        }
        return outline;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn unscaled at the origin, so the traced points are in bitmap pixels.
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(tracedPath(), outlinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch action adds a point and strokes are not separated. A second touch continues
        // the outline from the last point. Positions are truncated to whole pixels.
        points.add(new Point((int) event.getX(), (int) event.getY()));
        invalidate();
        return true;
    }
}
