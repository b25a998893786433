/*
 * Keeps display, zoom, reload, slide, touch and context values as static fields, mostly behind
 * synchronized static accessors that lock the CorInfo class. Operation and SlideSceneXY read the
 * display and background widths from here. SlideSceneXY writes SceneSlideX, and SoundPoolCore
 * takes the stored Context when loading sounds.
 */
package com.obvatra.Compute;

import android.content.Context;

public class CorInfo {
        
    /**
     * Widths and height start at 512 until set. Operation compares WidStatFon against 1200 to
     * choose its scaling branch, and SlideSceneXY subtracts WidDisplay from it to get the
     * overhang.
     */
    private static int WidDisplay = 512; 
    private static int HeiDisplay = 512; 
    private static int WidStatFon = 512; 
    
    private static float CoreZoom = 512; 
    
    /**
     * The three reload flags start true and are only stored and returned here.
     */
    private static boolean Perezagruzca = true;  
    private static boolean PerezagruzcaP = true; 
    private static boolean PerezagruzcaCom = true;  
    
    /**
     * When GlobalSlideY is 0, SlideSceneXY derives a scene offset from GlobalSlideX; any other
     * value sets SceneSlideX to 0.
     */
    private static float GlobalSlideX = 0f;  
    private static float GlobalSlideY = 0f;  
    private static float SceneSlideX = 0f;  
    
    /**
     * Held statically until replaced. SoundPoolCore.loadSound passes it to SoundPool.load.
     */
    private static Context mCont = null;
    
    private static boolean CompOK = false;
    
    private static float TochDownX = -10000000f;
    private static float TochDownY = -10000000f;
    
    /**
     * Public with no accessor, so reads and writes of Sound take no lock, unlike the other fields.
     */
    public static SoundPoolCore Sound = null;
        
    
    public static synchronized void setWidDisplay(int par){
    	WidDisplay = par;
	}	
    
    public static synchronized int getWidDisplay(){
		return WidDisplay;
	}
    
    
    
    public static synchronized void setHeiDisplay(int par){
    	HeiDisplay = par;
	}	
    
    public static synchronized int getHeiDisplay(){
		return HeiDisplay;
	}
    
    
    
    public static synchronized void setWidStatFon(int par){
		WidStatFon = par;
	}
    
    public static synchronized int getWidStatFon(){
		return WidStatFon;
	}
    
  
    
    public static synchronized void setCoreZoom(float par){
    	CoreZoom = par;
	}	
    
    public static synchronized float getCoreZoom(){
		return CoreZoom;
	}
    
    
   
    public static synchronized void setPerezagruzca(boolean par){
    	Perezagruzca = par;
	}	
    
    public static synchronized boolean getPerezagruzca(){
		return Perezagruzca;
	}
     
    
    
    public static synchronized void setPerezagruzcaP(boolean par){
    	PerezagruzcaP = par;
	}	
    
    public static synchronized boolean getPerezagruzcaP(){
		return PerezagruzcaP;
	}
     
    
    
    public static synchronized void setPerezagruzcaCom(boolean par){
		PerezagruzcaCom = par;
	}	
    
    public static synchronized boolean getPerezagruzcaCom(){
		return PerezagruzcaCom;
	}
    
   

    public static synchronized void setGlobalSlideX(float par){
		GlobalSlideX = par;
	}	
    
    public static synchronized float getGlobalSlideX(){
		return GlobalSlideX;
	}
     
       
    public static synchronized void setGlobalSlideY(float par){
		GlobalSlideY = par;
	}	
    
    public static synchronized float getGlobalSlideY(){
		return GlobalSlideY;
	}
     
    
    public static synchronized void setSceneSlideX(float par){
		SceneSlideX = par;
	}
    
    public static synchronized float getSceneSlideX(){
		return SceneSlideX;
	}
    
    
    public static synchronized void setContext(Context par){
    	mCont = par;
	}
    
    public static synchronized Context getContext(){
		return mCont;
	}
        
    
   
    
    public static synchronized void setCompOK(boolean par){
    	CompOK = par;
	}
    
    public static synchronized boolean getCompOK(){
		return CompOK;
	}
        

   
    public static synchronized void setTochDownX(float par){
    	TochDownX = par;
	}
    
    public static synchronized float getTochDownX(){
		return TochDownX;
	}
    
    
   
    public static synchronized void setTochDownY(float par){
    	TochDownY = par;
	}
    
    public static synchronized float getTochDownY(){
		return TochDownY;
	}
        
}
