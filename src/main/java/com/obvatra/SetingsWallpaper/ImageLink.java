/*
 * Preference row that shows a title and an icon from a custom layout and opens a link when
 * clicked. The link comes from the MainPreference styleable at index 3, and a fixed store URL is
 * used when it is absent. The title and icon come from android-namespace attributes. Click
 * handling is registered in onCreateView and starts a view intent for the link.
 */
package com.obvatra.SetingsWallpaper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvatra.Funny_Spiders.R;

public class ImageLink extends Preference implements Preference.OnPreferenceClickListener{
    private static final String PREFERENCE_NS = "http://obvatra.com";
    private static final String ANDROID_NS="http://schemas.android.com/apk/res/android";
    
    private TextView mTextMain;
    private ImageView mImageView; 
    private Drawable mImageRes; 
    private final String mText;
    private String mLink;
    
    Context con;
    
    public ImageLink(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be set before getAttributeStringValue, which reads resources through
        // it.
        this.con=context;
       
        TypedArray attrs1 =context.obtainStyledAttributes(attrs, R.styleable.MainPreference);
        // Index 3 of MainPreference returns null when the attribute is not set, which selects the
        // fallback URL.
        mLink=attrs1.getString(3);
        if(mLink==null){
            mLink="https://play.google.com/store/apps/developer?id=ExampleStudio";
        }
        
        
        mText = getAttributeStringValue(attrs, ANDROID_NS, "title");
        mImageRes = context.getResources().getDrawable(attrs.getAttributeResourceValue(ANDROID_NS,"icon",R.drawable.mic_null));
        
        // The typed array is recycled only after all reads from it are done.
        attrs1.recycle();
    }
    
    /**
     * Resolves the attribute as a string resource first and falls back to its raw text, so a
     * literal value still works; a missing value becomes an empty string.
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
        
        RelativeLayout layout = null;
        try
        {
             LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             layout = (RelativeLayout)mInflater.inflate(R.layout.image_link, parent, false);
  
             mTextMain = (TextView)layout.findViewById(R.id.text_image_link);
             mImageView = (ImageView)layout.findViewById(R.id.im_image_link);
             
             mTextMain.setText(mText);
             mImageView.setImageDrawable(mImageRes);
             
             // The click listener is registered only after the views are found and filled.
             setOnPreferenceClickListener(this); 
        }
        catch(Exception e)
        {}

        return layout;
    }
    
    @Override
    public void onBindView(View view)
    {
        super.onBindView(view);
    }

    
    /**
     * Returns true only when an activity was started. If no app can open the URI, the exception is
     * swallowed and false is returned.
     */
    @Override
    public boolean onPreferenceClick(Preference preference)
    {
        boolean ret = false;
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(mLink));

            getContext().startActivity(intent);
            ret = true;
        }
        catch(ActivityNotFoundException e) {}

        return ret;
    }
    
}
