/*
 * Shows the images whose paths are in the static SavedImages.imagePaths list, in a GridView backed
 * by SavedImages and in a three-column RecyclerView backed by CreationAdapter. A tap in either
 * view stores the position, the path and the decoded bitmap in the static selected fields, then
 * starts View_Image. onResume clears the path list and sets fresh adapters on both views.
 */
package com.prisafen.cutpastephoto.background;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;
import com.prisafen.cutpastephoto.background.eclass.AdController;

public class MyCreation extends AppCompatActivity {

    GridView gridView;
    /**
     * Static selection written just before View_Image starts; it keeps the last tap's values until
     * the next tap.
     */
    public static Bitmap selectedBitmap;
    public static int selectedPosition;
    public static String selectedPath;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        setTitle("My Creation");
        gridView = (GridView) findViewById(R.id.gridview);
        // Set again in onResume, which follows onCreate, so the adapters are built twice on the
        // first launch.
        gridView.setAdapter(new SavedImages(this));
        recyclerView=findViewById(R.id.myCreation_recycler_view);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectedPosition = position;
                selectedPath = SavedImages.imagePaths.get(position);
                Log.e(">>><<<<<<<<Path : ", "" + selectedPath);
                // Decoded at full size on the UI thread; decodeFile returns null if the file
                // cannot be decoded.
                selectedBitmap = BitmapFactory.decodeFile(SavedImages.imagePaths.get(position));
                Intent intent = new Intent(MyCreation.this, View_Image.class);
                startActivity(intent);
            }
        });
        CreationAdapter adapter = new CreationAdapter();
        GridLayoutManager GridLayoutManager = new GridLayoutManager(MyCreation.this, 3);
        recyclerView.setLayoutManager(GridLayoutManager);
        recyclerView.setAdapter(adapter);

        // Shown on each creation of this screen once an interstitial has loaded.
        if (AdController.instance!=null){
            if (AdController.instance.interstitial.isLoaded()){
                AdController.instance.showInterstitial();

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is cleared before a new SavedImages is built, which fills it again,
        // so files saved while away are shown and none are listed twice.
        SavedImages.imagePaths.clear();
        gridView.setAdapter(new SavedImages(this));
        CreationAdapter adapter = new CreationAdapter();
        GridLayoutManager GridLayoutManager = new GridLayoutManager(MyCreation.this, 3);
        recyclerView.setLayoutManager(GridLayoutManager);
        recyclerView.setAdapter(adapter);

    }

    public final class CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycreation_recyclerview, parent,false);
            return new CreationViewHolder(v);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            final CreationViewHolder mainHolder = (CreationViewHolder) holder;
            // Each cell is a square a third of the screen wide, for example 360 by 360 on a
            // 1080-pixel screen, with 5 pixels of padding inside.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(DisplayHelper.screenWidth/3, DisplayHelper.screenWidth/3);

            // The file is decoded again at full size on every bind, including when a recycled cell
            // scrolls back into view.
            Bitmap myBitmap = BitmapFactory.decodeFile(SavedImages.imagePaths.get(position));
            mainHolder.image.setImageBitmap(myBitmap);
            mainHolder.image.setLayoutParams(layoutParams);
            mainHolder.image.setPadding(5,5,5,5);
            mainHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the bind-time index captured by the final parameter, so the tap
                    // reads the path at that index.
                    selectedPosition = position;
                    selectedPath = SavedImages.imagePaths.get(position);
                    Log.e(">>><<<<<<<<Path : ", "" + selectedPath);
                    selectedBitmap = BitmapFactory.decodeFile(SavedImages.imagePaths.get(position));
                    Intent intent = new Intent(MyCreation.this, View_Image.class);
                    startActivity(intent);
                }
            });

        }

        @Override
        public final int getItemCount() {
            // Read from the shared list on each call, so the count follows whatever that list
            // holds when the RecyclerView asks.
            return SavedImages.imagePaths.size();
        }

        public final class CreationViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public CreationViewHolder(View v) {
                super(v);
                image=v.findViewById(R.id.img_mycreation);
            }
        }
    }
}
