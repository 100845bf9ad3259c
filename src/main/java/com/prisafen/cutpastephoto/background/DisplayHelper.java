package com.prisafen.cutpastephoto.background;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class DisplayHelper {
	public static int screenHeight;
	public static int screenWidth;
	
	public static int thumbWidth;
	public static int thumbHeight;
	
	

	/**
	 * Stretches the bitmap to exactly targetW by targetH, ignoring aspect ratio. The input is
	 * recycled unless the same object comes back, so callers must not use it afterwards.
	 */
	public static Bitmap scaleBitmap(Bitmap lastBitmap, int targetW,
			int targetH) {
		
		// Get dimensions of bitmap
		int originalWidth = lastBitmap.getWidth();
		int originalHeight = lastBitmap.getHeight();

		// Calculate ratio that bitmap has been resized
		float ratioX = (float) targetW / originalWidth;
		// The axes scale separately. For example, 1000x500 to 500x500 gives ratioX 0.5 and ratioY
		// 1.0.
		float ratioY = (float) targetH /originalHeight;

		// Create Matrix object to resize bitmap
		Matrix matrix = new Matrix();
		matrix.postScale(ratioX, ratioY);

		/*
		 * Create resized bitmap. Points to note: originalBitmap =
		 * initially allocated bitmap matrix = Matrix object false =
		 * Boolean shows whether should filter.
		 */
		Bitmap resizedBim = Bitmap.createBitmap(lastBitmap, 0, 0, originalWidth,originalHeight, matrix, false);
		// An unscaled bitmap comes back as the same object, which must not be recycled.
		if (resizedBim != lastBitmap) {
			lastBitmap.recycle();
		}
		 
		return resizedBim;
	}
	
	

}
