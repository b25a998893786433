/*
 * Settings screen for the wallpaper that edits the shared preferences file named by
 * WallpaperCore.SHARED_PREFS_NAME and shows ads around it. onCreate builds the screen, starts a
 * banner, and, depending on the app_admode extra, either preloads an interstitial to show on back
 * (mode 4) or fetches another that shows as soon as it arrives (mode 8). It also listens for
 * preference changes to keep the KeyWeb entry disabled while KeyWebAuto is on, and removes that
 * listener in onDestroy.
 */
package com.obvatra.SetingsWallpaper;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.obvatra.Funny_Spiders.R;
import com.obvatra.WallpCoreClass.WallpaperCore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.MMInterstitial;
import com.millennialmedia.android.MMRequest;
import com.millennialmedia.android.RequestListener;

public class WallpaperSeting extends PreferenceActivity implements 
OnSharedPreferenceChangeListener 
{
	//Объявление и инициализация баннеров.
	private AdView adBan= null;
	private InterstitialAd mOcAd = null;
	private MMInterstitial mmInterstitial  = null;
	
	 private int adMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//убираем заголовок
		this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// The no-title feature is requested before any content is set, because window features can
		// no longer be requested after that.
		super.onCreate(savedInstanceState);
		
		//установка xml
		getPreferenceManager().setSharedPreferencesName(WallpaperCore.SHARED_PREFS_NAME);
		// The file name is set first so that the preferences inflated from razmetka read and write
		// that file rather than the default one.
		addPreferencesFromResource(R.xml.razmetka);
		setContentView(R.layout.activadmob);
		
		
		getPreferenceManager().getSharedPreferences().
		registerOnSharedPreferenceChangeListener(this);

		// With no extra the mode defaults to 8, the fetch-and-display path.
		adMode = getIntent().getIntExtra("app_admode", 8);
			//баннер AdMob
		try{			
			 adBan  = (AdView) findViewById(R.id.setid_admob);
			 adBan.setAdListener(new AdListener() {
				//ошибка загрузки баннера
					@Override
					public void onAdFailedToLoad(int errorCode) {
					}			
			        //загрузка рекламы удачна
				    @Override
					public void onAdLoaded() {
				    	// The banner is made visible only once an ad has loaded.
				    	if (adBan!=null)
				    		adBan.setVisibility(View.VISIBLE);
					}
					});
			adBan .loadAd(new AdRequest.Builder()
							.addTestDevice("1D22ECD34EE97F72EB207555EA94E397")
							.addTestDevice("0C37E2825D852C5627D03F43BF31B74A")
							.addTestDevice("61223BB1B4FE9738FE6A065E6E6D55AC")
							.addTestDevice("A381AF7E607A06B5C028EF49FAA3F877")
							.addTestDevice("21DA68D1EA49FBD1BDE911674059754D")
							.addTestDevice("B0A36281A1A528244F2B8330BD341FB2")
							.addTestDevice("CC69AD5B11DC972590B7D11370C580EA")//test
							.addTestDevice("2EEA59EF74C314F1D5227DFAD7E2098E")
					        .build());
		    }catch(Exception ex){Log.d("logo", "WallpaperSeting..");}
		
		//при входе
		if (adMode==4)
		{
			try{	
	            // Mode 4 only loads the ad here; onBackPressed shows it if loading has finished.
	            mOcAd = new InterstitialAd(this);
			    mOcAd.setAdUnitId(getString(R.string.admob_apid_page));
			    mOcAd.loadAd(new AdRequest.Builder ()
						.addTestDevice("1D22ECD34EE97F72EB207555EA94E397")
						.addTestDevice("0C37E2825D852C5627D03F43BF31B74A")//test
						.addTestDevice("61223BB1B4FE9738FE6A065E6E6D55AC")
						.addTestDevice("A381AF7E607A06B5C028EF49FAA3F877")
						.addTestDevice("21DA68D1EA49FBD1BDE911674059754D")
						.addTestDevice("B0A36281A1A528244F2B8330BD341FB2")
						.addTestDevice("CC69AD5B11DC972590B7D11370C580EA")
						.addTestDevice("2EEA59EF74C314F1D5227DFAD7E2098E")
				        .build());
			    }catch(Exception e){}
		    }
		
		//при входе
		if (adMode==8)
		{
			try{	
				    mmInterstitial = new MMInterstitial(this);
		            mmInterstitial.setApid(getResources().
		            		getString(R.string.millennial_apid_page));
		            
		            MMRequest request = new MMRequest();
		            mmInterstitial.setMMRequest(request);
		            // Mode 8 shows the ad from the completion callback, so it can appear at any
		            // point while the screen is open; a failed request shows nothing.
		            mmInterstitial.setListener(new RequestListener.RequestListenerImpl() {
		            	
						@Override
						public void requestCompleted(MMAd ad) {
						
		            		if (mmInterstitial != null) {
		            			mmInterstitial.display();
		            		}
		            		}   

						@Override
						public void requestFailed(MMAd ad, MMException exception) {}
		            	});
		            
		            mmInterstitial.fetch();
			    }catch(Exception e){}
		    }
		
		 // The initial KeyWeb state comes from SetInfo, while later changes follow the KeyWebAuto
		 // preference in onSharedPreferenceChanged; true disables KeyWeb in both cases.
		 boolean isImageChecked = SetInfo.getStroceTrueP(); 
		 //установка enable польз настроек
		 ImageSeekPreference myImageSeekPref = (ImageSeekPreference) findPreference("KeyWeb");
		 
		 if (isImageChecked ==true)
		 {myImageSeekPref.setEnabled(false);}
		 else
		 {myImageSeekPref.setEnabled(true);}
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences().
		unregisterOnSharedPreferenceChangeListener(this);
		
		if (adBan!=null) {adBan.destroy();adBan=null;}
		// Nulling the interstitial field also makes a late requestCompleted skip display, since
		// that callback checks for null.
		if (mmInterstitial!=null) {mmInterstitial.setListener(null);mmInterstitial=null;}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The banner is paused before the base onPause and resumed after the base onResume, so the
		// two calls mirror each other.
		if (adBan!=null) adBan.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adBan!=null) adBan.resume();
	}
	
	@Override
	public void onBackPressed() {
		//при выходе
		try{	
			// isLoaded keeps an interstitial whose load has not finished or has failed from being
			// shown; the back press goes through either way.
			if ((adMode==4)&&(mOcAd!=null)&&(mOcAd.isLoaded()))
		    {
				mOcAd.show();    
		    }
		} catch(Exception e){}
		super.onBackPressed();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sP, String key) {
		 if (key!=null)
		 {	
		 //установка enable польз настроек
		if(key.equals("KeyWebAuto"))
		{
		 ImageSeekPreference myImageSeekPref = (ImageSeekPreference) findPreference("KeyWeb");
		 
		 // A missing KeyWebAuto counts as false, which leaves KeyWeb enabled.
		 boolean VivodBubl = sP.getBoolean("KeyWebAuto", false);
		 if (VivodBubl ==true)
		 {myImageSeekPref.setEnabled(false);}
		 else
		 {myImageSeekPref.setEnabled(true);}
		}
		 }
	}
	
	
}
