/*
 * Start screen where the user takes a photo or picks one from the gallery, crops it, and passes
 * the result to BkgEraser through static fields. onActivityResult chains the steps: camera and
 * gallery results go to the crop screen. The crop result is decoded, widened to at least screen
 * width and stored in pickedBitmap and croppedUri, and hasPickedImage is set before BkgEraser
 * starts. The camera's target path lives in storageDir and imageFileName, which are saved across
 * recreation. When a network is active, the screen also fills a three-column grid of app ads from
 * Splash's lists, and each tile opens its ad's link.
 */
package com.prisafen.cutpastephoto.background;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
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
import com.prisafen.cutpastephoto.background.eclass.AdController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;

public class Home_bkgEraser extends Activity implements View.OnClickListener {

    ImageLoader imageLoader;

    ImageView mainImage;
    ImageButton cameraButton, galleryButton, freeButton, moreButton;
    /**
     * Request code for the gallery pick; the camera uses 1888 and the crop result comes back under
     * 69.
     */
    int galleryRequestCode = 1;
    /**
     * Set once a crop succeeds; Feather_Effect reads it to use BkgEraser's image instead of the
     * traced drawing.
     */
    public static boolean hasPickedImage = false;
    /**
     * Cropped and scaled photo kept for the following screens.
     */
    public static Bitmap pickedBitmap;
    Uri cropResultUri;
    /**
     * Folder and file name of the pending camera shot, set on each camera click and joined by
     * getCameraImageUri.
     */
    String storageDir, imageFileName;
    public static Uri croppedUri;
    FrameLayout mainLayout;
   /**
    * Shared loader options: the app icon shows while loading, on an empty link and on failure, and
    * images are cached in memory and on disk.
    */
   public static DisplayImageOptions imageOptions;
    AdsState adsState = new AdsState();
    TextView headerText;
    ImageView closeButton;
    ImageView girlImage;
    CardView adsCard;
    JSONArray adsList = null;
    int adPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // A capture in progress when the screen was recreated still needs its file's path.
        if (savedInstanceState != null) {
            storageDir = savedInstanceState.getString("storageDir");
            imageFileName = savedInstanceState.getString("imageFileName");
        }

        mainImage = (ImageView) findViewById(R.id.img_1);
        cameraButton = (ImageButton) findViewById(R.id.btn_camera);
        galleryButton = (ImageButton) findViewById(R.id.btn_gallery);
        freeButton = (ImageButton) findViewById(R.id.btn_free);
        moreButton = (ImageButton) findViewById(R.id.btn_more);
        mainLayout = (FrameLayout) findViewById(R.id.layout_main);
        headerText = (TextView) findViewById(R.id.tvHeader);
        closeButton = (ImageView) findViewById(R.id.action_close);
        closeButton.setVisibility(View.INVISIBLE);

        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        freeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        System.out.println("ScreenWidth>>>>>>>>>>>>>>>>>>>>>>>>>>" + DisplayHelper.screenWidth);

        // Thumb size scales screen width by 750/720, so 720 gives 750 and 1080 gives 1125; the
        // height equals the width.
        DisplayHelper.thumbWidth = (DisplayHelper.screenWidth *750/720);
        DisplayHelper.thumbHeight = DisplayHelper.thumbWidth;
        System.out.println("ScreenWidth>>>>>>>>>>>>>>>>>>>>>>>>>>----" + DisplayHelper.screenWidth + "----w-" + DisplayHelper.thumbWidth + "_-------------h" + DisplayHelper.thumbHeight);
        int w = DisplayHelper.thumbWidth, h = DisplayHelper.thumbHeight;
        LinearLayout.LayoutParams homeParams = new LinearLayout.LayoutParams(w, h, Gravity.CENTER);

