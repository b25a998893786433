/*
 * Produces a damped back-and-forth offset, advancing one step each time Start is called. The
 * constructor keeps the magnitude of the signed strength and records its sign in Napr, so a
 * negative strength mirrors the whole swing. Each call returns the same two-element array,
 * overwritten with the signed position and the current amplitude factor.
 */
package com.obvatra.Funny_Spiders;

public class PaucVibrate {
    
    private float RotatShag = 0;
    private int Napr = -1;
    private float position =0;
    
    private int state = 0;
    
    /**
     * Amplitude factor. It drops by 0.21 each time the swing returns to zero: 1, 0.79, 0.58, 0.37,
     * 0.16, then -0.05, which triggers the end marker.
     */
    private float CoreRo=1f;
    private float CoreRo2=1f;
    
    
    float[] EnOpe = {0,0};
    
    private float myPowerR;
    
    public PaucVibrate(float PowerRo){
        myPowerR=PowerRo;
        // The base step is a tenth of the strength. A strength of 20 moves 2 units per call at
        // full amplitude and speed factor.
        RotatShag=PowerRo/10;
        
        if(PowerRo<0f){
            Napr=-1;
            RotatShag=RotatShag*-1f;
            myPowerR=myPowerR*-1f;
        }else{
            Napr=1;
        }
        state = 0;
    }

    // Damped swing: out and back on each side, amplitude shrinks by 0.21 per half-cycle;
    // -1000 marks the end of the vibration.
    public float[] Start(){
        // State order: 0 moves out on the positive side, 1 comes back to zero, 2 moves out on the
        // negative side, and 3 comes back to zero.
        switch(state){
            case 0: 
                if(position<(myPowerR*CoreRo)){
                    position = position + RotatShag*CoreRo*CoreRo2;
                    // Speed factor, which is 1 at the centre and falls to 0.31 at the peak. With
                    // an amplitude of 10 and a position of 5, it gives 0.69/10*5+0.31=0.655.
                    CoreRo2=0.69f/(myPowerR*CoreRo)*(myPowerR*CoreRo-position)+0.31f;
                }else{
                    state = 1;
                }
            break;
            
            case 1: 
                if(position>0f){
                    position = position - RotatShag*CoreRo*CoreRo2;
                    CoreRo2=0.69f/(myPowerR*CoreRo)*(myPowerR*CoreRo-position)+0.31f; 
                }else{
                    state = 2;
                    CoreRo=CoreRo-0.21f;
                    if(CoreRo<=0f){
                        position = -1000f;
                    }
                }
            break;
            
            case 2: 
                if(position>(myPowerR*CoreRo*-1f)){
                    position = position - RotatShag*CoreRo*CoreRo2;
                    // On the negative side the position is negated, so the same formula works on
                    // the distance from zero.
                    CoreRo2=0.69f/(myPowerR*CoreRo)*(myPowerR*CoreRo-position*-1f)+0.31f;
                }else{
                    state = 3;
                }
            break;
            
            case 3:
                if(position<0f){
                    position = position + RotatShag*CoreRo*CoreRo2;
                    CoreRo2=0.69f/(myPowerR*CoreRo)*(myPowerR*CoreRo-position*-1f)+0.31f;
                }else{
                    state = 0;
                    CoreRo=CoreRo-0.21f;
                    if(CoreRo<=0f){
                        position = -1000f;
                    }
                }
            break;
        }
        // The end marker is stored in position, so the caller receives it multiplied by Napr like
        // any other position.
        EnOpe[0]= position*Napr;
        EnOpe[1]= CoreRo;
        return EnOpe;
    }
    
  
}
