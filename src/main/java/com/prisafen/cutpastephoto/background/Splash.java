/*
 * Start screen that prepares shared state, schedules a daily reminder, shows an interstitial ad
 * and lists promoted apps. onCreate records screen size in AdController and DisplayHelper, sets up
 * the image loader options, wires the two buttons to their activities and, when a network is
 * active, starts ProductLoadTask. That task fetches the product list on a background thread into
 * the static adList, priorityAdList and otherAdList. On the main thread it then copies adList into
 * the parallel adAppNames, adNames and adUrls lists, which AdGridAdapter and AdViewHolder read by
 * index, and fills the top ad from adList's second entry.
 */
package com.prisafen.cutpastephoto.background;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.backgroundremover.cutpaste.autobackgroundchanger.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prisafen.cutpastephoto.background.app.PhotoEditorApplication;
import com.prisafen.cutpastephoto.background.eclass.AdController;
import com.prisafen.cutpastephoto.background.eclass.AdScreen;
import com.prisafen.cutpastephoto.background.eclass.ProductJsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends Activity implements View.OnClickListener{

	public static Button squareBlurBtn, touchBlurBtn;
	 
	    /**
	     * Display options shared by the ad grid and the top ad icon; they are built in onCreate,
	     * so they stay null until a Splash has been created.
	     */
	    public static  DisplayImageOptions options; 
		/**
		 * Created anew in each onCreate; a message whose what is 111 finishes this activity.
		 */
		public static Handler mHandler;
		 
		 /**
		  * Ads shown in the grid, in display order: priority entries first, then the rest
		  * shuffled. fetchProducts fills it and onPostExecute reads it by index.
		  */
		 public static ArrayList<HashMap<String, String>> adList = new ArrayList<HashMap<String, String>>();
		 /**
		  * Entries with icon type 1 and uid 1, 2 or 3; fetchProducts prepends them to adList after
		  * the shuffle.
		  */
		 public static ArrayList<HashMap<String, String>> priorityAdList = new ArrayList<HashMap<String, String>>();
		
		 /**
		  * Each icon is loaded from this prefix followed by its entry's "name" value.
		  */
		 public static String IMAGE_BASE_URL = "http://apps.example/image/";
		    public static String URL_PRODUCTS = "http://apps.example/get_all_products.php";
		    
		 // JSON node names
		    private static final String TAG_SUCCESS = "success";
		 // JSON parser class
		    ProductJsonParser jsonParser = new ProductJsonParser();
		 // products JSONArray
		    JSONArray products = null;
		    int priorityCount=0;
		 /**
		  * Entries whose icon type is anything other than 1; they are shuffled after each fetch.
		  */
		 public static ArrayList<HashMap<String, String>> otherAdList = new ArrayList<HashMap<String, String>>();
		
		 /**
		  * adNames, adAppNames and adUrls are parallel: index i in each comes from adList entry i,
		  * so the grid reads a name, label and link by the same position.
		  */
		 public static ArrayList<String> adNames=new ArrayList<String>();
			 public static ArrayList<String> adAppNames=new ArrayList<String>();
			 public static ArrayList<String> adUrls=new ArrayList<String>();
			
			 CardView adCard;
			 ImageView girlImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		

		 Window w = getWindow(); 
		w.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		  
		  
		  // Because the handler is static, code outside this instance can close the splash by
		  // sending what 111; returning false lets the Handler's own handling run as well.
		  mHandler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg)
				{
					if (msg.what == 111)
					{
						Splash.this.finish();
					}
					return false;
				}
			});
		  
		  // Starts loading the shared interstitial early, so onResume and View_Image can find
		  // AdController.interstitial already loaded.
		  AdController.loadInterstitial(getResources().getString(
					R.string.inter_ad), this);

						DisplayMetrics metrics = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(metrics);
						// The grid and top-ad sizes below are all fractions of this width.
						AdController.screenWidth = metrics.widthPixels;
						AdController.screenHeight = metrics.heightPixels;

				ImageLoader imageLoader = ImageLoader.getInstance();
				 // The loader must be initialised before displayImage is called in the adapters;
				 // this init runs on every onCreate.
				 imageLoader.init(ImageLoaderConfiguration.createDefault(Splash.this));
				 
				 DisplayImageOptions.Builder locobuilder = new DisplayImageOptions.Builder();
				 // The app icon is shown while an icon loads, when its URL is empty and when
				 // loading fails.
				 locobuilder.showImageForEmptyUri(R.drawable.appicon);
				 locobuilder.showImageOnFail(R.drawable.appicon);
				 locobuilder.showImageOnLoading(R.drawable.appicon);
				 locobuilder.cacheInMemory(true);
				 locobuilder.cacheOnDisk(true);
				 Splash.options = locobuilder.build();
				 
		  
		squareBlurBtn = (Button) findViewById(R.id.btn_squareBlur);
		touchBlurBtn= (Button) findViewById(R.id.btn_touchBlur);
		
		 girlImage=(ImageView) findViewById(R.id.girlimage);
		 adCard=(CardView) findViewById(R.id.card_view_adsgrid);
		 	 /*Store the screen size.*/
		 	
		 	DisplayMetrics screenMetrics = new DisplayMetrics();getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
		 	// The same metrics are also stored in DisplayHelper's static fields, for code that
		 	// reads the screen size from there.
		 	DisplayHelper.screenHeight=screenMetrics.heightPixels;
		 	DisplayHelper.screenWidth=screenMetrics.widthPixels;
		    
		 squareBlurBtn=(Button) findViewById(R.id.btn_squareBlur);
		 touchBlurBtn=(Button) findViewById(R.id.btn_touchBlur);
		squareBlurBtn.setOnClickListener(this);
		touchBlurBtn.setOnClickListener(this);
	
		// Only the day of the month is compared, so the same day number in another month counts as
		// unchanged; for example, a saved 5 on the 5th of the next month leaves the stored value
		// as it is.
		int lastSavedDate = PhotoEditorApplication.getSavedDay();
		final int CURRENT_DATE=Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		
		if(lastSavedDate != CURRENT_DATE)
		{
			
			PhotoEditorApplication.setSavedDay(CURRENT_DATE); //Save current date in shared preference.
		
			}
		
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 21);  //set hour to 21 (9 pm)
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		// Example: opened at 22:30, today's 21:00 has passed, so the first reminder fires at 21:00
		// tomorrow; opened at 08:00, it fires at 21:00 today.
		if (calendar.before(Calendar.getInstance())) {
			calendar.add(Calendar.DAY_OF_MONTH, 1); // 9 pm has passed today, so the first reminder is tomorrow's
		}
		
		Intent intent = new Intent(Splash.this, AlarmReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each launch, so
		// setRepeating replaces the earlier alarm instead of adding another.
		final PendingIntent pIntent = PendingIntent.getBroadcast(this, 0, intent,
		PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC_WAKEUP wakes the device at the wall-clock time; the alarm repeats about every 24
		// hours and delivers a broadcast to AlarmReceiver.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
		AlarmManager.INTERVAL_DAY, pIntent);

		// The shared interstitial is shown only once it has finished loading; otherwise a separate
		// interstitial is requested and shown from its onAdLoaded.
		if (AdController.interstitial != null
				&& AdController.interstitial.isLoaded()) {
			AdController.interstitial.show();
		} else {

			final InterstitialAd interstitialAd = new InterstitialAd(Splash.this);

			interstitialAd.setAdUnitId(getString(R.string.inter_ad));
			interstitialAd.loadAd(new AdRequest.Builder().build());

			// Only onAdLoaded acts; a failed load shows nothing.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					interstitialAd.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);

				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();

				}
			});

		}
		
		
		 // When online, the ad card replaces the placeholder image and the product fetch starts;
		 // when offline, the image stays and no request is made.
		 if (isOnline())
		 {
			   adCard.setVisibility(View.VISIBLE);
			   girlImage.setVisibility(View.GONE);
			  new ProductLoadTask().execute();
		 }
		 else
		 {
			 girlImage.setVisibility(View.VISIBLE);
			adCard.setVisibility(View.GONE);
		 }
	}
	@Override
	protected void onResume() {
		super.onResume();

		// View_Image sets this flag; it is cleared before the check, so each time it is set gives
		// at most one attempt to show the loaded interstitial.
		if (AdController.showAdOnResume) {

			AdController.showAdOnResume = false;

			if (AdController.interstitial != null
					&& AdController.interstitial.isLoaded()) {
				AdController.interstitial.show();
			}
		
		}
	}
	public void setAlphaAnimation(View v) {
		// Opacity runs from 0.6 to 1.0 in 300 ms and back, repeating without end, so the view
		// pulses with a 600 ms cycle.
		AlphaAnimation anim = new AlphaAnimation(0.6f, 1.0f);

		anim.setDuration(300);
		anim.setRepeatCount(Animation.INFINITE); // animation's repeat count
		anim.setRepeatMode(Animation.REVERSE); // fade back and forth
		

		v.startAnimation(anim);
	}
	
	private boolean isAppInstalled(String pack){
	    PackageManager pm= getPackageManager();
	    boolean app_installed ;
	    try{
	    // getPackageInfo throws NameNotFoundException when no package with that name is installed,
	    // and that is how false is reached.
	    pm.getPackageInfo(pack, PackageManager.GET_ACTIVITIES);
	    app_installed=true;
	        }
	    catch(PackageManager.NameNotFoundException e)
	    {
	    app_installed=false;
	           }
	    return app_installed ;
	}	
	@Override
	public void onBackPressed() {

		// When online, Back opens AdScreen on top of this screen; when offline, it asks before
		// finishing and ending the whole process.
		if (isOnline())
	     	   startActivity(new Intent(Splash.this, AdScreen.class));
	    		else
			 {
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setCancelable(true);
				alert.setMessage("Do you wan to Exit?");
				alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface arg0, int arg1) {
						Splash.this.finish();
						
						// Killing the process ends every activity of the app and drops all its
						// static state, not just this screen.
						android.os.Process.killProcess(android.os.Process.myPid());
						
						
					}
				})
						.setNegativeButton("No", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dilog, int arg1) {
								dilog.cancel();
							}
						});
				alert.create().show();
		  }
	}

	/**
	 * this is used to check the device connectivity
	 * 
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A null network info means there is no active network; an active network that is not
		// connected also counts as offline.
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}
	
	Intent intent; 
	@Override
	public void onClick(View view) {
		// btn_touchBlur opens Home_bkgEraser and btn_squareBlur opens Home_cutPaste; any other
		// view id does nothing.
		switch(view.getId())
		{
		case R.id.btn_touchBlur:
			intent =new Intent(Splash.this, Home_bkgEraser.class);
		    startActivity(intent);                        
		    break;
		    
		case R.id.btn_squareBlur:
			intent =new Intent(Splash.this, Home_cutPaste.class);
		      startActivity(intent);           
		    break;
		    
		}	
	}
	



	/**
	 * Grid adapter over the ad lists: the count comes from the names list passed in, while
	 * onBindViewHolder reads adAppNames and adNames by the same position. These lists must
	 * therefore be the same length, as onPostExecute fills them.
	 */
	public final class AdGridAdapter extends RecyclerView.Adapter  {
	    
		 private Context context;
		 ArrayList<String> names=new ArrayList<String>();
	   public AdGridAdapter(Context context,ArrayList<String> names) {
	        this.context = context;
	        this.names=names;
	     }
	   
	
	    @Override
	    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
	        // Inflated without a parent, so layout attributes on the item's root view are not
	        // applied.
	        View view = LayoutInflater
	                .from(viewGroup.getContext())
	                .inflate(
	                        R.layout.gridview_item_ads,null);
	        AdViewHolder adHolder = new AdViewHolder(view);
	        return adHolder;
	    }



		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			  AdViewHolder adHolder = (AdViewHolder) viewHolder;
		            
		         
		        	  adHolder.adName.setText(adAppNames.get(position));
		        		  
		        		  try {
			        		  
			        		  ImageLoader imageLoader = ImageLoader.getInstance();
			        		
			        			 // The icon URL is the base prefix plus the entry's name; the
			        			 // shared options show the app icon until the image loads or if
			        			 // loading fails.
			        			 imageLoader.displayImage(IMAGE_BASE_URL+adNames
			                         .get(position), adHolder.adIcon, options,
			                        new SimpleImageLoadingListener() {

			                        });
			        		  
						} catch (Exception e) {
							e.printStackTrace();
						}
		  

				
			
		}
		@Override
		public int getItemCount() {
			// names is the Splash.adNames list instance passed in by onPostExecute, so its size
			// decides how many cells appear.
			return names.size();
		}
	}
	
	
	public final class AdViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {
	    CardView adCardView;
		TextView adName;
    ImageView adIcon;

    public AdViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);

        adIcon = (ImageView)view.findViewById(R.id.android_gridview_image_ads);
        adName = (TextView)view.findViewById(R.id.appname_gridview_ads);
        adCardView=(CardView) view.findViewById(R.id.card_view_ads_item);
        
        
        FrameLayout.LayoutParams params =
	                (FrameLayout.LayoutParams) adCardView.getLayoutParams();
		 // Sizes scale with screen width; for example, at 1080 px the card is 308 wide by 322 high
		 // and the icon is 180 square.
		 params.width = (int)(AdController.screenWidth/3.5);
		 params.height = (int)(AdController.screenWidth/3.35);
		 
		 LinearLayout.LayoutParams params1 =
	                (LinearLayout.LayoutParams) adIcon.getLayoutParams();
		 params1.width = AdController.screenWidth/6;
		 params1.height = AdController.screenWidth/6;
    }

    @Override
    public void onClick(View v) {
        // The adapter position indexes adUrls, which lines up with the grid because both lists are
        // copied from adList in the same order.
        int position = getAdapterPosition();
         String url=adUrls.get(position);
           Uri uri=Uri.parse(url);
		Intent intentz = new Intent(Intent.ACTION_VIEW, uri);
		// If this launch throws ActivityNotFoundException, a plain view intent for the same URL is
		// tried; a second failure is only logged.
		intentz.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			
			startActivity(intentz);
		} catch (ActivityNotFoundException anfe) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException noHandler) {
				noHandler.printStackTrace();
			}
		}

    }
	}
	
	
	
	
	
	/**
	 * Runs fetchProducts off the main thread; its result is null, and the fetched data reaches
	 * onPostExecute through the static lists.
	 */
	final class ProductLoadTask extends AsyncTask<Object, Object, Object> {

	    @Override
	    protected Object doInBackground(Object... nothing) {
	    
	    	String responce=fetchProducts();
	        return responce;
	    }

	    @Override
	    protected void onPostExecute(Object responce) {
	        
	         // onPostExecute already runs on the main thread, so runOnUiThread runs the Runnable
	         // at once.
	         Splash.this.runOnUiThread(new Runnable() {
	    		    public void run() {
	              
	    		    	try {
	    		    	
							// The three lists are rebuilt from scratch, so a second fetch does not
							// append duplicates.
							adAppNames.clear();
							adNames.clear();
							adUrls.clear();
							for (int i = 0; i < adList.size(); i++) {

								adAppNames.add(adList.get(i).get("appname"));
								adNames.add(adList.get(i).get("name"));
								adUrls.add(adList.get(i).get("url"));
								
								

							}
							

						// Three columns; the adapter is given adNames, which decides how many
						// cells appear.
						GridLayoutManager mLayoutManager=new GridLayoutManager(Splash.this,3);
				RecyclerView	mRecyclerView	= (RecyclerView) findViewById(R.id.recyler_grid_ads);
			mRecyclerView.setHasFixedSize(true);

			mRecyclerView.setLayoutManager(mLayoutManager);
	 
		mRecyclerView.setAdapter(new AdGridAdapter(Splash.this,Splash.adNames));


		// Top ad
		
		try {
			
			// The top ad uses adList entry 1, the second ad. Example: with priority entries A then
			// B, the prepend leaves B, A and then the shuffled rest, so A is shown here.
			ImageView imageView = (ImageView) findViewById(R.id.topadicon);
			LinearLayout linearsqr=(LinearLayout) findViewById(R.id.lineartopAd);
			 linearsqr.setVisibility(View.VISIBLE);
			 
			
			TextView adName=(TextView) findViewById(R.id.topadname);
			adName.setVisibility(View.VISIBLE);
			// A marquee TextView scrolls only while it is selected.
			adName.setSelected(true);
			 
			TextView installAd=(TextView) findViewById(R.id.topadsinstall);
			installAd.setVisibility(View.VISIBLE);
			
			setAlphaAnimation(installAd);
			
			 LinearLayout.LayoutParams params =
		                (LinearLayout.LayoutParams)imageView.getLayoutParams();
			 // At 1080 px wide, the icon is 216 square, the install label 270 by 135 and the name
			 // 540 wide.
			 params.width = AdController.screenWidth/5;
			 params.height = AdController.screenWidth/5;
			 
			 LinearLayout.LayoutParams params2 =
		                (LinearLayout.LayoutParams)installAd.getLayoutParams();
			 params2.width = AdController.screenWidth/4;
			 params2.height = AdController.screenWidth/8;
			 LinearLayout.LayoutParams params3 =
		                (LinearLayout.LayoutParams)adName.getLayoutParams();
			 params3.width = AdController.screenWidth/2;
		
		// A failed icon load is caught and logged here, so the name and click handler below are
		// still set.
		try
			{
       
						    String name=adList.get(1).get("name");
						    ImageLoader imageLoader = ImageLoader.getInstance();
		              
		        			 imageLoader.displayImage(IMAGE_BASE_URL+name, imageView, options,
			                        new SimpleImageLoadingListener() {

			                        });
		        		  
					} catch (Exception e) { 
						e.printStackTrace();
					}

			
			// If adList has fewer than two entries, this get throws, and the outer catch ends the
			// top-ad setup after the views above were made visible.
			adName.setText(adList.get(1).get("appname"));
			
			// Same two-step launch as AdViewHolder.onClick, using the url of adList's second
			// entry, read at the moment of the tap.
			linearsqr.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					String url=adList.get(1).get("url");
			           Uri uri=Uri.parse(url);
					Intent intentz = new Intent(Intent.ACTION_VIEW, uri);
					intentz.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
							| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
					try {
						
						startActivity(intentz);
					} catch (ActivityNotFoundException anfe) {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException noHandler) {
							noHandler.printStackTrace();
						}
					}
				}
			});
			
			
		} catch (Exception e ) {

			e.printStackTrace();
		}
	    		    	 } catch (Exception e) {
							
							e.printStackTrace();
						}
	    		    	

	    		}});
	        
	        
	    }

	    @Override
	    protected void onPreExecute() {
	        super.onPreExecute();
	        

	    }
	    
	    /**
	     * Getting all products
	     * */
	 
	  String fetchProducts(){
	        // Building Parameters
	        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
	       
	        // getting JSON from URL
	        JSONObject json = jsonParser.makeHttpRequest(URL_PRODUCTS, "GET", params);

	        // Print the JSON response
	        System.out.println("All Products: " + json.toString());

	        // A JSONException or NumberFormatException stops the loop at the failing product;
	        // products already sorted stay in the lists, but the shuffle and the priority prepend
	        // are skipped.
	        try {

	            // Checking for SUCCESS TAG
	            int success = json.getInt(TAG_SUCCESS);

	            // Any other success value leaves the lists as an earlier fetch left them.
	            if (success == 1) {
	                // products found
	                // Getting Array of Products
	                products = json.getJSONArray("products");

	                // Cleared before the loop so that each fetch replaces, rather than extends,
	                // the lists.
	                priorityAdList.clear();
	                adList.clear();
	                otherAdList.clear();
	                // looping through All Products
	                for (int i = 0; i < products.length(); i++) {
	                    JSONObject c = products.getJSONObject(i);
	                   
	                    // Entries whose url contains this app's own package name are left out.
	                    if (!c.getString("url").contains(getPackageName())) {
                        String[] urlParts=c.getString("url").split("=");
                        // For a url shaped like "…?id=pkg&x=y", splitting on "=" gives "…?id",
                        // "pkg&x" and "y", and the part before "&" yields "pkg"; with no "=" the
                        // value falls back to an empty string.
                        String adAppPackage=urlParts.length > 1 ? urlParts[1].split("&")[0] : "";
                        
	                    	// Only apps that are not already installed are listed.
	                    	if(!isAppInstalled(adAppPackage))
	                    	{ 
	                    		 // Storing each json item in variable
	        	                    String uid = c.getString("uid");
	        	                    String name = c.getString("name");
	        	                    String url = c.getString("url");
	        	                    String appName = c.getString("appname");
	        	                    String iconType = c.getString("icon");
	        	                   
	        	                    
	        	                    // creating new HashMap
	        	                    HashMap<String, String> map = new HashMap<String, String>();
	        	 
	        	                    // adding each child node to HashMap key => value
	        	                    map.put("uid", uid);
	        	                    map.put("name", name);
	        	                    map.put("url", url);
	        	                    map.put("appname",  appName);
	        	                    map.put("icontype", iconType);
	                    		
	                    		 // iconType and uid must parse as integers; iconType 1 goes toward
	                    		 // the grid lists, anything else to otherAdList.
	                    		 if(Integer.parseInt(iconType)==1) {
	                    			 if(Integer.parseInt(uid)==1 || Integer.parseInt(uid)== 2 ||Integer.parseInt(uid)== 3) {
	                    				 priorityCount++;
	                    				 priorityAdList.add(map);
	                    			 }else 
	                    			     adList.add(map);
	                    		 	
	                    	 } 
	                    	 else { 
	                    	    otherAdList.add(map);
	                    	}
	                    		
	                    	
	                    	} // end app installed
	                    	
	                    } // end if 
	               	

	                } // end of loop
	                // Shuffling comes before the prepend, so the priority entries keep their place
	                // at the front.
	                Collections.shuffle(adList);
	                Collections.shuffle(otherAdList);
	              
	                for(int i=0;i<priorityAdList.size();i++) {
	                	// Inserting each entry at index 0 reverses their order: priority entries
	                	// [A, B] end up as B, A at the start of adList.
	                	adList.add(0, priorityAdList.get(i));
	                }
	               
	            }
	           
	        } catch (JSONException e) {
	            e.printStackTrace();
	        } catch (NumberFormatException e) {
	            e.printStackTrace();
	        }
	       
	        // Results are returned through the static lists, not through this value.
	        return null;

	    }

	}
	 
}
