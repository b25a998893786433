/*
 * Eases a horizontal translation toward a target taken from DataCore's x offset, one step per 25
 * ms tick on its own thread, and publishes each step as TranslatX. run calls setSkrol when
 * ResetSlide is set, then calls setSmoothSlide until the position reaches the target, at which
 * point the thread stops itself. Scale, position and last applied offset are static, so a thread
 * started without a reset resumes from the previous thread's state.
 */
package com.obvatra.BackroundOpe;

import android.util.Log;

import com.obvatra.SetingsWallpaper.SetInfo;

public class SlideWallpaper extends Thread {
	private volatile boolean RUNING = true;
	
	static float scmax = 0;
    static float scmin = 0;

    float CurrentScrin;
    static float MinPar; 
        
    static float SmoothSlide; 
    final static int[] speedslide = new int[]{330, 200, 106};
    
    
    final long FPS = 25;
    
    static float lokxoffset = 0;
                 
    public boolean endwork = false;
	
	public void setRunning(boolean run) {
		RUNING = run;
	}

	@Override
	public void run() {
		if (DataCore.getResetSlide()){
			DataCore.setResetSlide(false);
	    	setSkrol();
		}
        while (RUNING) {
            try {
                // FPS is the sleep in milliseconds. An exception while still running is ignored
                // and the loop continues.
                sleep(FPS);
                setSmoothSlide();
            } catch (Exception e) {
            	if(!RUNING){
                	break;
                }
            }
        }
    }
	
	
	
		
	
	public void setSmoothSlide(){
		
		float xoffset = DataCore.getXoffset();
		
		// Dividing by MinPar maps the offset onto the screen span. The clamps below assign the
		// target exactly, so this float equality is reached and ends the thread.
		CurrentScrin = (xoffset / MinPar);
    	
    	if(SmoothSlide == CurrentScrin){ endwork = true; RUNING = false;
    	} else{
		
		// lokxoffset is the position converted back to offset units, so this is the remaining
		// distance. It shrinks as the slide closes, which slows the last steps.
		float offsetDelta = xoffset < lokxoffset ? lokxoffset - xoffset : xoffset - lokxoffset; 
		
		float minslid = StageSmoothness(offsetDelta);
   
		if(SmoothSlide < CurrentScrin){									
			
			float minusvel = CurrentScrin - SmoothSlide;    	    	    	
						
    		if(minusvel >= minslid){ SmoothSlide += minslid;
    		} else{ SmoothSlide = CurrentScrin; }
    		    		    	    		
    		lokxoffset = SmoothSlide*MinPar;
    		DataCore.setTranslatX(SmoothSlide);    		
   
		} else if(SmoothSlide > CurrentScrin){
			float minusvel = SmoothSlide - CurrentScrin;    		    		    	    		    				
    		if(minusvel >= minslid){ SmoothSlide -= minslid;
    		} else{ SmoothSlide = CurrentScrin; }
    		lokxoffset = SmoothSlide*MinPar;
    		DataCore.setTranslatX(SmoothSlide);    		
		}	
    	}
	}
    
    /**
     * Larger remaining distances give larger steps, each a fraction of scmax. With scmax 1080, a
     * distance of 0.0015 gives 1080/1700 ≈ 0.64 per tick. From 0.09 up the speed setting decides,
     * e.g. 1080/106 ≈ 10.2 at index 2; that index must be 0 to 2 or the lookup throws.
     */
    public float StageSmoothness(float offsetDelta){

    	if(offsetDelta < 0.001){ return scmax/1800f;
    		} else if(offsetDelta < 0.002){ return scmax/1700f;
    	    	} else if(offsetDelta < 0.003){ return scmax/1600f;
 	    	    	} else if(offsetDelta < 0.004){ return scmax/1500f;
 	    	    	    	} else if(offsetDelta < 0.005){ return scmax/1400f;
 	    	    	    	    		} else if(offsetDelta < 0.006){ return scmax/1300f;
 	    	    	    	    			} else if(offsetDelta < 0.007){ return scmax/1200f;
 	    	    	    	    					} else if(offsetDelta < 0.008){ return scmax/1100f;
 	    	    	    	    							} else if(offsetDelta < 0.01){ return scmax/1000f;
 	    	    	    	    									} else if(offsetDelta < 0.02){ return scmax/900f;
 	    	    	    	    											} else if(offsetDelta < 0.03){ return scmax/800f;
 	    	    	    	    													} else if(offsetDelta < 0.04){ return scmax/700f;
 	    	    	    	    															} else if(offsetDelta < 0.05){ return scmax/600f;
 	    	    	    	    	    														
 	    	    	    	    																	} else if(offsetDelta < 0.06){ return scmax/500f;
  	     	    	    	    																		} else if(offsetDelta < 0.07){ return scmax/400f;
  	        	    	    	    																		} else if(offsetDelta < 0.08){ return scmax/300f;
  	        	        	    	    																		} else if(offsetDelta < 0.09){ return scmax/200f;
  	        	        	    	    	        	   	    	    																	} else return scmax/(speedslide[SetInfo.getSpeeSlideClasic()]);
    							
    }
    
  
	
	

	
	 public void setSkrol(){   	    	 	
    	scmax = DataCore.getScreenMax();
    	scmin = DataCore.getScreenMin();
    	    	
    	// MinPar is chosen so that offsetV equals half the span: bounds 1080 and 0 give
    	// CurrentScrin 540, MinPar 0.5/540 and offsetV 540.
    	CurrentScrin = (scmax - scmin) / 2;
    	MinPar = 0.5f / CurrentScrin;
    	    				    			
    	float offsetV = 0.5f/MinPar;
    	CurrentScrin = offsetV;
    	SmoothSlide = offsetV;    		
		
		    	
		DataCore.setTranslatX(SmoothSlide);
		DataCore.setTranslatY(offsetV);
		DataCore.setTranslatN(offsetV);
	 
		float xoffset = DataCore.getXoffset();
		
    	lokxoffset = xoffset;   
  	    	
    	// Snaps to the current offset with no easing: 0.25 on that span gives 0.25 × 1080 = 270.
    	CurrentScrin = (xoffset / MinPar);   	    	
    	SmoothSlide = CurrentScrin;
    	DataCore.setTranslatX(SmoothSlide);
		 
            	
		Log.d("logo", "xovserr "+xoffset); 	 	
	 }
	 
	 /**
	  * Centres X, Y and N as setSkrol does but leaves the thread's static state alone. Does
	  * nothing while both bounds are 0.
	  */
	 public static void ModeView(){   	    	 	
	    	float nscmax = DataCore.getScreenMax();
	    	float nscmin = DataCore.getScreenMin();
	    	
	    	if(nscmax == 0 && nscmin == 0) return;
   	    	
	    	float CurrentScrin = (nscmax - nscmin) / 2;
	    	float OPAMinPar = 0.5f / CurrentScrin;
			    				    			
	    	float offsetV = 0.5f/OPAMinPar;			    	
		
	    	DataCore.setTranslatX(offsetV);
	    	DataCore.setTranslatY(offsetV);
	    	DataCore.setTranslatN(offsetV);
		        
	   }
	    	
}
