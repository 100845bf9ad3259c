/*
 * Adds a coloured outer glow to the cut-out picture and lets three sliders choose the glow colour.
 * On start it builds an unfeathered source image. That source is either SomeView's bitmap masked
 * by the traced path or a copy of BkgEraser's erased bitmap, depending on
 * Home_bkgEraser.hasPickedImage. applyFeather pads the source, paints a blurred halo from its
 * alpha outside the shape and draws the image on top. Every slider move reruns it from the
 * untouched source, so glows never stack. Both next controls open SetBackground, and an
 * interstitial may show on start and on resume.
 */
package com.prisafen.cutpastephoto.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;
import com.prisafen.cutpastephoto.background.eclass.AdController;

import java.util.Random;

public class Feather_Effect extends Activity implements View.OnClickListener {
    ImageView featherImage;
    SeekBar redSeek, greenSeek, blueSeek;
    /**
     * Glow colour channels, 0 to 255 because each slider's max is set to 255; all start at 0.
     */
    int red, green, blue;
    /**
     * Unfeathered cut-out that every colour change starts from; being static, it outlives this
     * screen's views.
     */
    public static Bitmap sourceBitmap;
    /**
     * Latest feathered preview, replaced on each slider move and shown in featherImage.
     */
    public static Bitmap resultBitmap;
    Button nextButton;
    ImageView nextImage;
    TextView header;
    ImageView closeButton;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feather__effect);

        featherImage = (ImageView) findViewById(R.id.img_feather_effect);
        nextButton = (Button) findViewById(R.id.btn_next);
        nextImage = (ImageView) findViewById(R.id.img_next);
        header = (TextView) findViewById(R.id.tvHeader);
        header.setText("Add Feather Effect");
        closeButton = (ImageView) findViewById(R.id.action_close);
        closeButton.setVisibility(View.INVISIBLE);

        redSeek = (SeekBar) findViewById(R.id.seek_red);
        greenSeek = (SeekBar) findViewById(R.id.seek_green);
        blueSeek = (SeekBar) findViewById(R.id.seek_blue);
        nextButton.setOnClickListener(this);
        nextImage.setOnClickListener(this);


        if (!Home_bkgEraser.hasPickedImage) {


            Bitmap DrawingImage = SomeView.bitmap;
            Bitmap cutoutCanvas = null;
            try {
                // Blank bitmap with the drawing's size and config, to receive only the part inside
                // the traced path.
                cutoutCanvas = Bitmap.createBitmap(SomeView.bitmap.getWidth(), SomeView.bitmap.getHeight(), DrawingImage.getConfig());

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            Canvas drawCanvas = new Canvas(cutoutCanvas);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // The traced outline; with no points the path is empty and nothing is kept.
            Path createPath = SomeView.tracedPath();

            // Fills the path first, so it acts as the mask for the bitmap drawn next.
            drawCanvas.drawPath(createPath, paint);
            // SRC_IN keeps image pixels only where the filled path was drawn, so everything
            // outside the outline stays transparent.
            paint.setXfermode(new PorterDuffXfermode(
                    PorterDuff.Mode.SRC_IN));
            drawCanvas.drawBitmap(DrawingImage, 0, 0, paint);


            Matrix matrix = new Matrix();
            // With an identity matrix this is a same-size copy of the masked cut-out.
            sourceBitmap = Bitmap.createBitmap(cutoutCanvas, 0, 0, cutoutCanvas.getWidth(), cutoutCanvas.getHeight(), matrix, true);


            // red, green and blue are still 0 here, so the first preview glows black, and Next
            // without a colour change passes on that same preview.
            resultBitmap = applyFeather(sourceBitmap, red, green, blue);
            featherImage.setImageBitmap(resultBitmap);
        } else {
            // Feathers the erased image at once, while sourceBitmap keeps an unfeathered copy for
            // the sliders to start from.
            resultBitmap = applyFeather(BkgEraser.erasedBitmap, red, green, blue);
            sourceBitmap = Bitmap.createBitmap(BkgEraser.erasedBitmap);
            featherImage.setImageBitmap(resultBitmap);
        }
        // Sliders span 0 to 255, the valid range of each channel passed to Color.rgb.
        redSeek.setMax(255);
        greenSeek.setMax(255);
        blueSeek.setMax(255);

        redSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                red = i;
                // Recomputed from sourceBitmap rather than from the last result, so moving a
                // slider swaps the glow colour instead of adding a second halo.
                resultBitmap = Bitmap.createBitmap(applyFeather(sourceBitmap, red, green, blue));
                featherImage.setImageBitmap(resultBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        greenSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                green = i;
                // Same recompute as the red slider, using the new green value.
                resultBitmap = Bitmap.createBitmap(applyFeather(sourceBitmap, red, green, blue));

                featherImage.setImageBitmap(resultBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        blueSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                blue = i;
                // Same recompute as the red slider, using the new blue value.
                resultBitmap = Bitmap.createBitmap(applyFeather(sourceBitmap, red, green, blue));

                featherImage.setImageBitmap(resultBitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

       // nextInt(2) yields 0 or 1, so an interstitial is attempted on about half of the openings.
       if(new Random().nextInt(2)==1){
           showInterstitial();
       }
    }


    /**
     * Shows the shared interstitial only when the controller exists and its ad has finished
     * loading; otherwise nothing happens.
     */
    private static void showInterstitial() {
        if (AdController.instance != null &&
                AdController.instance.interstitial.isLoaded()) {
            AdController.instance.showInterstitial();
        }
    }

    /**
     * Returns a bitmap 24 px wider and taller than the source, so 500x400 gives 524x424, with the
     * image placed at 12,12 and a halo in the given colour around its shape. The halo comes from
     * the source's alpha channel, blurred with radius 40 in OUTER mode, which paints only outside
     * the opaque area. The image drawn afterwards is therefore not tinted.
     */
    public static Bitmap applyFeather(Bitmap sourceBitmap, int red, int green, int blue) {

        int selectColor = Color.rgb(red, green, blue);

        Bitmap selectedBitmap = Bitmap.createBitmap(sourceBitmap);

        // Alpha-only mask of the shape; when drawn with a paint it takes on that paint's colour.
        Bitmap alphaBitmap = selectedBitmap.extractAlpha();

        Bitmap resultBitmap = Bitmap.createBitmap(selectedBitmap.getWidth() + 24,
                selectedBitmap.getHeight() + 24, Bitmap.Config.ARGB_8888);

        Canvas resultCanvas = new Canvas(resultBitmap);

        Paint blurPaint = new Paint();                 // set the Paint

        blurPaint.setColor(selectColor);                                // set the color

        BlurMaskFilter blurFilter = new BlurMaskFilter(40,      // set the blur effect
                BlurMaskFilter.Blur.OUTER);

        blurPaint.setMaskFilter(blurFilter);

        resultCanvas.drawBitmap(alphaBitmap, 12, 12, blurPaint);      // draw

        // A null paint draws the image unchanged over the halo, at the same offset so the two line
        // up.
        resultCanvas.drawBitmap(selectedBitmap, 12, 12, null);

        return resultBitmap;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before showing, so one request leads to at most one ad.
        if (AdController.showAdOnResume) {
            AdController.showAdOnResume = false;
            showInterstitial();
        }
    }

    @Override
    public void onClick(View v) {
        // Both the button and the arrow image open SetBackground; this screen is not finished, so
        // it stays on the back stack.
        switch (v.getId()){

            case R.id.btn_next:
                Intent nextIntent = new Intent(this,SetBackground.class);
                startActivity(nextIntent);
                break;
            case R.id.img_next:
                Intent nextImgIntent = new Intent(this,SetBackground.class);
                startActivity(nextImgIntent);
                break;
        }
    }
}
