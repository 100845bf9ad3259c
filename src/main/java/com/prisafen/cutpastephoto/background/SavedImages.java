/*
 * Builds a list of absolute paths by scanning one folder for .jpg, .jpeg and .png names in path
 * order, and shows each entry as a full decode in an ImageView. Both the list and the folder are
 * static, so refresh can rebuild the shared list without a new adapter.
 */
package com.prisafen.cutpastephoto.background;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * MyCreation's grid of saved work: the image files in the app's folder under external storage.
 * imagePaths is the one list that MyCreation, View_Image and ImagePagerAdapter index.
 */
public class SavedImages extends BaseAdapter {

    public static ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Set by the constructor and read by refresh, so an adapter must be created before refresh is
     * called.
     */
    private static File folder;
    private final Context context;

    /** Adds the folder's image files to imagePaths. */
    public SavedImages(Context context) {
        this.context = context;
        folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        addImages();
    }

    /** Empties imagePaths and lists the folder again. */
    public static void refresh() {
        imagePaths.clear();
        addImages();
    }

    private static void addImages() {
        File[] files = folder.listFiles();
        // listFiles gives null when the folder does not exist yet, as before the first save;
        // nothing is added in that case.
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            // Lowercasing with Locale.ROOT makes the check ignore case, so PHOTO.PNG is kept.
            String name = file.getName().toLowerCase(Locale.ROOT);
            if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                imagePaths.add(file.getAbsolutePath());
            }
        }
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused; any other view gets a new one.
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
        return image;
    }
}
