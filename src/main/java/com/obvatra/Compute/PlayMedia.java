/*
 * Controls one MediaPlayer shared across the class. Constructing a PlayMedia stops and releases
 * any current player, and MediaStop clears the field so later start and stop calls skip it.
 */
package com.obvatra.Compute;

import android.media.MediaPlayer;

public class PlayMedia {

	private static MediaPlayer mediaPlayer; // MediaPlayer объект 
	
	public PlayMedia() { 
		if(mediaPlayer != null) MediaStop();
		
	}	
	
 

   public static synchronized void MediaStart(){
    	if(mediaPlayer != null) mediaPlayer.start();
   }
   
   public static synchronized void MediaStop(){
	   if(mediaPlayer != null){
	    	mediaPlayer.stop();  
            mediaPlayer.release();                                                             
            mediaPlayer = null;  
            
	   }
   }
    
}
