package com.prisafen.cutpastephoto.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test pictures, finger strokes and the gallery-and-crop route that the screens share. */
final class Pictures {

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    static File write(File file, Bitmap bitmap) throws IOException {
        // Parent folders are made first so the stream can be opened.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so tests can compare exact pixel values.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A finger goes down at the first point, moves through the others and lifts at the last. */
    static void stroke(View view, int... xy) {
        // xy holds x,y pairs. A single pair sends only ACTION_DOWN, and an odd count runs past the
        // array.
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN
                    : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share time 0 and no meta state; the views read only the action and
            // position.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xy[i], xy[i + 1], 0));
        }
    }

    /** Answers the activity's latest request for a result, and gives the screen it starts next. */
    static Intent answer(Activity activity, int resultCode, Intent data) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the pending request off the shadow. It fails when the activity has not asked for a
        // result.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, data);
        return shadow.getNextStartedActivity();
    }

    /** Picks the picture on the screen's gallery button, runs the crop screen and returns its answer. */
    static Intent pickThroughCrop(Activity screen, File picture) {
        screen.findViewById(R.id.btn_gallery).performClick();
        Intent crop = answer(screen, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Only created, not started: the crop screen's result is read straight after onCreate.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop).create().get());
        // The crop's result code and intent go back to the home screen as the answer to its crop
        // request.
        return answer(screen, cropper.getResultCode(), cropper.getResultIntent());
    }

    private Pictures() {
    }
}
