/*
 * A preference that stores a single float position and edits it in a PositionDialog. onCreateView
 * reloads the stored value and builds a row with the title and an optional icon, in the same way
 * as the list-image preference. onClick opens the dialog seeded with that value; on OK the new
 * position goes through the change listener and is then persisted and the row refreshed. Cancel
 * leaves everything unchanged.
 */
package com.obvatra.SetingsWallpaper.PositionPreference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvatra.Funny_Spiders.R;

public class PositionPreference extends Preference {
	
	
	
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    
	ImageView mImageView;
	TextView mTextMain;
	/**
	 * Current position, reloaded from storage in onCreateView and replaced on an accepted OK.
	 */
	float value=0.5f;
	
	/**
	 * Used when no value is persisted yet; taken from android:defaultValue.
	 */
	private float mDefaultValue = 0.5f;
	
	private boolean mShow = false;
	private Drawable mImageRes=null;
	private String mTitle="";
	
	Context con;
	
	public PositionPreference(Context context, AttributeSet attrs) {
		super(context,attrs);
		con=context;
		TypedArray a = context.obtainStyledAttributes(
	            attrs, R.styleable.MainPreference);

		// Same flag as index 5 of MainPreference in the list-image preference, defaulting to true.
		mShow = a.getBoolean(5, true);
		
		if(mShow)
			mImageRes = context.getResources().getDrawable(attrs.getAttributeResourceValue(ANDROID_NS, "icon", R.drawable.mic_null));
		
		
		mTitle=getAttributeStringValue(attrs, ANDROID_NS, "title");
		// Reads only a literal float; 0.5 is kept when the attribute is absent or not a float.
		mDefaultValue = attrs.getAttributeFloatValue(ANDROID_NS, "defaultValue", 0.5f);
		
		a.recycle();
	}
	
	

	/**
	 * A resource reference resolves through getString; a literal makes getString(0) throw and the
	 * raw text is used, and a missing title becomes "".
	 */
	private String getAttributeStringValue(AttributeSet attrs, String namespace, String name) {
	    String value;
	    try {
	        value = con.getResources().getString(
	            attrs.getAttributeResourceValue(namespace, name, 0));
	    } catch (Exception e) {
	        value = attrs.getAttributeValue(namespace, name);
	    }
	    if (value == null)
	        value = "";
	    return value;
	}
	
	@Override
	 protected View onCreateView(ViewGroup parent) {
	        RelativeLayout layout = null;
	        
	        // Refreshes value each time the row is built, so the dialog opens at the stored
	        // position, or at mDefaultValue when nothing is stored.
	        value=getPersistedFloat(mDefaultValue);
	        
	        try {
	        	LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            layout = (RelativeLayout) mInflater.inflate(R.layout.position_preference, parent, false);

	            mTextMain =(TextView)layout.findViewById(R.id.position_preference_text);
	            mImageView =(ImageView)layout.findViewById(R.id.position_preference_image);
	            
	            mTextMain.setText(mTitle);
	            


	            
	            final float densityMultiplier = con
	    				.getApplicationContext().getResources()
	    				.getDisplayMetrics().density;   
	            	            
	            if(mShow&&(mImageRes!=null)) {
	            	mImageView.setImageDrawable(mImageRes);

	            } else {            	
	            	// 16 dp of left indent replaces the hidden icon, for example 24 px at density
	            	// 1.5.
	            	mTextMain.setPadding((int) (16 * densityMultiplier ), 0, 0, 0);
	            	mImageView.setVisibility(ImageView.GONE);
	            }
	           
	        } catch (Exception e) {
	            // On failure the exception is only logged and a null layout is returned.
	            Log.d("logo","Error: onCreateView..");
	        }       
	        return layout;
	    }
	
	@Override
	    protected void onBindView(View view) {
	        super.onBindView(view);
	    }
	
	@Override
	    protected void onClick() {
	        PositionDialog dialog = new PositionDialog(getContext(), value, new PositionDialog.OnAmbilWarnaListener() {
	            public void onOk(PositionDialog dialog, float position) {	                
	                // A false from the change listener rejects the position: nothing is stored and
	                // the row is not refreshed.
	                if (callChangeListener(position)) {
	                    // When persisting is off, value keeps its old position, but notifyChanged
	                    // still runs.
	                    if (shouldPersist()) {
	                        value = position;
	                        persistFloat(value);
	                    }
	                    notifyChanged();
	                }
	                
	            }
	            // Cancel keeps the previous value and storage untouched.
	            public void onCancel(PositionDialog dialog) {
	            }
	        });
	        dialog.show();
	    }
}
