/*
 * Integer preference edited with a seek bar and shown with a title, an icon and the current value
 * as text. initPreference reads the minimum and maximum from MainPreference indexes 0 and 1
 * (defaulting to 0 and 100), the default value from android:defaultValue (defaulting to 50), and
 * the title and icon. onCreateView maps the stored value onto a bar that runs from 0 to max-min.
 * Dragging updates mCurrentValue and the text. Releasing the bar stores the value once and
 * notifies listeners.
 */
package com.obvatra.SetingsWallpaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvatra.Funny_Spiders.R;

public class ImageSeekPreference extends Preference implements
        SeekBar.OnSeekBarChangeListener {

	private static final String PREFERENCE_NS = "http://obvatra.com";
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
	
	private int mMaxValue;
	private int mMinValue;
	private String mTitle;
	private int mCurrentValue;
	private int mDefaultValue;
	
	
	private Drawable mImageRes;
	private TextView mValueText;
	private TextView mTextTitle;
	
	private ImageView mImageView;
	private SeekBar mSeekBar;
	
	/**
	 * Both constructors store the context here before initPreference runs, because it and the
	 * attribute helper read resources through it.
	 */
	Context context;
	
	public ImageSeekPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initPreference(attrs);
		
	}

	public ImageSeekPreference(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context=context;
		initPreference(attrs);
		
	}


	private void initPreference(AttributeSet attrs) {
		
		// Index 0 holds the minimum and index 1 holds the maximum.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MainPreference);
		mMinValue = a.getInteger(0, 0);
		mMaxValue = a.getInteger(1, 100); 
		
		mTitle = getAttributeStringValue(attrs,ANDROID_NS,"title");
		mDefaultValue = attrs.getAttributeIntValue(ANDROID_NS,"defaultValue",50);
        mImageRes = context.getResources().getDrawable(attrs.getAttributeResourceValue(ANDROID_NS,"icon",R.drawable.mic_null));
		
		a.recycle();
	}

	/**
	 * Uses the attribute as a string resource if it is one, otherwise its raw text. Null becomes
	 * an empty string, which hides the title later.
	 */
	private String getAttributeStringValue(AttributeSet attrs,String NS ,final String attribute)
	{
		String value;
		try{
		    value = context.getResources().getString(attrs.getAttributeResourceValue(NS,attribute,0));
		}catch(Exception e){
		    value = attrs.getAttributeValue(NS,attribute);
		}
			if(value == null)
			value = "";

		return value;
	}
	
	
	/**
	 * The summary is used as a format string filled with the stored value. For example, "Speed %d"
	 * with 30 stored gives "Speed 30". A missing summary stays null.
	 */
	public CharSequence getSummary() {
		if (super.getSummary() == null) return null;
		String summary = super.getSummary().toString();
		int value 	   = this.getPersistedInt(mDefaultValue);
		return String.format(summary, value);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		// Reloads the stored value, falling back to the default, each time the view is built.
		mCurrentValue = this.getPersistedInt(mDefaultValue);   

		LayoutInflater li = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(R.layout.image_seek_preference, null);
		
		mSeekBar = (SeekBar)view.findViewById(R.id.seekbar_image);
		
		Drawable seekProgress =  context.getApplicationContext().getResources().getDrawable(R.xml.seekbar_shep);
		
		mSeekBar.setProgressDrawable(seekProgress);
		
		// The bar runs from 0, so values are offset by the minimum. With min 10 and max 60 the bar
		// maximum is 50, and a stored 35 sets progress to 25.
		mSeekBar.setMax(mMaxValue-mMinValue);
		mSeekBar.setProgress(mCurrentValue - mMinValue);
		// onProgressChanged writes to mValueText, which is assigned further down, so the listener
		// is attached only after the initial progress is set.
		mSeekBar.setOnSeekBarChangeListener(this);
		
		mTextTitle = (TextView)view.findViewById(R.id.seektext_title);
		// An empty title hides the title view instead of showing blank text.
		if(mTitle.length()>0){
			mTextTitle.setText(mTitle);
		}else{
			mTextTitle.setVisibility(View.GONE);
		}
		
		mImageView = (ImageView)view.findViewById(R.id.image_seek);
		mImageView.setImageDrawable(mImageRes);
		
		mValueText = (TextView)view.findViewById(R.id.text_image_sek);
		mValueText.setText(Integer.toString(mCurrentValue));

		return view;

	}
	
	@Override
	public void onBindView(View view)
	{
		super.onBindView(view);
		
	}

	 
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
	}
	
	
	
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
	
		// Adds the minimum back, so progress 25 with min 10 gives 35. Only the text changes here;
		// nothing is stored until the touch ends.
		mCurrentValue = mMinValue+value;
		mValueText.setText(Integer.toString(mCurrentValue));

	}

	public void onStartTrackingTouch(SeekBar seek) {}

	public void onStopTrackingTouch(SeekBar seek) {
		// The value is written on release, and only when the preference has a key and is
		// persistent. notifyChanged then lets getSummary show the new stored value.
		if (shouldPersist()) {
			this.persistInt(mCurrentValue);
		}
		notifyChanged();
	}
}
