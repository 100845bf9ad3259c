/*
 * Shows the saved images in a pager, starting at MyCreation.selectedPosition, and lets the user
 * share or delete the page on screen. Sharing writes the current page's file as a new JPEG entry
 * in MediaStore and hands its URI to a chooser. Deleting removes the file and its MediaStore row,
 * reloads SavedImages and rebuilds the pager. ImagePagerAdapter also reads SavedImages.imagePaths,
 * so refresh must run before a new adapter is set.
 */
package com.prisafen.cutpastephoto.background;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;
import com.prisafen.cutpastephoto.background.eclass.AdController;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class View_Image extends Activity implements View.OnClickListener {

	ImageView imageView;
	ImageView shareBtn;// shareBitmap
	ImageView deleteBtn;// deleteBitmap
	ImageView close;
	ViewPager viewPager;
	ImagePagerAdapter adapter;
	TextView headingHome;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view__image);

	
		 viewPager = (ViewPager) findViewById(R.id.view_pager);
	        close = (ImageView) findViewById(R.id.action_close);
	        close.setVisibility(View.INVISIBLE);

	        adapter = new ImagePagerAdapter(this);
	        viewPager.setAdapter(adapter);

	        viewPager.setCurrentItem(MyCreation.selectedPosition);
	        headingHome=(TextView) findViewById(R.id.tvHeader);
	        headingHome.setText("Share Image");

		imageView = (ImageView) findViewById(R.id.img_view);
		shareBtn = (ImageView) findViewById(R.id.btn_share);
		deleteBtn = (ImageView) findViewById(R.id.btn_delete);
		deleteBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);

		// A separate ImageView that shows the bitmap chosen before this screen opened.
		imageView.setImageBitmap( MyCreation.selectedBitmap);
		
		 // Makes the next onResume that checks the flag try once more to show the shared
		 // interstitial.
		 AdController.showAdOnResume = true;

			if (AdController.interstitial != null
					&& AdController.interstitial.isLoaded()) {
				AdController.interstitial.show();
			}
	}
	

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_share:
		 
			Intent i = new Intent(Intent.ACTION_SEND);	
			i.setType("image/jpeg");
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, "title");
			values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
			// A new MediaStore row is inserted on each share, so repeated shares create repeated
			// entries.
			Uri uri = getContentResolver().insert(
			        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {
			    // The bitmap is decoded from the file of the page on screen, not taken from
			    // imageView, and it replaces MyCreation.selectedBitmap.
			    MyCreation.selectedBitmap = BitmapFactory.decodeFile(SavedImages.imagePaths.get(viewPager.getCurrentItem()));
			    // Quality 100 is the highest JPEG setting; try-with-resources closes the stream
			    // before the URI is shared.
			    MyCreation.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);
			} catch (Exception e) {
			    System.err.println(e.toString());
			    // On any failure the chooser is skipped, and the inserted MediaStore row is left
			    // in place.
			    break; // nothing to share
			}
			i.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(i, "Share Image"));
			
			break;

		case R.id.btn_delete:
			int currentPage = viewPager.getCurrentItem();
			
			String removePath = SavedImages.imagePaths.get(currentPage);
			File file = new File(removePath);
			
			
			if (file.exists()) {
				file.delete();
				
							ContentResolver contentResolver =getContentResolver();
							 
							String bePath, afPath = null;
							try {
								// The canonical path resolves links and relative parts; if that
								// throws, the absolute path is used instead.
								afPath = file.getCanonicalPath();
							} catch (IOException e) {
								afPath = file.getAbsolutePath();
							}
								Uri filesUri =MediaStore.Files.getContentUri("external");

								// Deleting the file leaves its MediaStore row, so the row is
								// removed by matching its DATA column; if no row matched the
								// canonical path and the absolute path differs, the absolute path
								// is tried.
								int count =contentResolver.delete(filesUri, MediaStore.MediaColumns.DATA + "=?", new String[] { afPath });
								if (count == 0) {
										bePath = file.getAbsolutePath();
							if (!bePath.equals(afPath)) contentResolver.delete(filesUri, MediaStore.MediaColumns.DATA + "=?",new String[] {bePath });
								}
				
			}
			 // Shown whether or not a file existed at the path.
			 Toast.makeText(this, "Delete Successfully..",Toast.LENGTH_SHORT).show();
			 
			
			
			 // The list is reloaded before the new adapter reads its size, and the old page views
			 // are removed before that adapter is set.
			 SavedImages.refresh();
	            adapter = new ImagePagerAdapter(this);
	            viewPager.removeAllViews();
	            viewPager.setAdapter(adapter);
	            // Example: deleting page 3 shows page 2; deleting page 0 with images left stays on
	            // the new page 0; deleting the only image closes the screen.
	            if (currentPage - 1 >= 0) {
	                viewPager.setCurrentItem(currentPage - 1);
	            } else if (currentPage == 0 && SavedImages.imagePaths.size() > 0) {
	                viewPager.setCurrentItem(currentPage);
	            } else {
	                finish();
	            }

			break;

		default:
			break;
			
		}
	}
}
