package com.obvatra.Funny_Spiders;

import com.obvatra.Compute.Operation;

public class NewCordinatP {
    private static int[] NewCordPauc = new int[25];
    
    private static int[] GlobDrawP = new int[25];
    
    private static int[] CouEtapP = new int[3];
    
    int Per1=0;
    int Per2 = 0;
    float Per3=0;
    int Per5 = 0;
    float Per4 = 0;
    boolean PerEd = true;
    Operation mOpe = new Operation();
    
    // Spreads the spiders of the three stages evenly across the width, interleaving the stages.
    public void Start() {
        Per1=0;
        Per2 = 0;
        Per3=0;
        Per5 = 0;
        PerEd = true;
        Per2 = 1200/(getCouEtapP()[2]+getCouEtapP()[1]+getCouEtapP()[0]+1);
        
        while(PerEd){
            PerEd = false;

            if(getCouEtapP()[0] > Per1){
                Per5++;
                
                Per4 = mOpe.RealCordinatS(Per2*Per5) - mOpe.RealCordinatS(52.0F);
                                
                setNewCordPauc((int)Per4,Per5-1);
                
                PerEd = true;
            }
            if(getCouEtapP()[1] > Per1){
                Per5++;
                Per4 = mOpe.RealCordinatS(Per2*Per5) - mOpe.RealCordinatS(52.0F);
                                
                setNewCordPauc((int)Per4,Per5-1);
                
                PerEd = true;
            }
            if(getCouEtapP()[2] > Per1){
                Per5++;
                Per4 = mOpe.RealCordinatS(Per2*Per5) - mOpe.RealCordinatS(52.0F);
                
                setNewCordPauc((int)Per4,Per5-1);
                
                PerEd = true;
            }
            Per1++;
       }
    }
    public static synchronized void setNewCordPauc(int index,int id){
        NewCordPauc[id] = index;
    }
    public static synchronized int getNewCordPauc(int id){
        return NewCordPauc[id];
    }
    
    public static synchronized void setGlobDrawP(int index,int id){
        GlobDrawP[id] = index;
    }
    public static synchronized int getGlobDrawP(int id){
        return GlobDrawP[id];
    }
    
    public static synchronized void setCouEtapP(int index,int id){
            CouEtapP[id] = index;
    }
    public static synchronized int[] getCouEtapP(){
        return CouEtapP;
    }
}
