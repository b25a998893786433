/*
 * Process-wide store of wallpaper settings held in static fields, with a synchronized getter and
 * setter for each value so that threads read and write them under the class lock. Nothing here
 * persists them; callers of the setters decide when they change.
 */
package com.obvatra.SetingsWallpaper;

public class SetInfo {
	//слайдшов
	private static boolean TrueSlideClasic = true;
	/**
	 * These defaults hold until the matching setter is called.
	 */
	private static int SpeeSlideClasic = 1;
	private static boolean TrueSouPl = false;
	//общие данные
	private static int VariantFon = 1;
	private static int VibSky = 1;
	private static int VibCart = 1;
	private static boolean StroceTrueP = true;
	private static int SetiStrocePauc = 25;
	//Паук
	private static boolean TochTruePau = true;
	private static int SetiSpeePauc = 50;
	private static int SetiSizePauc = 80;
	/**
	 * Five slots addressed by index through setSetiCouPauc and getSetiCouPauc.
	 */
	private static int SetiCouPauc[]={3,0,3,0,0};
	 
	 /**
	  * Static synchronized methods all lock SetInfo.class, so a value written by one thread is
	  * seen by the next reader.
	  */
	 public static synchronized void setTrueSlideClasic(boolean TrueSli) {
	        TrueSlideClasic = TrueSli;
	    }
	 
	    public static synchronized boolean getTrueSlideClasic() {
	        return (TrueSlideClasic);
	    }
	    
	    public static synchronized void setSpeeSlideClasic (int SpeeSli) {
	    	SpeeSlideClasic = SpeeSli;
	    }
	    
	    public static synchronized int getSpeeSlideClasic () {
	        return (SpeeSlideClasic);
	    }  
	    
	    public static synchronized void setTrueSouPl(boolean TrueSP) {
	        TrueSouPl = TrueSP;
	    }
	 
	    public static synchronized boolean getTrueSouPl() {
	        return (TrueSouPl);
	    }
	    
	    public static synchronized void setVariantFon(int mVaFon) {
	    	VariantFon = mVaFon;
	    }
	 
	    public static synchronized int getVariantFon() {
	        return (VariantFon);
	    }
	    
	    public static synchronized void setVibSky(int mVaSky) {
	    	VibSky = mVaSky;
	    }
	 
	    public static synchronized int getVibSky() {
	        return (VibSky);
	    } 
	    
	    public static synchronized void setVibCart(int mVaCart) {
	    	VibCart = mVaCart;
	    }
	 
	    public static synchronized int getVibCart() {
	        return (VibCart);
	    }
	    
	    public static synchronized void setStroceTrueP(boolean TrueStr) {
	    	StroceTrueP = TrueStr;
	    }
	 
	    public static synchronized boolean getStroceTrueP() {
	        return (StroceTrueP);
	    }
	    
	    public static synchronized void setSetiStrocePauc(int Val) {
	    	SetiStrocePauc = Val;
	    }
	 
	    public static synchronized int getSetiStrocePauc() {
	        return (SetiStrocePauc);
	    }
	    
	    public static synchronized void setTochTruePau(boolean TrueToch) {
	    	TochTruePau = TrueToch;
	    }
	 
	    public static synchronized boolean getTochTruePau() {
	        return (TochTruePau);
	    }
	    
	    public static synchronized void setSetiSpeePauc(int Val) {
	    	SetiSpeePauc = Val;
	    }
	 
	    public static synchronized int getSetiSpeePauc() {
	        return (SetiSpeePauc);
	    }
	    
	    public static synchronized void setSetiSizePauc(int Val) {
	    	SetiSizePauc = Val;
	    }
	 
	    public static synchronized int getSetiSizePauc() {
	        return (SetiSizePauc);
	    }
	    
	    /**
	     * Sta selects the slot and must be 0 to 4; any other index throws
	     * ArrayIndexOutOfBoundsException. Note the argument order: value first, index second.
	     */
	    public static synchronized void setSetiCouPauc(int Val, int Sta) {
	    	SetiCouPauc[Sta] = Val;
	    }
	 
	    /**
	     * The same 0 to 4 range applies to Sta; e.g. getSetiCouPauc(2) returns 3 until it is
	     * changed.
	     */
	    public static synchronized int getSetiCouPauc(int Sta) {
	        return (SetiCouPauc[Sta]);
	    } 
	    
}
