/*
 * Shows the cut-out above an ImageView that is filled from a gallery pick. Save draws three layers
 * into a bitmap the cut-out's size: white, then the stretched background, then the cut-out. It
 * writes the result to a folder named after the app, passes the file to the media scanner and
 * opens MyCreation.
 */
package com.prisafen.cutpastephoto.background;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Puts Feather_Effect's cut-out over a background picked from the gallery (white until one is
 * picked); Save writes the two as one JPEG where MyCreation lists saved work, and opens MyCreation.
 */
public class SetBackground extends Activity implements View.OnClickListener {

    int galleryRequestCode = 1;
    ImageView backgroundImage;
    /**
     * Stays null until a pick decodes; Save then leaves the picture white behind the cut-out.
     */
    Bitmap background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_background);
        ((ImageView) findViewById(R.id.img_cutout)).setImageBitmap(Feather_Effect.resultBitmap);
        backgroundImage = (ImageView) findViewById(R.id.img_background);
        findViewById(R.id.btn_background).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or a result without data keeps the current background.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK && null != data) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                // decodeStream gives null for data that is not an image, which clears the view and
                // makes Save fall back to white.
                background = BitmapFactory.decodeStream(in);
                backgroundImage.setImageBitmap(background);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_background:
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(galleryIntent, galleryRequestCode);
                break;
            case R.id.btn_save:
                Bitmap cutout = Feather_Effect.resultBitmap;
                Bitmap picture = Bitmap.createBitmap(cutout.getWidth(), cutout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(picture);
                // JPEG has no alpha, so white is painted first to fix what shows where neither
                // layer covers.
                canvas.drawColor(Color.WHITE);
                if (background != null) {
                    // The background is stretched to the cut-out's size whatever its shape: a
                    // 10x10 pick becomes exactly as wide and as high as the cut-out.
                    canvas.drawBitmap(Bitmap.createScaledBitmap(background, cutout.getWidth(), cutout.getHeight(), true), 0, 0, null);
                }
                canvas.drawBitmap(cutout, 0, 0, null);

                File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
                folder.mkdirs();
                // Names hold eight date digits and six time digits; two saves in the same second
                // get the same name, and the second overwrites the first.
                File pictureFile = new File(folder, "CutPaste_" + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date()) + ".jpg");
                try (FileOutputStream out = new FileOutputStream(pictureFile)) {
                    picture.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs even when writing failed; MyCreation opens either way.
                MediaScannerConnection.scanFile(this, new String[]{pictureFile.toString()}, null, null);
                startActivity(new Intent(this, MyCreation.class));
                break;
        }
    }
}
