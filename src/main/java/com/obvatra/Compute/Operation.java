/*
 * Scales values by the background width against a 1200 reference, draws a string-built random
 * float below a bound, and recolours bitmaps in place.
 */
package com.obvatra.Compute;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Random;

public class Operation {
	
	/**
	 * Returns a value and a factor whose product is the scaled value. Below 1200 wide, the scaling
	 * goes into the value, floored at 1, with factor 1; otherwise the value is kept and the factor
	 * is width/1200. Width 600 with KorVes 10 gives [5, 1]; width 2400 gives [10, 2].
	 */
	public float[] UneversalFonS(float KorVes){
		float[] ValW = new float[2];
		float c,d,z; //коорд  
		
		d = c = CorInfo.getWidStatFon(); 
		
					if(CorInfo.getWidStatFon() < 1200){  
					c = (c / 1200) * KorVes;
					z = 1f;
					if (c < 1) c = 1;
					
					ValW[0] = c;
					ValW[1] = z;
					return ValW;
					} else  {
										
					d = d / 1200;
					ValW[0] = KorVes;
					ValW[1] = d;
										
					return ValW;
					}    
	}    
		 	    
		    	
	/**
	 * Returns the same product without the floor at 1, so width 600 with KorVes 1 gives 0.5 here
	 * but 1 from UneversalFonS.
	 */
	public float RealCordinatS(float KorVes){ 
					
		float[] ValW = new float[2];
		float d,z; // коорд  
		
		float RWP = CorInfo.getWidStatFon(); 
			
		if(KorVes != 0){			
			z = 1;
			
			d = RWP;
										
			if(CorInfo.getWidStatFon() < 1200){  
				d = (d/1200) * KorVes;
				ValW[0] = d;
				ValW[1] = z;
								
			} else  {
				
				d = RWP/1200;
				ValW[0] = KorVes;
				ValW[1] = d;								
			}
		
			return ValW[0] * ValW[1];
		} 
	
		return 0;
	}	    
	    
	/**
	 * Draws the integer part below ValZnf's integer part and the fraction digits below its own
	 * fraction digits, then joins them. For 3.25: nextInt(3), then nextInt(25) padded to two
	 * digits, e.g. "2.07".
	 */
	public float NextFloat(float ValZnf){
	
	Random mRandom = new Random();
	        
		String CoreOxCoor;
					
		float OpaFlaut = ValZnf - ((int) ValZnf);
			       		 		    	      		
			if(OpaFlaut != 0f) {
							
			CoreOxCoor = ((int) ValZnf) != 0 ? Integer.toString(mRandom.nextInt((int) ValZnf)): "0";  				       				       			       		
					    	         	
						StringBuffer strbOpa = new StringBuffer(new BigDecimal(OpaFlaut+"").toPlainString());
						        	      		 							    	    		   	    		   
   	    			strbOpa.delete(0, 2);					    				    	    		   

   	    				int a = Integer.parseInt(strbOpa.toString());
   		    			int rnd = mRandom.nextInt(a);
   		   	    		String strSD = CoreOxCoor + "." +  String.format(Locale.ROOT, "%0" + strbOpa.length() + "d", rnd);
			 
			return Float.parseFloat(strSD);
			        	 
		} else if(ValZnf != 0){
		    	    		  	    		    	 
		   return  mRandom.nextInt((int) ValZnf);
		}

		return 0;
	}		

	
	
	/**
	 * Modifies OldBit itself and returns it, so the bitmap must be mutable for setPixel. The
	 * colour's alpha is dropped.
	 */
	public Bitmap NewBitmap(Bitmap OldBit,int color){
						
			int width = 0,height = 0; 
			
			width = OldBit.getWidth();
			height = OldBit.getHeight();
    	    	        
		 int A,R,G,B; 
			     	    
				for(int i = 0, a = 0; i != height; i++){

	    		for(; a != width; a++){
							
					// keep each pixel's alpha, replace its colour
					A = Color.alpha(OldBit.getPixel(a,i)); 
					R = Color.red(color); 
	    	        G = Color.green(color); 
	    	        B = Color.blue(color);		
			     		     	     	        
					OldBit.setPixel(a, i, Color.argb(A, R, G, B)); 
				}				
				a = 0;
			}	
				
			return OldBit;
	}	

}
