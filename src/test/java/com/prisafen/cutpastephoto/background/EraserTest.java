/*
 * Checks the eraser route under Robolectric: the gallery pick through the crop, the camera route
 * across recreation of both home screens, and a stroke on BkgEraser carried into Feather_Effect.
 * It also checks MainActivity's save, including a save whose folder path is taken by a plain file.
 */
package com.prisafen.cutpastephoto.background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EraserTest {

    @Test
    public void galleryPickGoesThroughTheCropToTheEraser() throws Exception {
        Home_bkgEraser home = Robolectric.buildActivity(Home_bkgEraser.class).setup().get();
        File picture = Pictures.write(new File(home.getCacheDir(), "picked.png"), Pictures.solid(60, 40, Color.RED));

        Intent next = Pictures.pickThroughCrop(home, picture);

        assertEquals(BkgEraser.class.getName(), next.getComponent().getClassName());
        assertTrue(Home_bkgEraser.hasPickedImage);
        // The cropped file must hold exactly the same bytes as the picked file.
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(new File(Home_bkgEraser.croppedUri.getPath()).toPath()));
    }

    @Test
    public void aPictureThatNeedsNoScalingIsKept() {
        Bitmap decoded = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.blur_img);

        // Asking for the size the bitmap already has must return a bitmap that is not recycled.
        assertFalse(DisplayHelper.scaleBitmap(decoded, decoded.getWidth(), decoded.getHeight()).isRecycled());
    }

    /** Both home screens, recreated while the camera app is open. */
    @Test
    public void cameraRouteReachesTheCropAfterTheScreenIsRecreated() throws Exception {
        // Registers MediaProvider under the media store authority so the camera button can get an
        // output Uri.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        for (Class<? extends Activity> screen : List.of(Home_bkgEraser.class, Home_cutPaste.class)) {
            ActivityController<? extends Activity> home = Robolectric.buildActivity(screen).setup();
            home.get().findViewById(R.id.btn_camera).performClick();
            Intent capture = shadowOf(home.get()).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
            Uri photo = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // Writes the photo to the EXTRA_OUTPUT file, as the camera app would.
            Pictures.write(new File(photo.getPath()), Pictures.solid(20, 20, Color.BLUE));

            // The result reaches a new instance, so the screen must keep the photo Uri across
            // recreation for the crop to receive it.
            Activity recreated = home.recreate().get();
            shadowOf(recreated).receiveResult(capture, Activity.RESULT_OK, null);
            Intent crop = shadowOf(recreated).getNextStartedActivity();

            assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
            assertEquals(photo, crop.getParcelableExtra("com.yalantis.ucrop.InputUri"));
        }
    }

    @Test
    public void aStrokeErasesAndNextShowsTheErasedImageWithItsGlow() {
        Home_bkgEraser.pickedBitmap = Pictures.solid(100, 100, Color.RED);
        Home_bkgEraser.hasPickedImage = true;
        BkgEraser eraser = Robolectric.buildActivity(BkgEraser.class).setup().get();

        // Down at (10,50), through (50,50), up at (90,50): with the 40-pixel stroke width, rows 30
        // to 70 are cleared along the line, so (50,50) turns transparent while (50,10), 40 rows
        // away, stays red.
        Pictures.stroke(eraser.findViewById(R.id.DrawingView), 10, 50, 50, 50, 90, 50);

        assertEquals(0, Color.alpha(DrawingView.backgroundBitmap.getPixel(50, 50)));
        assertEquals(Color.RED, DrawingView.backgroundBitmap.getPixel(50, 10));
        eraser.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(eraser).getNextStartedActivity();
        assertEquals(Feather_Effect.class.getName(), next.getComponent().getClassName());
        Feather_Effect feather = Robolectric.buildActivity(Feather_Effect.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) feather.findViewById(R.id.img_feather_effect)).getDrawable()).getBitmap();
        // The 100-pixel picture is shown 124 wide. The checks treat it as padded by 12 pixels on
        // each side, so (62,22) and (62,62) are the stroke's (50,10) and (50,50), and (6,40) lies
        // in the padding, where some alpha is expected.
        assertEquals(124, shown.getWidth());
        assertTrue(shown.sameAs(Feather_Effect.resultBitmap));
        assertEquals(Color.RED, shown.getPixel(62, 22));
        assertEquals(0, Color.red(shown.getPixel(62, 62)));
        assertTrue(Color.alpha(shown.getPixel(6, 40)) > 0);
    }

    @Test
    public void mainActivityErasesTheBlurredPictureAndSavesIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bitmap original = BitmapFactory.decodeResource(main.getResources(), R.drawable.blur_img);
        // The shown bitmap must differ from a plain decode of the resource.
        assertFalse(DrawingView.backgroundBitmap.sameAs(original));

        // A horizontal stroke along row 80, from x 20 to x 140.
        Pictures.stroke(main.findViewById(R.id.DrawingView), 20, 80, 140, 80);
        main.findViewById(R.id.btn_save).performClick();

        File[] saved = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name)).listFiles();
        assertEquals(1, saved.length);
        // The name is Transperent_, eight digits, an underscore, six digits and .png.
        assertTrue(saved[0].getName().matches("Transperent_\\d{8}_\\d{6}\\.png"));
        Bitmap written = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(original.getWidth(), written.getWidth());
        // PNG keeps alpha, so the stroked pixel stays transparent after saving; (80,20) lies 60
        // rows above the line, outside the stroke.
        assertEquals(0, Color.alpha(written.getPixel(80, 80)));
        assertTrue(Color.blue(written.getPixel(80, 20)) > 200);
    }

    @Test
    public void aSaveWhoseFileCannotBeOpenedDoesNotStopTheScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File folder = new File(Environment.getExternalStorageDirectory(), main.getString(R.string.app_name));
        // A plain file where the folder belongs leaves the save unable to write; the click must
        // not throw, and the file must remain a file.
        folder.getParentFile().mkdirs();
        folder.createNewFile();

        main.findViewById(R.id.btn_save).performClick();

        assertTrue(folder.isFile());
    }
}
