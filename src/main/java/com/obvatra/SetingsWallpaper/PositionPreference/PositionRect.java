/*
 * An ImageView that draws a green outlined band inside a square centred in the view and lets the
 * user drag that band up and down. position is the band's place along its free travel, 0 at the
 * top and 1 at the bottom. onMeasure sizes the band from the screen's aspect ratio and places it
 * from position. onTouchEvent moves the band and recomputes position, and onDraw strokes it.
 * position must be set before measuring to affect the band's starting place.
 */
package com.obvatra.SetingsWallpaper.PositionPreference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

@SuppressLint("NewApi")
public class PositionRect extends ImageView{
	
	float x=0;
	/**
	 * Band's top offset within the square, in pixels.
	 */
	float Y=0;
	
	/**
	 * Offsets that centre the square along the longer side of the view.
	 */
	float centrwid=0;
	float centrhei=0;
	
	float rectwid=320;
	float recthei=120;
	
	float dp=1;
	float density=1.5f;
	
	public float position=1;
	
	/**
	 * Touch y, relative to the square, at the previous drag step.
	 */
	float lastpos=0;
	
	Paint paint;
	
	/**
	 * True only while a drag that began inside the band is in progress.
	 */
	boolean activ=false;
	private Context context;
	
	
	public PositionRect(Context con,  AttributeSet attrs) {
		super(con,attrs);
		context=con;
		density=con.getResources().getDisplayMetrics().density;
		
	
			paint = new Paint();
			paint.setColor(Color.GREEN);
			paint.setStyle(Paint.Style.STROKE);
			
			dp=1.0f*density;
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The right and bottom edges are drawn one pixel inside so the stroke stays within the
		// band's size.
		canvas.drawRect(centrwid+0, centrhei+Y, centrwid+(rectwid-1), centrhei+(Y+recthei-1), paint);
	}
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);        
        Display display = wm.getDefaultDisplay();
        float w, h;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {          
        	Point size = new Point();           
        	display.getSize(size);            
        	w = size.x;            
        	h = size.y;
        } else {       		
        	w= display.getWidth();
        	h = display.getHeight();
        	} 
		
		// siz is the screen's short side as a percentage of its long side; a 1080 x 1920 screen
		// gives 1080 * 100 / 1920 = 56.25, truncated to 56.
		int siz=0;
		if(w>h)
			siz=(int) getNewDiap(w, h, 100);
		else
			siz=(int) getNewDiap(h, w, 100);
		
		float wid=getMeasuredWidth();
		float hei=getMeasuredHeight();
		
		// The square's side is the smaller measured side; for 400 x 300 the square is 300 wide
		// starting at x = 50, the band is 56 * 300 / 100 = 168 tall, and it can travel 132 px.
		if(wid>hei) {
			centrhei=0;
			centrwid=(wid-hei)/2; 
			
			recthei=hei;
			
			rectwid=hei;
			recthei=getNewDiap(100, siz, hei);
			float p=rectwid-recthei;
			// Y is position times the free travel, so position 0.5 with travel 132 puts the band
			// at 66.
			Y=getNewDiap(1, position, p);
			
			
		} else if(wid<=hei) {
			centrwid=0;
			centrhei=(hei-wid)/2; 
			
			recthei=wid;
			
			rectwid=wid;
			recthei=getNewDiap(100, siz, wid);
			float p=rectwid-recthei;
			Y=getNewDiap(1, position, p);
			
			
		}
		
	
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res=false;
		
		if(event.getAction()==MotionEvent.ACTION_DOWN) {
			res=true;
			// Converts the touch to the square's coordinates so it can be compared with Y.
			float y=event.getY()-centrhei;
			
			// A press outside the band starts no drag but is still consumed.
			if(y<(Y)) {
				activ=false;
			} else if(y>(Y+recthei)) {
				activ=false;
			} else {
				lastpos=y;
				activ=true;
			}
			
		} else if(event.getAction()==MotionEvent.ACTION_UP) {
			activ=false;
			res=true;
			
		} else if(event.getAction()==MotionEvent.ACTION_MOVE) {
			res=true;
			if(activ) {
				float y=event.getY()-centrhei;				
				  if(y<(Y)) {
					
				} else if(y>(Y+recthei)) {
					
				} else {
					
					// Both branches add the finger's movement since the last step to Y.
					if(y>lastpos) {					
					float ss=y-lastpos;
					Y=Y+ss;
					} else {						
						float ss=lastpos-y;
						Y=Y-ss;
						
					}
					
					
					// Clamps Y to 0 through the free travel, keeping the band inside the square.
					if(Y<0) 
						Y=0;
					if(Y>(rectwid-recthei))
						Y=rectwid-recthei;
					
					// Converts the offset back to a fraction: Y 66 of a 132 travel gives 0.5.
					position=getNewDiap(rectwid-recthei, Y, 1);
					lastpos=y;
					invalidate();
				}
			}
			
			
		} else {
			
		}

		return res;
		
	}
	
	
	/**
	 * Does not redraw; the band moves to the new position at the next measure pass.
	 */
	public void setPosition(float pos) {
		position=pos;
	}
	
	public float getPosition() {
		return position;
	}
	
	/**
	 * Rescales len from the range 0..max to 0..dnew as len * dnew / max; (100, 56, 300) gives 168.
	 */
	public static float getNewDiap(float max, float len, float dnew) {
		float res=0;
		res=len*dnew/max;		
		return res;
	}

}
