/*
 * Drives the cut-and-paste route under Robolectric: a gallery pick through the crop screen, and a
 * traced square carried through cutting, glow, background choice and saving. The screens share
 * static fields, so each test sets them before it builds the activity it checks.
 */
package com.prisafen.cutpastephoto.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CutPasteTest {

    @Test
    public void galleryPickGoesThroughTheCropToTracing() throws Exception {
        // Set before the screen is built; the 60-pixel-wide picture is expected to come back at
        // this width, 150.
        DisplayHelper.screenWidth = 150;
        Home_cutPaste home = Robolectric.buildActivity(Home_cutPaste.class).setup().get();
        File picture = Pictures.write(new File(home.getCacheDir(), "picked.png"), Pictures.solid(60, 40, Color.RED));

        Intent next = Pictures.pickThroughCrop(home, picture);

        assertEquals(Cutpaste_main.class.getName(), next.getComponent().getClassName());
        // This route leaves the flag false, whereas the eraser route sets it.
        assertEquals(false, Home_bkgEraser.hasPickedImage);
        assertEquals(150, Home_bkgEraser.pickedBitmap.getWidth());
    }

    @Test
    public void aTracedSquareIsCutOutGlowsAndIsSavedOverThePickedBackground() throws Exception {
        Home_bkgEraser.pickedBitmap = Pictures.solid(100, 100, Color.RED);
        Home_bkgEraser.hasPickedImage = false;
        Cutpaste_main trace = Robolectric.buildActivity(Cutpaste_main.class).setup().get();
        // Down at (30,30), moves to (70,30) and (70,70), up at (30,70): four SomeView points
        // outlining a 40-pixel square.
        Pictures.stroke(trace.findViewById(R.id.some_view), 30, 30, 70, 30, 70, 70, 30, 70);
        trace.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(trace).getNextStartedActivity();
        assertEquals(Feather_Effect.class.getName(), next.getComponent().getClassName());

        Feather_Effect feather = Robolectric.buildActivity(Feather_Effect.class, next).setup().get();
        // Inside the square the source stays red, while (15,25), outside it, has been made
        // transparent.
        assertEquals(Color.RED, Feather_Effect.sourceBitmap.getPixel(50, 50));
        assertEquals(0, Color.alpha(Feather_Effect.sourceBitmap.getPixel(15, 25)));
        // With the blue slider at 0 this pixel has no blue; at 255 it gains blue with no red, so
        // the only colour added is blue.
        assertEquals(0, Color.blue(Feather_Effect.resultBitmap.getPixel(37, 62)));
        ((SeekBar) feather.findViewById(R.id.seek_blue)).setProgress(255);
        int glow = Feather_Effect.resultBitmap.getPixel(37, 62);
        assertTrue(Color.alpha(glow) > 0 && Color.blue(glow) > 0 && Color.red(glow) == 0);

        feather.findViewById(R.id.btn_next).performClick();
        Intent setBackground = shadowOf(feather).getNextStartedActivity();
        SetBackground background = Robolectric.buildActivity(SetBackground.class, setBackground).setup().get();
        background.findViewById(R.id.btn_background).performClick();
        File picked = Pictures.write(new File(background.getCacheDir(), "green.png"), Pictures.solid(10, 10, Color.GREEN));
        Pictures.answer(background, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Runs the queued main-thread work, layout included, so the views have sizes to compare.
        shadowOf(Looper.getMainLooper()).idle();
        View cutout = background.findViewById(R.id.img_cutout);
        View behind = background.findViewById(R.id.img_background);
        assertTrue(cutout.getWidth() > 0);
        // The cut-out and background views must cover the same rectangle.
        assertEquals(new Rect(cutout.getLeft(), cutout.getTop(), cutout.getRight(), cutout.getBottom()),
                new Rect(behind.getLeft(), behind.getTop(), behind.getRight(), behind.getBottom()));
        background.findViewById(R.id.btn_save).performClick();

        assertEquals(MyCreation.class.getName(), shadowOf(background).getNextStartedActivity().getComponent().getClassName());
        File[] saved = new File(Environment.getExternalStorageDirectory(), background.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(Feather_Effect.resultBitmap.getWidth(), written.getWidth());
        assertEquals(Feather_Effect.resultBitmap.getHeight(), written.getHeight());
        // The thresholds leave room for JPEG error: the corner shows the stretched green
        // background, and (62,62) shows the red cut-out.
        int corner = written.getPixel(2, 2);
        assertTrue(Color.green(corner) > 200 && Color.red(corner) < 40);
        int inside = written.getPixel(62, 62);
        assertTrue(Color.red(inside) > 200 && Color.green(inside) < 40);
    }
}
