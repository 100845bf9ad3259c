/*
 * Home screen that starts an edit from a gallery pick or a camera shot. Either image goes through
 * a UCrop crop, and the crop is then decoded, widened to the screen width and handed to
 * Home_bkgEraser's static fields before Cutpaste_main opens. onClick launches the pick or the
 * capture, and onActivityResult routes each result by its request code: 1 for the gallery, 1888
 * for the camera and 69 for the crop. The camera file's path lives in storageDir and imageFileName
 * across the round trip, and in the saved instance state if the activity is recreated. With a
 * connected network, a three-column ad grid is built from Splash's static lists; otherwise a still
 * image takes its place.
 */
package com.prisafen.cutpastephoto.background;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prisafen.cutpastephoto.background.eclass.AdController;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Home_cutPaste extends Activity implements View.OnClickListener {
    ImageButton cameraButton, galleryButton, freeButton, moreButton;
    FrameLayout mainLayout;
    /**
     * Matched in onActivityResult to recognise a gallery pick; the camera uses the literal 1888
     * instead.
     */
    int galleryRequestCode = 1;
    Uri imageUri;
    /**
     * Together with imageFileName, names the file the camera writes to; both are set in onClick
     * before the capture and read again by createImageUri when the result comes back.
     */
    String storageDir;
    String imageFileName;
    /**
     * Static and built in onCreate; AdsAdapter passes it to every ad image load.
     */
    public static DisplayImageOptions displayOptions;
    ImageView image1;
    TextView headerText;
    ImageView closeButton;
    AdsState helper = new AdsState();
    ImageView girlImage;
    CardView adsCard;
    ImageLoader imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_splesh_screen);
        // A capture in progress when the screen was recreated still needs its file's path.
        if (savedInstanceState != null) {
            storageDir = savedInstanceState.getString("storageDir");
            imageFileName = savedInstanceState.getString("imageFileName");
        }
        headerText = findViewById(R.id.tvHeader);
        closeButton = findViewById(R.id.action_close);
        closeButton.setVisibility(View.INVISIBLE);

        image1 = findViewById(R.id.img_1);
        cameraButton = findViewById(R.id.btn_camera);
        galleryButton = findViewById(R.id.btn_gallery);
        freeButton = findViewById(R.id.btn_free);
        moreButton = findViewById(R.id.btn_more);
        mainLayout = findViewById(R.id.layout_main);

        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        // Only READ_EXTERNAL_STORAGE is checked, with request code 101; when a rationale is due
        // the user only sees a toast, and no request is made on this launch.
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
        // The loader is configured here before the ad grid below binds any image through ImageLoader.getInstance().
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        // Each ad image shows the app icon while loading, on failure or for an empty URI, and is
        // cached both in memory and on disk.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.appicon);
        builder.showImageOnFail(R.drawable.appicon);
        builder.showImageOnLoading(R.drawable.appicon);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        displayOptions = builder.build();
        girlImage=(ImageView)findViewById(R.id.girlimage);

        boolean connected ;
        adsCard=(CardView)findViewById(R.id.card_view_adsgrid);
        // getActiveNetworkInfo returns null when there is no active network, and that case counts
        // as disconnected here.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        connected = networkInfo != null && networkInfo.isConnected();
        if (connected) {
            adsCard.setVisibility(View.VISIBLE);
            girlImage.setVisibility(View.GONE);
            try {
                // The shared static lists are emptied before they are refilled, so each ad is
                // listed once however often this activity is created.
                Splash.adAppNames.clear();
                Splash.adNames.clear();
                Splash.adUrls.clear();
                // Each adList entry is a map read under the keys appname, name and url, so the
                // three lists stay parallel: index i in each of them belongs to the same ad.
                for (int i = 0; i < Splash.adList.size(); i++) {
                    Splash.adAppNames.add(Splash.adList.get(i).get("appname"));
                    Splash.adNames.add(Splash.adList.get(i).get("name"));
                    Splash.adUrls.add(Splash.adList.get(i).get("url"));
                }
                // Three columns; AdsViewHolder sizes each card as a fraction of the screen width
                // to fit them.
                GridLayoutManager grid = new GridLayoutManager(this, 3);
                RecyclerView mRecyclerView = (RecyclerView)findViewById(R.id.recyler_grid_ads);
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(grid);
                // The item count comes from adNames, while each binding also reads adAppNames at
                // the same index, which the loop above filled to the same length.
                AdsAdapter adapterAdsItem = new AdsAdapter(Home_cutPaste.this,Splash.adNames);
                mRecyclerView.setAdapter(adapterAdsItem);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            girlImage.setVisibility(View.VISIBLE);
            adsCard.setVisibility(View.GONE);
        }

        // Show the interstitial ad if it is loaded
        if (AdController.instance != null) {
            if (AdController.instance.interstitial.isLoaded()) {
                AdController.instance.showInterstitial();
            }
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("storageDir", storageDir);
        outState.putString("imageFileName", imageFileName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or one that returns no intent, is ignored.
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            //open cropping instance after selection of Image
            UCrop.of(selectedImage, Uri.fromFile(new File(getCacheDir(), "cropped"))).a().b().start(this);
        }

        // The data intent is not checked here: the photo was written to EXTRA_OUTPUT, so it is
        // found again through the saved path and not through the returned intent.
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            // The camera wrote to the path built from storageDir and imageFileName in onClick, so
            // those fields must still hold the values from that click, or from the saved state.
            Uri imgUri = createImageUri();
            File cropImage = new File(getCacheDir(), "cropped");
            Uri saveUri = Uri.fromFile(cropImage);
            Log.e("------imageUri----: ", String.valueOf(imgUri));
            //open cropping instance after selection of Image
            UCrop.of(imgUri, saveUri).a().b().start(this);
        }

        // The crop result arrives under request code 69.
        if (resultCode == RESULT_OK && requestCode == 69) {
            // UCrop.getOutput reads the cropped file's Uri from the result intent.
            imageUri = UCrop.getOutput(data);
            try {
                Home_bkgEraser.pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                int imageWidth = Home_bkgEraser.pickedBitmap.getWidth();
                int imageHeight = Home_bkgEraser.pickedBitmap.getHeight();
                int newWidth = imageWidth;
                int newHeight = imageHeight;
                // A narrow image is stretched to the screen width, and the height by the same
                // ratio. For example, with a 1080-wide screen, 800x600 becomes 1080x810.
                if (imageWidth < DisplayHelper.screenWidth) {
                    int remainingWidth = DisplayHelper.screenWidth - imageWidth;
                    newWidth = DisplayHelper.screenWidth;
                    // The product is taken before the division, so only the final result is
                    // truncated; images at least as wide as the screen keep their size.
                    newHeight = imageHeight + remainingWidth * imageHeight / imageWidth;
                }
                Home_bkgEraser.pickedBitmap = DisplayHelper.scaleBitmap(Home_bkgEraser.pickedBitmap, newWidth, newHeight);
            } catch (IOException e) {
                // A decode failure ends here: croppedUri is not updated and Cutpaste_main is not
                // started.
                e.printStackTrace();
                return;
            }
            // Reached only when the cropped image was decoded.
            Home_bkgEraser.croppedUri = imageUri;
            Home_bkgEraser.hasPickedImage = false;
            startActivity(new Intent(this, Cutpaste_main.class));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.btn_gallery:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(intent, galleryRequestCode);
                break;
            case R.id.btn_camera:
                // A millisecond timestamp gives each capture its own file name; both fields must
                // be set before createImageUri is called two lines below.
                storageDir = Environment.getExternalStorageDirectory().toString();
                imageFileName = System.currentTimeMillis() + ".jpg";
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app writes the full-size photo to this file Uri instead of returning
                // it in the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
                startActivityForResult(takePictureIntent, 1888);
                break;
            case R.id.btn_free:
                startActivity(new Intent(this, MyCreation.class));
                break;
            case R.id.btn_more:
                Intent intentMore = new Intent(Intent.ACTION_VIEW);
                String developerName = getResources().getString(R.string.developerName);
                // Opens the Play Store developer page for the name held in the developerName
                // string resource.
                intentMore.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + developerName));
                startActivity(intentMore);
                break;
        }
    }
    /**
     * Gives the same Uri at capture time and when the result returns, as long as storageDir and
     * imageFileName do not change between the two calls.
     */
    private Uri createImageUri() {
        File image = new File(storageDir, imageFileName);
        return Uri.fromFile(image);
    }

    /**
     * Holder for one ad cell: its card and icon are sized from AdController.screenWidth, and a tap
     * anywhere on the cell opens that ad's URL.
     */
    public final class AdsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView adsImage;
        TextView appNameText;
        CardView adsItemCard;

        public AdsViewHolder(View mItemView) {
            super(mItemView);
            mItemView.setOnClickListener(this);
            adsImage = (ImageView) mItemView.findViewById(R.id.android_gridview_image_ads);
            appNameText = (TextView) mItemView.findViewById(R.id.appname_gridview_ads);
            adsItemCard = (CardView) mItemView.findViewById(R.id.card_view_ads_item);
            // These casts require the card's parent to be a FrameLayout and the image's parent a
            // LinearLayout in gridview_item_ads.
            FrameLayout.LayoutParams cardLayoutParams = (FrameLayout.LayoutParams) adsItemCard.getLayoutParams();
            // With a 1080-pixel screen width the card becomes 308 by 322 pixels and the icon 180
            // by 180, since the int casts truncate 308.57 and 322.38.
            cardLayoutParams.width = (int) (AdController.screenWidth / 3.5);
            cardLayoutParams.height = (int) (AdController.screenWidth / 3.35);
            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) adsImage.getLayoutParams();
            imageLayoutParams.width = (AdController.screenWidth / 6);
            imageLayoutParams.height = (AdController.screenWidth / 6);
        }
        @Override
        public final void onClick(View v) {

            // The adapter position indexes adUrls in the same order as adNames.
            int position = getAdapterPosition();
            String appUrl = Splash.adUrls.get(position);

            Uri uri = Uri.parse(appUrl);
            Intent goToAppIntent = new Intent(Intent.ACTION_VIEW, uri);

            // The target activity is kept out of the history stack and is cleared when its task is
            // reset.
            goToAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            try {
                startActivity(goToAppIntent);
            } catch (ActivityNotFoundException e) {
                // If no app handles the flagged intent, the same URL is tried once more without
                // flags; a second failure is only printed.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
                } catch (ActivityNotFoundException noHandler) {
                    noHandler.printStackTrace();
                }
            }

        }
    }
    /**
     * Adapter for the ad grid; the list it is given sets the item count, while binding reads
     * Splash's lists directly by position.
     */
    public final class AdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        ArrayList<String> imageNames = new ArrayList<String>();
        private Context context;

        public AdsAdapter(Context mainActivity, ArrayList<String> name) {
            context = mainActivity;
            imageNames = name;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated with no parent, so the layout_ attributes on the item's root in XML are not
            // applied to it.
            View adsView =
                    LayoutInflater.from(parent.getContext()).
                            inflate(R.layout.gridview_item_ads, null);

            return new AdsViewHolder(adsView);
        }


        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final AdsViewHolder mainHolder = (AdsViewHolder) holder;
            mainHolder.appNameText.setText(Splash.adAppNames.get(position));
            try {
                // The icon URL is Splash.IMAGE_BASE_URL followed by the ad's name, loaded through
                // the loader set up in onCreate, with displayOptions supplying the placeholder
                // icon.
                ImageLoader.getInstance().displayImage(Splash.IMAGE_BASE_URL + Splash.adNames.get(position),
                        mainHolder.adsImage, displayOptions, new SimpleImageLoadingListener() {
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final int getItemCount() {
            return imageNames.size();
        }
    }
}
