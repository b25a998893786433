/*
 * Sets SceneSlideX to GlobalSlideX plus half the background's overhang beyond the display. For
 * example, width 1200, display 1080 and GlobalSlideX -30 give 30. A nonzero GlobalSlideY gives 0.
 */
package com.obvatra.Compute;

public class SlideSceneXY {
	        
    float overWidth = 0f;
    float slideX = 0f;

	public SlideSceneXY() { 
		
	}
		
	
	public void StartSlide(){
		
		overWidth = 0f;
		
		slideX = CorInfo.getGlobalSlideX() * (-1);
		
	 	if(CorInfo.getGlobalSlideY() == 0f){
	 				 	
	 		overWidth = CorInfo.getWidStatFon() - CorInfo.getWidDisplay();	 		
	 		CorInfo.setSceneSlideX((slideX - (overWidth / 2)) * (-1));
	 		
	 	}else CorInfo.setSceneSlideX(0f); 
	    	       
	}	  

}
