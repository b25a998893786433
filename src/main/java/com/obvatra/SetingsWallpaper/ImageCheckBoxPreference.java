/*
 * Checkbox preference drawn from a custom layout with a title, an icon and a checkbox. The
 * constructor reads the title, default value and icon from android-namespace XML attributes.
 * onCreateView builds the row, reloads the stored boolean and registers this object as the click
 * listener. Each click flips the value, stores it and notifies listeners. isChecked reports the
 * value kept in mState.
 */
package com.obvatra.SetingsWallpaper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvatra.Funny_Spiders.R;

public class ImageCheckBoxPreference extends CheckBoxPreference implements Preference.OnPreferenceClickListener{
    private static final String PREFERENCE_NS = "http://obvatra.com";
    private static final String ANDROID_NS="http://schemas.android.com/apk/res/android";
    
    private TextView mTextMain;
    private ImageView mImageView;
    private CheckBox mCheckBox; 
    /**
     * Current value. It is reloaded from storage whenever the view is created and changed on each
     * click.
     */
    private boolean mState;
    private boolean mDefaultValue; 
    private Drawable mImageRes; 
    private final String mText;
    
    Context con;
    
    public ImageCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be set before getAttributeStringValue runs, because that helper reads
        // resources through it.
        this.con=context;
        
        
        mText = getAttributeStringValue(attrs, ANDROID_NS, "title");
        mDefaultValue = attrs.getAttributeBooleanValue(ANDROID_NS,"defaultValue", false);
        // Falls back to the mic_null drawable when no icon attribute is given.
        mImageRes = context.getResources().getDrawable(attrs.getAttributeResourceValue(ANDROID_NS,"icon",R.drawable.mic_null));
    }
    
    /**
     * First treats the attribute as a string resource. A literal such as title="Speed" yields
     * resource id 0, the lookup throws, and the raw text is used instead. A missing attribute
     * becomes an empty string.
     */
    private String getAttributeStringValue(AttributeSet attrs,String NS ,final String attribute)
    {
        String value;
        try{
            value = con.getResources().getString(attrs.getAttributeResourceValue(NS,attribute,0));
        }catch(Exception e){
            value = attrs.getAttributeValue(NS,attribute);
        }
            if(value == null)
            value = "";

        return value;
    }
    
    @Override
    protected View onCreateView(ViewGroup parent)
    {
        // Re-reads the stored value, so a rebuilt row shows the saved state.
        mState = getPersistedBoolean(mDefaultValue);
        
        RelativeLayout layout = null;
        try
        {
             LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             layout = (RelativeLayout)mInflater.inflate(R.layout.image_checkbox_preference, parent, false);

             mTextMain = (TextView)layout.findViewById(R.id.text_image_checkbox);
             mImageView = (ImageView)layout.findViewById(R.id.im_image_checkbox);
             mCheckBox = (CheckBox)layout.findViewById(R.id.check_image_checkbox);
            
             mTextMain.setText(mText);
             mImageView.setImageDrawable(mImageRes);
             mCheckBox.setChecked(mState);
             
             // The click listener is registered only once the view has been built.
             setOnPreferenceClickListener(this);
            
        }
        catch(Exception e)
            { Log.d("logo", "Error: onCreateView.."); }

        return layout;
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
    
    
    
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        boolean ret = false;

        // Before the view exists, a click changes nothing and returns false.
        if(mCheckBox != null)
        {
            boolean isChecked = mCheckBox.isChecked();
            // The toggle is based on the widget's current state, not on mState.
            if(!isChecked){
               mState = true;
            }else{
                mState = false;
            }
            mCheckBox.setChecked(mState);
            // The value is written only when the preference has a key and is persistent.
            if (shouldPersist()) {
                persistBoolean(mState);
            }
            
            notifyChanged();

            ret = true;
        }
        return ret;
    }
    
    
    @Override
    public boolean isChecked()
    {
        return mState;
    }
    
}
