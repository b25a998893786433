/*
 * Preference that edits one integer with a SeekBar whose ends show the minimum and maximum plus a
 * unit suffix. Range, default, suffix and title are read from XML when it is built. onCreateView
 * loads the stored value into the bar, onProgressChanged tracks drags in mCurrentValue and the
 * label, and onStopTrackingTouch writes the value and refreshes the preference.
 */
package com.obvatra.SetingsWallpaper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obvatra.Funny_Spiders.R;

public class SeekPreference extends Preference implements SeekBar.OnSeekBarChangeListener{
	
	Context context;
	private static final String ANDROID_NS="http://schemas.android.com/apk/res/android";
	private static final String PREFERENCE_NS="http://obvatra.com";
	private SeekBar mSeekBar;
	private String mSimvol="";
	private String mTitle="";
	private TextView mValueText;
	
	/**
	 * mCurrentValue holds the real value, not the SeekBar progress, which is offset by mMinValue.
	 */
	private int mMaxValue,mMinValue,mCurrentValue,mDefaultValue;
	
	public SeekPreference(Context ct, AttributeSet attrs) { 
		super(ct, attrs); 
		context=ct;
		initPreference(attrs);
	}
	
	public SeekPreference(Context ct, AttributeSet attrs, int defStyle) {
		super(ct, attrs, defStyle);
		context=ct;
		initPreference(attrs);
	}
	
	private void initPreference(AttributeSet attrs){
		// minValue, maxValue and simvol come from the custom namespace; title and defaultValue
		// come from the android one.
		mMinValue=attrs.getAttributeIntValue(PREFERENCE_NS, "minValue", 0);
		mMaxValue=attrs.getAttributeIntValue(PREFERENCE_NS, "maxValue", 100);
		
		mDefaultValue=attrs.getAttributeIntValue(ANDROID_NS, "defaultValue", 50);
		mSimvol=getAttributeStringValue(attrs, PREFERENCE_NS, "simvol", "");
		mTitle=getAttributeStringValue(attrs, ANDROID_NS, "title", "");
	}
	private String getAttributeStringValue(AttributeSet attrs, String namespace, String name, String defaultValue)
	{
		String value;
		
		// Tries the attribute as a resource reference first, then as literal text, and falls back
		// to defaultValue when the attribute is absent.
		try{value=context.getResources().getString(attrs.getAttributeResourceValue(namespace, name, 0));}
		catch(Exception e){value=attrs.getAttributeValue(namespace, name);}
		if(value==null)
			value = defaultValue;
		
		return value;
	}
	
	@Override
	public CharSequence getSummary() {
		// The summary text is used as a format string for the stored value, so a summary of "%d%%"
		// with 30 stored shows "30%".
		if (super.getSummary() == null) return null;
		String summary = super.getSummary().toString();
		int value = getPersistedInt(mDefaultValue);
		return String.format(summary, value);
	}

	@Override
	protected View onCreateView(ViewGroup parent){
		mCurrentValue = getPersistedInt(mDefaultValue);

		LayoutInflater mInflater = (LayoutInflater)
				getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View localView = mInflater.inflate(R.layout.seekpreference, null);
		
		((TextView) localView.findViewById(R.id.seek_title)).setText(mTitle);
		((TextView) localView.findViewById(R.id.min_value)).setText(Integer.toString(mMinValue)+mSimvol);
		((TextView) localView.findViewById(R.id.max_value)).setText(Integer.toString(mMaxValue)+mSimvol);
		
		mSeekBar = (SeekBar) localView.findViewById(R.id.seek_bar);
				
		Drawable progress = context.getApplicationContext().getResources().
				getDrawable(R.xml.seekbar_shep);
		mSeekBar.setProgressDrawable(progress);
						
		// The bar runs from 0 to max minus min; with min 10, max 60 and a stored 35 it gets max 50
		// and progress 25.
		mSeekBar.setMax(mMaxValue-mMinValue);
		mSeekBar.setProgress(mCurrentValue-mMinValue);
		mSeekBar.setOnSeekBarChangeListener(this);

		mValueText =(TextView) localView.findViewById(R.id.current_value);
		mValueText.setText(Integer.toString(mCurrentValue)+mSimvol);
		
		return localView;
	}

	@Override 
	public void onBindView(View view) { 
		super.onBindView(view); 
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		mSeekBar.setEnabled(enabled);
	}
	
	@Override
	public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
		// Reverses the offset: progress 25 with min 10 gives 35, which is shown with the suffix
		// right away but not stored yet.
		mCurrentValue=mMinValue+value;
		mValueText.setText(Integer.toString(mCurrentValue)+mSimvol);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seek) {}

	@Override
	public void onStopTrackingTouch(SeekBar seek) {
		// Storing only on release writes one value per drag instead of one per step.
		if(shouldPersist())
			persistInt(mCurrentValue);
		notifyChanged(); // это означает, что нужно вызвать событие изменения конфигурации
	}
}
