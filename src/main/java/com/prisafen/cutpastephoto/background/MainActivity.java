/*
 * Builds a blurred copy of a bundled image, sets the shared DrawingView up to erase it, and saves
 * the result as a PNG. onCreate decodes the drawable, sizes the view and the working bitmap, and
 * blurs the pixels in place over several passes. It then stores the blurred bitmap in
 * DrawingView.backgroundBitmap and as the first entry of DrawingView.bitmapHistory. The paint
 * given to the view uses the CLEAR transfer mode, so anything drawn with it clears pixels. The
 * save button writes whatever DrawingView.backgroundBitmap holds at that moment.
 */
package com.prisafen.cutpastephoto.background;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity implements View.OnClickListener
{

	Button saveButton;
	LinearLayout drawLayout ;
	/**
	 * Static so other classes reach the same view instance that onCreate looks up and configures.
	 */
	public static DrawingView drawingView;
	ImageView transparentImage;
	String appName;
	Bitmap originalBitmap ;

	/**
	 * Size of the bitmap that gets blurred, chosen by the same branches that size the view.
	 */
	int scaledHeight;
	int scaledWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);



		appName= getResources().getString(R.string.app_name);

		transparentImage= (ImageView) findViewById(R.id.img_transperent);
		saveButton= (Button) findViewById(R.id.btn_save);
		saveButton.setOnClickListener(this);

		if (ContextCompat.checkSelfPermission(this,
				android.Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {

			// Should we show an explanation?
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
				Toast.makeText(this, "Storage access is required.", Toast.LENGTH_SHORT).show();
			} else {

				// No explanation needed, we can request the permission.

				ActivityCompat.requestPermissions(this,
						new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE},
						101);
			}
		}

		drawLayout = (LinearLayout) findViewById(R.id.ln1);

		drawingView = (DrawingView) this.findViewById(R.id.DrawingView);



		originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.blur_img);

		// Both bounds come from the bitmap itself: screenHeight holds its width and screenWidth
		// its height.
		int screenHeight=originalBitmap.getWidth();
		int screenWidth=originalBitmap.getHeight();

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) drawingView.getLayoutParams();

		// With those bounds, none of the first three tests can hold for the bitmap, so the last
		// branch runs and the view gets the bitmap's own width and height.
		if (originalBitmap.getHeight() < screenWidth && originalBitmap.getWidth() < screenHeight){
			layoutParams.height = originalBitmap.getHeight();
			layoutParams.width = originalBitmap.getWidth();
		}
		else if (originalBitmap.getHeight() > screenWidth && originalBitmap.getWidth() > screenHeight){
			layoutParams.height = screenWidth;
			layoutParams.width = screenHeight;
		}
		else if (originalBitmap.getWidth() > screenHeight){
			layoutParams.width = screenHeight;
			layoutParams.height = originalBitmap.getHeight();
		}
		else{
			layoutParams.width = originalBitmap.getWidth();
			layoutParams.height = screenWidth;
		}

		drawingView.setLayoutParams(layoutParams);


		DrawingView.backgroundBitmap = originalBitmap;
		int bitmapHeight = originalBitmap.getHeight();
		int bitmapWidth = originalBitmap.getWidth();
		// The same choice as above, so viewWidth and viewHeight also end up as the bitmap's size.
		if (bitmapHeight < screenWidth && bitmapWidth < screenHeight){
			drawingView.viewHeight = bitmapHeight;
			drawingView.viewWidth = bitmapWidth;
		}
		else if (bitmapHeight > screenWidth && bitmapWidth > screenHeight){
			drawingView.viewHeight = screenWidth;
			drawingView.viewWidth = screenHeight;
		}
		else if (bitmapWidth > screenHeight){
			drawingView.viewWidth = screenHeight;
			drawingView.viewHeight = bitmapHeight;
		}
		else{
			drawingView.viewWidth = bitmapWidth;
			drawingView.viewHeight = screenWidth;
		}


		// The same again, so the bitmap scaled below keeps the decoded size.
		if (originalBitmap.getHeight() < screenWidth && originalBitmap.getWidth() < screenHeight){
			scaledHeight = originalBitmap.getHeight();
			scaledWidth = originalBitmap.getWidth();
		}
		else if (originalBitmap.getHeight() > screenWidth && originalBitmap.getWidth() > screenHeight){
			scaledHeight = screenWidth;
			scaledWidth = screenHeight;
		}
		else if (originalBitmap.getWidth() > screenHeight){
			scaledWidth = screenHeight;
			scaledHeight = originalBitmap.getHeight();
		}
		else{
			scaledWidth = originalBitmap.getWidth();
			scaledHeight = screenWidth;
		}


		Bitmap   originalBitmapScaled =Bitmap.createScaledBitmap(originalBitmap,  scaledWidth, scaledHeight, true);

		int width=originalBitmapScaled.getWidth();
		int height=originalBitmapScaled.getHeight();

		// Load pixel array
		int[] dst = new int[width * height];
		// Pixels are packed ARGB ints, row after row, with a stride equal to the width.
		originalBitmapScaled.getPixels(dst, 0, width, 0, 0, width, height);


		// BOX Filter: average the eight neighbours at distance boxSize, halving boxSize each pass
		int boxSize = 40;

		int x, y;


		// boxSize runs 40, 20, 10, 5, 2, 1, which is six passes, ending when integer halving
		// reaches 0.
		for(; boxSize > 0; boxSize = boxSize / 2)
		{
			// Pixels closer than boxSize to any edge are left as they are, and a dimension no
			// larger than twice boxSize gets no change in that pass.
			for (y = boxSize; y < height - boxSize; y++)
				for (x = boxSize; x < width - boxSize; x++)
				{
					// Results are written back into dst during the scan, so neighbours above and
					// to the left have already been averaged in this pass when they are read.
					int p1 = dst[(y - boxSize) * width + (x- boxSize)];
					int p2 = dst[(y- boxSize) * width + (x+ boxSize)];
					int p3 = dst[(y- boxSize) * width + (x)];
					int p4 = dst[(y + boxSize) * width +(x- boxSize)];
					int p5 = dst[(y + boxSize) * width +(x+ boxSize)];
					int p6 = dst[(y + boxSize) * width +(x)];
					int p7 = dst[(y) * width +(x- boxSize)];
					int p8 = dst[(y) * width +(x+ boxSize)];


					// Each channel is a sum of eight values of at most 255, and >> 3 divides it by
					// 8; for example, red neighbours summing to 800 give 100. Alpha is forced to
					// 0xFF, so the blurred image is fully opaque.
					dst[(y) * width + (x)] = ((0xFF << 24) |
							(((p1 >> 16 & 0xFF) + (p2 >> 16 & 0xFF) + (p3 >> 16 & 0xFF) + (p4 >> 16 & 0xFF) +
									(p5 >> 16 & 0xFF) + (p6 >> 16 & 0xFF) + (p7 >> 16 & 0xFF) + (p8 >> 16 & 0xFF)) >> 3)  << 16 |

							(((p1 >> 8 & 0xFF) + (p2 >> 8 & 0xFF) + (p3 >> 8 & 0xFF) + (p4 >> 8 & 0xFF) +
									(p5 >> 8 & 0xFF) + (p6 >> 8 & 0xFF) + (p7 >> 8 & 0xFF) + (p8 >> 8 & 0xFF)) >> 3)  << 8 |

							(((p1 & 0xFF) + (p2 & 0xFF) + (p3 & 0xFF) + (p4 & 0xFF) +
									(p5 & 0xFF) + (p6 & 0xFF) + (p7 & 0xFF) + (p8 & 0xFF)) >> 3));
				}

		}


		// The blurred result, which DrawingView is given below.
		Bitmap originalBitmap_new =  Bitmap.createBitmap(width, height, originalBitmapScaled.getConfig());


		originalBitmap_new.setPixels(dst, 0, width, 0, 0, width, height);


		// These are DrawingView instance fields, set directly here rather than by the view.
		drawingView.drawPath = new Path();
		drawingView.paint = new Paint();
		drawingView.paint.setColor(drawingView.paintColor);
		drawingView.paint.setAntiAlias(true);
		drawingView.paint.setStrokeWidth(DrawingView.strokeWidth);
		drawingView.paint.setStyle(Paint.Style.STROKE);
		drawingView.paint.setStrokeJoin(Paint.Join.ROUND);
		drawingView.paint.setStrokeCap(Paint.Cap.ROUND);

		// Alpha 0 together with the CLEAR mode means strokes drawn with this paint make pixels
		// transparent instead of adding colour.
		drawingView.paint.setAlpha(0);
		drawingView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		drawingView.eraserPaint = new Paint();

		drawingView.paint.setColor(Color.TRANSPARENT);
		drawingView.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		DrawingView.backgroundBitmap = originalBitmap_new;
		// The blurred bitmap becomes the first entry in the shared history list.
		DrawingView.bitmapHistory.add(DrawingView.backgroundBitmap);

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
	}


	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
			case R.id.btn_save:
				// Shows the current bitmap in the transparent preview before it is written.
				transparentImage.setVisibility(v.VISIBLE);
				transparentImage.setImageBitmap(DrawingView.backgroundBitmap);
				File pictureFile;
				// Saved in a folder named after the app_name string at the root of external
				// storage, created on the first save.
				File f = new File(Environment.getExternalStorageDirectory() + "/" + appName);
				if (!f.exists()) {
					f.mkdirs();
				}


				// The timestamp only has one-second precision, so two saves in the same second get
				// the same name and the second overwrites the first.
				String timeStamp = new SimpleDateFormat("ddMMyyyy_HHmmss").
						format(new Date());
				String imageFileName = "Transperent_" + timeStamp + ".png";

				pictureFile = new File(f.getAbsolutePath() + "/" + imageFileName);
				Log.e("path...",""+pictureFile.getAbsolutePath());

				FileOutputStream fileOutputStream = null;
				try
				{
					fileOutputStream=new FileOutputStream(pictureFile);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					// If the file cannot be opened, break leaves the switch without writing
					// anything.
					break;
				}

				// Write compressed bitmap to file output stream. PNG keeps the erased pixels transparent.
				DrawingView.backgroundBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

				try
				{
					// Reached only when the stream opened; a file that cannot be opened ends the save above.
					fileOutputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Asks the media scanner to index the new file so gallery apps can list it; the
				// completion callback does nothing.
				MediaScannerConnection.scanFile(MainActivity.this, new String[]{pictureFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

					@Override
					public void onScanCompleted(String path, Uri uri) {
					}
				});
				break;

		}
	}

}
