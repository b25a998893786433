/*
 * Wraps an AlertDialog whose content is a PositionRect started at the given position. OK reports
 * the rectangle's current position to the listener through onOk; both the Cancel button and
 * cancelling by back press call onCancel. Every callback first checks the listener for null, so a
 * null listener gives a dialog with no effect.
 */
package com.obvatra.SetingsWallpaper.PositionPreference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.obvatra.Funny_Spiders.R;

public class PositionDialog {
	PositionRect rect=null;
	final OnAmbilWarnaListener listener;
	final AlertDialog dialog;
	
	
	float density;
	
	/**
	 * startPosition is passed to the rectangle before the dialog is built and shown, so it is in
	 * place when the view is first measured.
	 */
	public PositionDialog(Context context, float startPosition,
			OnAmbilWarnaListener listener) {
		
		this.listener = listener;
		
		density = context.getResources().getDisplayMetrics().density;

		View view = LayoutInflater.from(context).inflate(R.layout.position_dialog, null);
		rect=(PositionRect)view.findViewById(R.id.rect_position);
		rect.setPosition(startPosition);
		
		dialog = new AlertDialog.Builder(context)
		.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (PositionDialog.this.listener != null) {
					// The position is read when OK is pressed, so it reflects any dragging done in
					// the dialog.
					PositionDialog.this.listener.onOk(PositionDialog.this, rect.getPosition());
				}
			}
		})
		.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (PositionDialog.this.listener != null) {
					PositionDialog.this.listener.onCancel(PositionDialog.this);
				}
			}
		})
		.setOnCancelListener(new DialogInterface.OnCancelListener() {
			// Covers cancelling without the Cancel button, such as a back press, so the listener
			// sees the same onCancel either way.
			public void onCancel(DialogInterface dialog) {
				if (PositionDialog.this.listener != null) {
					PositionDialog.this.listener.onCancel(PositionDialog.this);
				}
			}
		})
		.create();
		
		// The content view is set after create() with zero spacing on all four sides.
		dialog.setView(view, 0, 0, 0, 0); 
		
	}
	
	public void show() {
        dialog.show();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

	
	/**
	 * Callbacks for the dialog's outcome; each receives the PositionDialog that fired it.
	 */
	public interface OnAmbilWarnaListener {
        /**
         * Called when user press the 'Cancel' button or the back button
         */
        void onCancel(PositionDialog dialog);
        
        /**
         * Called when user press the 'OK' button
         */
        void onOk(PositionDialog dialog, float position);
    }

}
