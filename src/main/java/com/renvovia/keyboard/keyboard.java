/*
 * Bridge object whose annotated methods page scripts call to show or hide the soft keyboard over
 * the web view and to check whether device audio is muted. Each call gets its system service from
 * the DroidGap activity given to the constructor. The mute check keeps its result in a field and,
 * when muted, shows a dialog the user must dismiss that asks them to unmute.
 */
package com.renvovia.keyboard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renvovia.DroidGap;

public class keyboard
{
	private WebView mAppView;
	private DroidGap mGap;
	public AlertDialog myAlertDialog;
	/**
	 * Holds "y" or "n" from the most recent getRingerMode call.
	 */
	String Muted = "n";
	public keyboard(DroidGap gap, WebView view)
	{
		this.mAppView = view;
		this.mGap = gap;
	}
	
	@JavascriptInterface
	public void showKeyBoard()
	{

		InputMethodManager mgr = (InputMethodManager)mGap.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(this.mAppView, InputMethodManager.SHOW_IMPLICIT);
		mgr.showSoftInput(this.mAppView, 0);
	}
	
	@JavascriptInterface
	public void hideKeyBoard()
	{
		InputMethodManager mgr = (InputMethodManager)mGap.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.hideSoftInputFromWindow(this.mAppView.getWindowToken(), 0);
	}

	@JavascriptInterface
	public void getRingerMode()
	{
		AudioManager am = (AudioManager)mGap.getSystemService(Context.AUDIO_SERVICE);
	    switch (am.getRingerMode()) 
	    {
	        case AudioManager.RINGER_MODE_SILENT:
	        	Muted = "y";
	            break;
	        case AudioManager.RINGER_MODE_VIBRATE:
	        	Muted = "y";
	            break;
	        case AudioManager.RINGER_MODE_NORMAL:
	        	Muted = "n";
	            break;
	    }
	    
	    // Media volume overrides the ringer result. A zero stream volume reports muted even in
	    // normal ringer mode, and any positive volume reports unmuted even when the ringer is
	    // silent.
	    int currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        if(currentVolume == 0){
        	Muted = "y";
        }else{
        	if( currentVolume > 0) Muted = "n";
        }
		
	    if ( Muted == "y" )
	    {	    
		    AlertDialog.Builder builder = new AlertDialog.Builder(mGap);
		    builder.setMessage("Please unmute your device for Video and Soundboard audio.")
		    .setCancelable(false).setPositiveButton("OK",
		    	new DialogInterface.OnClickListener() { @Override public void onClick(DialogInterface dialog, int id) {} }); 
		    		builder.show(); 
	    }
	}
}
