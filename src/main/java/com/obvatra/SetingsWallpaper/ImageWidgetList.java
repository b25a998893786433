/*
 * Preference row for a list setting that draws its own layout: a title and an optional icon. The
 * constructor reads the show-icon flag, the icon drawable and the title from the XML attributes,
 * and onCreateView later inflates the row and applies them, while choosing a value and the dialog
 * stay with ListPreference.
 */
package com.obvatra.SetingsWallpaper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvatra.Funny_Spiders.R;

public class ImageWidgetList extends ListPreference  {
	
	Context con;
	private final String mTitle;
	private static final String ANDROID_NS="http://schemas.android.com/apk/res/android";
	private static final String PREFERENCE_NS="http://obvatra.com";
	private ImageView  mImageView;
	private boolean mShow = true;
	private Drawable mImageRes = null;
	private TextView  mTextMain;
	public ImageWidgetList(Context context, AttributeSet attrs){
        super(context,attrs);
        con=context;
        // The TypedArray must be recycled once it has been read, which happens at the end of the
        // constructor.
        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MainPreference);
        // attribute index 5 of MainPreference: whether to show the icon
        mShow =
        		styledAttrs.getBoolean(5, true);
		if( mShow ) {
			// The icon comes from android:icon; when that attribute is absent the lookup falls
			// back to R.drawable.mic_null.
			mImageRes =
					context.getResources().getDrawable(
					attrs.getAttributeResourceValue(ANDROID_NS,
							"icon", R.drawable.mic_null));
		}

		mTitle=getAttributeStringValue(attrs, ANDROID_NS, "title");
        styledAttrs.recycle();
	}
	
	private String getAttributeStringValue(AttributeSet attrs, String namespace, String name)
	{
		String value = null;
		
		// A title given as a resource reference is resolved to its string; a literal title has no
		// resource id, so getString(0) throws and the raw attribute text is used instead. A
		// missing attribute ends up as an empty string.
		try{value=con.getResources().getString(attrs.getAttributeResourceValue(namespace, name, 0));}
		catch(Exception e){value=attrs.getAttributeValue(namespace, name);}
		if(value==null)
			value = "";
		
		return value;
	}
	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);

		
		}
	@Override
	protected View onCreateView(ViewGroup parent) {
		RelativeLayout layout = null;

		try{
			LayoutInflater mInflater = (LayoutInflater) getContext()
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// attachToRoot is false because the list view adds the returned row itself; if
			// inflation throws, the catch only logs and the method returns null.
			layout = (RelativeLayout) mInflater
					.inflate(R.layout.image_widget_list, parent, false);
			//получаем элементы
			mTextMain 	   = (TextView)  layout.findViewById(R.id.text_widget_list);
			mImageView = (ImageView)  
					layout.findViewById( R.id.im_image_widget );
		
			mTextMain.setText(mTitle);
			float scale = con.getApplicationContext().getResources().
					getDisplayMetrics().density;
			
			if ( mShow && mImageRes!=null ){
				mImageView.setImageDrawable( mImageRes );
			}
			else{
         		// Without an icon the text gets 16 dp of left padding converted to pixels, e.g. 32
         		// px at density 2.0.
         		mTextMain.setPadding((int)(16 * scale),0,0,0);
				mImageView.setVisibility(View.GONE);
		}
		} catch (Exception e){
			Log.d("logo","Error: onCreateView..");
		 }
		
		return layout;
	}
}
