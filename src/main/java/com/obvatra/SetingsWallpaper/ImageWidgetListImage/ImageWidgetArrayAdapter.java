/*
 * Shows each text item with the drawable at the same position in ids on its left, and checks only
 * the row whose position equals index.
 */
package com.obvatra.SetingsWallpaper.ImageWidgetListImage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

// строки диалога ImageWidgetListImage: текст, картинка, отметка выбранной
public class ImageWidgetArrayAdapter extends ArrayAdapter<CharSequence> {
    private int[] resourceIds = null;
    private int index = 0;

    public ImageWidgetArrayAdapter(Context context, int textViewResourceId,
            CharSequence[] objects, int[] ids, int i) {
        super(context, textViewResourceId, objects);
        resourceIds = ids;
        index = i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the row layout's root to be a CheckedTextView.
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        // ids needs at least as many entries as objects, or this throws.
        row.setCompoundDrawablesWithIntrinsicBounds(resourceIds[position], 0, 0, 0);
        // An index outside the list leaves no row checked.
        row.setChecked(position == index);
        return row;
    }
}
