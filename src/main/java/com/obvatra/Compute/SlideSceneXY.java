package com.obvatra.Compute;

public class SlideSceneXY {
	        
    float Per1 = 0f;
    float Per2 = 0f;

	public SlideSceneXY() { 
		
	}
		
	
	public void StartSlide(){
		
		Per1 = 0f;
		
		Per2 = CorInfo.getGlobalSlideX() * (-1);
		
	 	if(CorInfo.getGlobalSlideY() == 0f){
	 				 	
	 		Per1 = CorInfo.getWidStatFon() - CorInfo.getWidDisplay();	 		
	 		CorInfo.setSceneSlideX((Per2 - (Per1 / 2)) * (-1));
	 		
	 	}else CorInfo.setSceneSlideX(0f); 
	    	       
	}	  

}
