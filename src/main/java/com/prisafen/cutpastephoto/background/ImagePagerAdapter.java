/*
 * Pages through the image files listed in SavedImages.imagePaths, one page per path.
 * instantiateItem inflates a page, decodes the file at that position into its ImageView, adds the
 * page to the container and returns the page view itself as the key. isViewFromObject then matches
 * pages to keys by identity, and destroyItem removes them.
 */
package com.prisafen.cutpastephoto.background;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;

public final class ImagePagerAdapter extends PagerAdapter {

   private Context context;
    private LayoutInflater inflater;
    

    public ImagePagerAdapter(Context context) {
        this.context = context;
        
        
    }

  

	@Override
    public int getCount() {
       
            // The list is read live on each call; View_Image gives the pager a new adapter after
            // the list changes.
            return SavedImages.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	 View itemView = inflater.inflate(R.layout.swipe, container, false);
    	ImageView imageView = (ImageView) itemView.findViewById(R.id.imageView);
    	TextView textView = (TextView) itemView.findViewById(R.id.textView);
    	
   	 // The file is decoded at full size each time a page is created; if decodeFile cannot read the
   	 // file it returns null and the ImageView stays empty.
   	 imageView.setImageBitmap(BitmapFactory.decodeFile(SavedImages.imagePaths.get(position)));
   		
	    	// Position is zero-based, so the first page reads "Image :0".
	    	textView.setText("Image :"+position);
        
        container.addView(itemView);
		
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(View view) {
      view.refreshDrawableState();
    }

    }
