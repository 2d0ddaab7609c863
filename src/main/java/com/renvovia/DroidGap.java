/*
 * Activity whose entire content is one WebView with JavaScript enabled; loadUrl forwards to that
 * view, so it works only after onCreate has created it.
 */
package com.renvovia;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class DroidGap extends Activity
{
	protected WebView appView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		appView = new WebView(this);
		appView.getSettings().setJavaScriptEnabled(true);
		setContentView(appView);
	}

	public void loadUrl(String url)
	{
		appView.loadUrl(url);
	}
}