        // Requests storage write access, or only shows a toast when the system says a rationale is
        // due; in both cases the screen carries on.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {


            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "Storage access is required.",
                        Toast.LENGTH_SHORT).show();
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            }
        }

        //default image options
        imageLoader = ImageLoader.getInstance();
        // Registers the default configuration on the singleton that onBindViewHolder later uses to
        // load ad images.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.showImageForEmptyUri(R.drawable.appicon);
        builder.showImageOnFail(R.drawable.appicon);
        builder.showImageOnLoading(R.drawable.appicon);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        imageOptions = builder.build();
        girlImage = (ImageView) findViewById(R.id.girlimage);
        adsCard = (CardView) findViewById(R.id.card_view_adsgrid);
        ConnectivityManager conMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // null when there is no active network
        boolean isInternetAvailable = (activeNetwork != null && activeNetwork.isConnected());

        // The ad grid needs the network for its images; offline, a static picture takes its place.
        if (isInternetAvailable) {
            adsCard.setVisibility(View.VISIBLE);
            girlImage.setVisibility(View.GONE);
            loadAds();
        } else {
            girlImage.setVisibility(View.VISIBLE);
            adsCard.setVisibility(View.GONE);

        }
        // Shows an interstitial on every opening if one has loaded, with no random gate.
        if (AdController.instance != null &&
                AdController.instance.interstitial.isLoaded()) {
            AdController.instance.showInterstitial();
        }
    }

    /**
     * Copies the app name, name and link of each Splash.adList entry into three parallel lists, so
     * index i in each refers to the same ad, and binds them to the grid. Any failure is printed
     * and leaves the grid as it was.
     */
    private void loadAds() {

        try {
            // Refills Splash's static lists from adList, emptied first so that each ad is listed
            // once however often this screen is opened.
            Splash.adAppNames.clear();
            Splash.adNames.clear();
            Splash.adUrls.clear();
            for (int i = 0; i < Splash.adList.size(); i++) {
                Splash.adAppNames.add(Splash.adList.get(i).get("appname"));
                Splash.adNames.add(Splash.adList.get(i).get("name"));
                Splash.adUrls.add(Splash.adList.get(i).get("url"));
            }

            // Initialize recyclerview layout manager
            GridLayoutManager mRecyclerViewLayoutManager = new GridLayoutManager(Home_bkgEraser.this, 3);
            // Get reference of RecyclerView
            RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyler_grid_ads);
            // Set RecyclerView type according to our requirement
            mRecyclerView.setHasFixedSize(true);
            // Set layout manager to RecyclerView
            mRecyclerView.setLayoutManager(mRecyclerViewLayoutManager);
            // Initialize RecyclerView Adapter Class
            RecyclerView.Adapter mAdapter = new AdAdapter(Home_bkgEraser.this, Splash.adNames);
            // Set Adapter to RecyclerView
            mRecyclerView.setAdapter(mAdapter);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("storageDir", storageDir);
        outState.putString("imageFileName", imageFileName);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery result: the picked content Uri goes straight to the crop screen, whose output is
        // the cache file named cropped.
        if (requestCode == galleryRequestCode && null != data && resultCode == RESULT_OK) {
            Uri selectedImage = data.getData();

            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
            com.yalantis.ucrop.UCrop.of(selectedImage, destinationUri).a().b().start(Home_bkgEraser.this);
        }
        // Relies on storageDir and imageFileName still holding what the camera click set; a
        // recreated activity gets them back from its saved state.
        if (requestCode == 1888 && resultCode == RESULT_OK) {
            // Rebuilt from the same fields the camera click wrote, so it names the file the camera
            // saved to.
            Uri imageUri = getCameraImageUri();
            Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
            Log.e("------imageUri----: ", String.valueOf(imageUri));

            com.yalantis.ucrop.UCrop.of(imageUri, destinationUri).a().b().start(Home_bkgEraser.this);
        }
        // The crop screen's result arrives under code 69, and getOutput reads the cropped file's
        // Uri from it.
        if (resultCode == RESULT_OK && requestCode == 69) {
            cropResultUri = com.yalantis.ucrop.UCrop.getOutput(data);
            try {
                // A decoding failure returns early, so the statics keep their earlier values and
                // BkgEraser is not opened.
                pickedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cropResultUri);
                int w = pickedBitmap.getWidth();
                int h = pickedBitmap.getHeight();
                // Widens narrow images to screen width, and the height by the same ratio. A 600x800
                // image on a 1080 screen becomes 1080x1440.
                if (w < DisplayHelper.screenWidth) {
                    int extra = DisplayHelper.screenWidth - w;
                    w = DisplayHelper.screenWidth;
                    // w - extra is the original width, so h grows by the same fraction as w;
                    // integer division drops any remainder.
                    h = h + extra * h / (w - extra);
                }
                // Images already at least as wide as the screen keep their size here.
                pickedBitmap = DisplayHelper.scaleBitmap(pickedBitmap, w, h);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            // Reached only when the cropped image was decoded.
            croppedUri = cropResultUri;
            hasPickedImage = true;
            Intent i = new Intent(Home_bkgEraser.this, BkgEraser.class);
            startActivity(i);


        }



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // A fresh timestamp name each time, so a new shot does not overwrite the last one; the
            // camera writes its full-size image to that file.
            case R.id.btn_camera:
                storageDir = Environment.getExternalStorageDirectory().toString();
                imageFileName = System.currentTimeMillis() + ".jpg";

                Intent  TakePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                TakePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraImageUri());

                startActivityForResult(TakePictureIntent, 1888);
                break;

            case R.id.btn_gallery:
                // Picks from the shared image store; the answer returns to onActivityResult under
                // galleryRequestCode.
                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                galleryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivityForResult(galleryIntent, galleryRequestCode);
                break;

            case R.id.btn_free:
                // Opens the saved-creations screen.
                Intent freeIntent = new Intent(Home_bkgEraser.this, MyCreation.class);
                startActivity(freeIntent);
                break;
            case R.id.btn_more:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store's developer listing for the developer name held in resources.
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=" + this.getResources().getString(R.string.developerName)));
                startActivity(intent);
                break;


        }

    }

    /**
     * File Uri for storageDir/imageFileName; both must already be set, as the camera click does.
     */
    private Uri getCameraImageUri() {

        Uri cameraImageUri = Uri.fromFile(new File(storageDir, imageFileName));
        return cameraImageUri;

    }

    /**
     * Grid adapter over Splash's parallel ad lists; getItemCount uses the list it was given, while
     * binding reads adAppNames and adNames at the same position.
     */
    public final class AdAdapter extends RecyclerView.Adapter {

        ArrayList<String> names = new ArrayList<>();

        private Context context;

        public AdAdapter(Context context, ArrayList<String> names) {
            this.context = context;
            this.names = names;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            //Inflate the layout, initialize the View Holder
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
            // The holder sizes the card and icon from the screen width as it is built.
            AdViewHolder mh = new AdViewHolder(v);

            return mh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AdViewHolder mHolder = (AdViewHolder) holder;

            mHolder.adName.setText(Splash.adAppNames.get(position));
            try {
                // The image link is IMAGE_BASE_URL followed by the ad's name, and the app icon
                // stands in as set in imageOptions.
                ImageLoader.getInstance().displayImage(Splash.IMAGE_BASE_URL + Splash.adNames.get(position), mHolder.adImage, imageOptions, new AdImageListener(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return names.size();
        }


    }

    /**
     * Holds one ad tile and opens that ad's link when the tile is tapped.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        ImageView adImage;
        TextView adName;
        CardView adCard;

        public AdViewHolder(View view) {
            super(view);
            //Initialize the views
            view.setOnClickListener(this);
            adImage = (ImageView) view.findViewById(R.id.android_gridview_image_ads);
            adName = (TextView) view.findViewById(R.id.appname_gridview_ads);
            adCard = (CardView) view.findViewById(R.id.card_view_ads_item);

            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) adCard.getLayoutParams();
            // The card is 1/3.5 of the screen width wide and 1/3.35 of it high, so 1080 gives 308
            // by 322 after the cast truncates; the icon is a sixth, 180 square.
            cardParams.width = (int) (AdController.screenWidth / 3.5);
            cardParams.height = (int) (AdController.screenWidth / 3.35);
            LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) adImage.getLayoutParams();
            imgParams.width = AdController.screenWidth / 6;
            imgParams.height = AdController.screenWidth / 6;


        }

        @Override
        public void onClick(View v) {


            // The adapter position is used as the row index into adUrls.
            int ad_index = getAdapterPosition();
            String ad_url = Splash.adUrls.get(ad_index);

            Uri uri = Uri.parse(ad_url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            // Opens the link as a separate document task that leaves no history entry behind.
            int flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;

            intent.addFlags(flags);

            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // If no activity accepts the flagged intent, retries a plain view intent for the
                // same link, and only logs if that fails too.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad_url)));
                } catch (ActivityNotFoundException noHandler) {
                    noHandler.printStackTrace();
                }
            }

        }


    }
}
