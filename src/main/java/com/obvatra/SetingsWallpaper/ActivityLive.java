/*
 * Activity that serves as the wallpaper's front screen. On creation it loads its layout, starts
 * loading a banner ad, and fetches an interstitial that is displayed as soon as it finishes
 * loading. Public methods that take a View start other activities through intents: wallpaper
 * selection, settings, sharing and opening store pages. The banner follows the activity lifecycle
 * through pause, resume and destroy. Exceptions from ad setup and a missing target activity are
 * caught and ignored, so the screen stays usable when they fail.
 */
package com.obvatra.SetingsWallpaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.obvatra.Funny_Spiders.R;
import com.obvatra.WallpCoreClass.WallpaperCore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

@SuppressLint("NewApi") public class ActivityLive extends Activity
{ 	 
	/**
	 * Banner ad view. It is null before onCreate and after onDestroy, which is why each use checks
	 * it first.
	 */
	private AdView adViewMob=null;
	private MMInterstitial adPageMil = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    // Window features must be requested before content is set, otherwise Android throws.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.activitylive);
	    
        try{
                adViewMob = (AdView)findViewById(R.id.lanid_admob);
                // The banner's visibility changes only on a successful load; the failure callback
                // does nothing.
                adViewMob.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if(adViewMob!=null){
                            adViewMob.setVisibility(View.VISIBLE);
                        }
                        
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }
                    });
                
                    // Requests sent from the listed test devices receive test ads instead of live
                    // ones.
                    AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("1D22ECD34EE97F72EB207555EA94E397")
                    .addTestDevice("0C37E2825D852C5627D03F43BF31B74A")
                    .addTestDevice("61223BB1B4FE9738FE6A065E6E6D55AC")
                    .addTestDevice("A381AF7E607A06B5C028EF49FAA3F877")
                    .addTestDevice("21DA68D1EA49FBD1BDE911674059754D")
                    .addTestDevice("B0A36281A1A528244F2B8330BD341FB2")
                    .addTestDevice("CC69AD5B11DC972590B7D11370C580EA")
                    .addTestDevice("2EEA59EF74C314F1D5227DFAD7E2098E")
                    .build();
                    
                    adViewMob.loadAd(adRequest);
            
            }catch(Exception error){Log.d("logo", "ActivityLive.." );}
	    
        try{
            adPageMil = new MMInterstitial(this);
            adPageMil.setApid(getResources().getString(R.string.millennial_apid_page));
            MMRequest request = new MMRequest();
            adPageMil.setMMRequest(request);
            // The ad is shown the moment loading finishes. The null check covers a load that
            // completes after onDestroy has cleared the field.
            adPageMil.setListener(new RequestListener.RequestListenerImpl()
            {
                @Override
                public void requestCompleted(MMAd ad)
                {   
                    if(adPageMil != null){
                        adPageMil.display();
                    }
                }
                
                @Override
                public void requestFailed(MMAd ad,MMException exception)
                {

                }
            });
            adPageMil.fetch();            
            }catch(Exception error){}
	    
	}
	
	public void setWallpaper(View v){
	    
	    try{
	        // On API 16 and above, the system preview for this app's wallpaper component opens
	        // directly. Older versions open only the general chooser and show a toast with
	        // instructions. If no activity handles the intent, the exception skips finish and the
	        // screen stays open.
	        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
    	       Intent intent = new Intent();
    	       ComponentName component = new ComponentName(this, WallpaperCore.class);
    	       intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
    	       intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);
    	       startActivity(intent);
    	       finish();
    	    }else{
    	      Intent intent = new Intent();
    	      intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
    	      startActivity(intent);
    	      String value= getResources().getString(R.string.choose_app);
    	      startToast(value);
    	      finish();            
    	    }
	    }catch (ActivityNotFoundException e){}
	}
	
	public void Setting(View v){
	    try{
	       Intent intent = new Intent(this,WallpaperSeting.class);
	       // Passes the integer extra app_admode with value 4 to the settings activity.
	       intent.putExtra("app_admode",4);
	       startActivity(intent);
	       
	    }catch (ActivityNotFoundException e){}
	}
	
	 public void shareApp(View v){
	       // The share text uses the app's name as its subject and the string
	       // links_app_title_label as its body.
	       Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
	       shareIntent.setType("text/plain");
	       String link = getResources().getString(R.string.app_name);
	       shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,link);
	       link = getResources().getString(R.string.links_app_title_label);
	       shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,link);
	       try {
	           link = getResources().getString(R.string.share_app_title_label);
	           startActivity(Intent.createChooser(shareIntent,link));
	       } catch (ActivityNotFoundException e) {
	       }

	  }
	 
	 public void rateApp(View v){
            try {
                // The same links_app_title_label string is opened as a URI.
                String link = getResources().getString(R.string.links_app_title_label);
                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(link)));
            } catch (ActivityNotFoundException e) {
            }
	                                    
    }
	 
	 public void appDoubleDragon(View v){
	     
	        try {
	            
	            // Opens a fixed store URL; nothing happens if no app can view it.
	            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio")));
	        } catch (ActivityNotFoundException e) {
	        }
	                                    
	 }
	 
    
	 public void startToast(String mes){
         try{
                 LayoutInflater inflater = getLayoutInflater();
                 // Builds a custom toast view. Any failure while inflating or showing it is
                 // swallowed.
                 View layout = inflater.inflate(R.layout.toast_layout,
                                                (ViewGroup) findViewById(R.id.LinToast));
     
                 TextView TeMes = (TextView) layout.findViewById(R.id.textToast);
                 TeMes.setTextColor(Color.WHITE);
                 TeMes.setText(mes);
     
                 Toast toast = new Toast(getApplicationContext());
                 toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
                 toast.setDuration(Toast.LENGTH_LONG);
                 toast.setView(layout);
                 toast.show();
         }catch (Exception e){}
     }
	
	
    /**
     * The banner is paused before the activity pauses and resumed after it resumes.
     */
    protected void onPause(){
        if(adViewMob!=null)adViewMob.pause();
        super.onPause();

    }
                  
    protected void onResume(){
        super.onResume();
        if(adViewMob!=null)adViewMob.resume();
        
        
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    
    protected void onDestroy(){
        if(adViewMob!=null){adViewMob.destroy();adViewMob=null;}
        // Detaches the listener and drops the interstitial reference, so the null check in
        // requestCompleted sees null after destruction.
        if(adPageMil!=null){adPageMil.setListener(null);adPageMil=null;}
        super.onDestroy();
        
    
    }
	
}
