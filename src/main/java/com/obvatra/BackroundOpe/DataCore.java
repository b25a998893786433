/*
 * Holds scrolling state as static fields behind synchronized static accessors that lock the
 * DataCore class. SlideWallpaper reads the screen bounds and the current x offset from here and
 * writes the translations back. ResetSlide tells it whether to run its setup first.
 */
package com.obvatra.BackroundOpe;

public class DataCore {
		
    /**
     * Public, so direct field access skips the class lock. ModeView treats both bounds still at 0
     * as unset and returns.
     */
    public static float ScreenMax = 0;
    public static float ScreenMin = 0;
        
    static float TranslatX = 0f;
    static float TranslatY = 0f;
    static float TranslatN = 0f;
    static float Xoffset   = 0.5f; //center
       
    static int Format = 1;
    
    /**
     * Starts true so the first slide thread runs setSkrol. run clears it, so later threads skip
     * setup until it is set true again.
     */
    static boolean ResetSlide = true;
    
    public static synchronized void setScreenMax(float par){
		ScreenMax = par;
	}
    
    public static synchronized float getScreenMax(){
		return ScreenMax;
	}    
    
    public static synchronized void setScreenMin(float par){
		ScreenMin = par;
	}
    
    public static synchronized float getScreenMin(){
		return ScreenMin;
	}    
    
    public static synchronized void setTranslatX(float par){
		TranslatX = par;
	}
    
    public static synchronized float getTranslatX(){
		return TranslatX;
	}    
        
    public static synchronized void setTranslatY(float par){
		TranslatY = par;
	}
    
    public static synchronized float getTranslatY(){
		return TranslatY;
	}   
      
    public static synchronized void setTranslatN(float par){
		TranslatN = par;
	}
    
    public static synchronized float getTranslatN(){
		return TranslatN;
	}   
    
    public static synchronized void setXoffset(float par){
		Xoffset = par;
	}
    
    public static synchronized float getXoffset(){
		return Xoffset;
	}   
    
    public static synchronized void setFormat(int par){
		Format = par;
	}
    
    public static synchronized int getFormat(){
		return Format;
	}   
       
    public static synchronized void setResetSlide(boolean par){
		ResetSlide = par;
	}
    
    public static synchronized boolean getResetSlide(){
		return ResetSlide;
	}   
}
