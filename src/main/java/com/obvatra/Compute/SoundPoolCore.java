/*
 * Manages a SoundPool of up to three streams. workMedia(1) creates it, and workMedia(2) unloads
 * the three stored ids and releases it. Other codes are ignored, and failures are logged.
 */
package com.obvatra.Compute;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

public class  SoundPoolCore {

	private static float SouIndivi = 1f;

	SoundPool mSoundPool;
	
	int[] idsound = new int[] {0,0,0};
			
	public void workMedia(int par){
		try {		
	     switch (par) { 
	     case 1:
	    	 loading();
	         break; 
	     case 2:
	    	 unloading();
	         break;	
	     default: break;
	     }
		} catch (Exception e) {
			 Log.d("MyFilter", "Error: workMedia..");
		}
	}
	
	public void playSound(int sound) {
		
	}
		 
	/**
	 * Loads a sound resource with the Context kept in CorInfo and returns its id, or -1 if the
	 * call throws.
	 */
	private int loadSound(int varL){			
		int i = -1;
		try{
				i = mSoundPool.load(CorInfo.getContext(), varL, 1); 
		}catch (Exception e){
		}
		return i;	
	}

	private void loading() {		
        try {
        	mSoundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0); 		
        } catch (Exception e) {
        	// If creation throws, the ids become -1 and mSoundPool keeps its previous value.
        	idsound[0] = -1; 
          	idsound[1] = -1;
          	idsound[2] = -1;				    		
		Log.d("MyFilter", "Error: SoundPoolCore.loading..");
        }		
	}	
	
	private void unloading() {
		try {
			  mSoundPool.unload(idsound[0]); 
			  mSoundPool.unload(idsound[1]); 
			  mSoundPool.unload(idsound[2]);  
			  mSoundPool.release(); 
		} catch (Exception e) {
			 Log.d("MyFilter", "Error: SoundPoolCore.unloading..");
		}
	}

	public synchronized void setSouIndivi(float par){
		SouIndivi = par;
	}

	public synchronized float getSouIndivi(){
		return SouIndivi;
	}
}
