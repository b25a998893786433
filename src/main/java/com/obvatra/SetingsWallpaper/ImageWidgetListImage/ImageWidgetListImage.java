/*
 * A ListPreference whose choice dialog shows an image next to each entry, and whose own row shows
 * a title with an optional icon. The constructor reads everything from XML attributes: the icon
 * flag and drawable, the title, and a string array of image paths that it turns into drawable
 * resource ids. onPrepareDialogBuilder hands the entries, those ids and the index of the stored
 * value to ImageWidgetArrayAdapter. onCreateView inflates the row and applies the title and icon.
 */
package com.obvatra.SetingsWallpaper.ImageWidgetListImage;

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
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvatra.Funny_Spiders.R;

public class ImageWidgetListImage extends ListPreference {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String PREFERENCE_NS = "http://obvatra.com";

    // widgets
    private ImageView mImageView;
    private TextView mTextMain;

    // resource ids of images. Supplied in xml
    private int[] resourceIds = null;
    /**
     * When false, no icon is loaded and onCreateView hides the image view and indents the title
     * instead.
     */
    private boolean mShow = true;

    private Drawable mImageRes = null;

    Context con;
    // widget's texts
    private final String mTitle;

    public ImageWidgetListImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        con = context;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MainPreference);
        // Index 5 of the MainPreference styleable array, defaulting to true when the attribute is
        // absent.
        mShow = a.getBoolean(5, true);

        if (mShow) {

            // Falls back to R.drawable.mic_null when android:icon is not set.
            mImageRes = context.getResources()
                    .getDrawable(
                            attrs.getAttributeResourceValue(
                                    ANDROID_NS,
                                    "icon", R.drawable.mic_null));

        }

        mTitle = getAttributeStringValue(attrs,
                ANDROID_NS, "title");

        a.recycle();

        // collect images from xml
        TypedArray arr = context.obtainStyledAttributes(attrs,
                R.styleable.ImageWidgetListImage);

        // extract images.
        String[] imageNames = context.getResources().getStringArray(
                arr.getResourceId(arr.getIndexCount() - 1, -1));

        // convert image names into ids
        resourceIds = new int[imageNames.length];
        // The image paths come from the string array whose id is read at attribute index
        // getIndexCount() - 1, and resourceIds gets one slot per path in the same order.
        for (int i = 0; i < imageNames.length; i++) {
            // Keeps the text after the first '/' and before the last '.', so
            // "res/drawable/spider.png" becomes "drawable/spider"; each path needs a '.' after its
            // first '/', or substring throws.
            String imageName = imageNames[i].substring(
                    imageNames[i].indexOf('/') + 1,
                    imageNames[i].lastIndexOf('.'));
            // With a null default type the name must carry its type prefix; getIdentifier returns
            // 0 for a name it cannot resolve.
            resourceIds[i] = context.getResources().getIdentifier(imageName,
                    null, context.getPackageName());
        }
        arr.recycle();
    }

    private String getAttributeStringValue(AttributeSet attrs, String namespace, String name) {
        String value;
        try {
            value = con.getResources().getString(attrs.getAttributeResourceValue(namespace, name, 0));
        } catch (Exception e) {
            value = attrs.getAttributeValue(namespace, name);
        }
        if (value == null)
            value = "";
        return value;
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {

        // Looks the stored value up among the entry values, using "1" when nothing is stored;
        // findIndexOfValue gives -1 when no value matches.
        int selectValue = findIndexOfValue(getSharedPreferences().getString(
                getKey(), "1"));

        ListAdapter adapter = new ImageWidgetArrayAdapter(getContext(),
                R.layout.listitem, getEntries(), resourceIds, selectValue);

        // Passing this makes a tapped row reach DialogPreference's onClick(DialogInterface, int).
        builder.setAdapter(adapter, this);

        super.onPrepareDialogBuilder(builder);
    }

    // this method is called when root view of preference in ListView is
    // generated
    @Override
    protected View onCreateView(ViewGroup parent) {
        // If inflation or a lookup throws, the error is only logged and null is returned as the
        // row view.
        RelativeLayout layout = null;
        try {
            LayoutInflater inflater = (LayoutInflater) getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (RelativeLayout) inflater.inflate(
                    R.layout.image_widget_list_image, parent, false);

            mTextMain = (TextView) layout
                    .findViewById(R.id.text_widget_image_list);
            mImageView = (ImageView) layout
                    .findViewById(R.id.im_image_list_widget);

            mTextMain.setText(mTitle);

            // Turns 16 dp into pixels for the indent; at density 2.0 the left padding is 32 px.
            final float densityMultiplier = con.getApplicationContext()
                    .getResources().getDisplayMetrics().density;
            if (mShow && mImageRes != null) {
                mImageView.setImageDrawable(mImageRes);
            } else {
                mTextMain.setPadding((int) (16 * densityMultiplier), 0, 0, 0);
                // hide imageview
                mImageView.setVisibility(ImageView.GONE);
            }
        } catch (Exception e) {
            Log.d("logo", "Error: onCreateView..");
        }
        return layout;
    }

}
