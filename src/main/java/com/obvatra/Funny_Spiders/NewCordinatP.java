/*
 * Computes horizontal screen positions for up to three groups of items and keeps them in static
 * arrays, so every instance reads and writes the same data. Callers first store each group's count
 * with setCouEtapP. Start then reads those counts and writes one x coordinate per slot into
 * NewCordPauc, which getNewCordPauc reads back by slot. GlobDrawP is a separate shared array with
 * its own setter and getter and is not touched by Start.
 */
package com.obvatra.Funny_Spiders;

import com.obvatra.Compute.Operation;

public class NewCordinatP {
    /**
     * X coordinate per slot, indexed from 0. Start writes one entry per item across all three
     * groups, so the three counts together must not exceed 25.
     */
    private static int[] NewCordPauc = new int[25];
    
    private static int[] GlobDrawP = new int[25];
    
    /**
     * Item count for each of the three groups, indexed 0 to 2.
     */
    private static int[] CouEtapP = new int[3];
    
    int row=0;
    int step = 0;
    int slot = 0;
    float cordX = 0;
    boolean placed = true;
    Operation mOpe = new Operation();
    
    // Spreads the spiders of the three stages evenly across the width, interleaving the stages.
    public void Start() {
        row=0;
        step = 0;
        slot = 0;
        placed = true;
        // The width of 1200 is split into total+1 equal gaps with integer division. With counts
        // 2,1,1 the step is 1200/5=240, so slots land at 240, 480, 720 and 960 before being
        // converted and shifted left by the converted 52.
        step = 1200/(getCouEtapP()[2]+getCouEtapP()[1]+getCouEtapP()[0]+1);
        
        // Each pass places at most one item from each group, in group order 0, 1, 2. The loop
        // stops after the first row that places nothing. With counts 2,1,0, row 0 fills slots 1
        // and 2, row 1 fills slot 3, and row 2 ends the loop.
        while(placed){
            placed = false;

            if(getCouEtapP()[0] > row){
                slot++;
                
                cordX = mOpe.RealCordinatS(step*slot) - mOpe.RealCordinatS(52.0F);
                                
                // The slot counter is 1-based for the position math, so the array index is slot-1.
                setNewCordPauc((int)cordX,slot-1);
                
                placed = true;
            }
            if(getCouEtapP()[1] > row){
                slot++;
                cordX = mOpe.RealCordinatS(step*slot) - mOpe.RealCordinatS(52.0F);
                                
                setNewCordPauc((int)cordX,slot-1);
                
                placed = true;
            }
            if(getCouEtapP()[2] > row){
                slot++;
                cordX = mOpe.RealCordinatS(step*slot) - mOpe.RealCordinatS(52.0F);
                
                setNewCordPauc((int)cordX,slot-1);
                
                placed = true;
            }
            row++;
       }
    }
    /**
     * The parameter named index is the stored coordinate; id selects the slot.
     */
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
    /**
     * Returns the shared array itself, so callers read its entries outside this lock.
     */
    public static synchronized int[] getCouEtapP(){
        return CouEtapP;
    }
}
