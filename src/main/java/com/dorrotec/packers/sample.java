/*
 * Starts an activity built on DroidGap that gives page scripts a keyboard and audio bridge, loads
 * the bundled index.html and sets the initial zoom so a 320-unit-wide layout fills the screen's
 * shorter side. Scrollbars and zoom controls are turned off so the page acts like a fixed app
 * screen.
 */
package com.dorrotec.packers;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.WebSettings;

import com.renvovia.DroidGap;
import com.renvovia.keyboard.keyboard;

public class sample extends DroidGap
{
	protected float ORIG_APP_W = 320;
	protected float ORIG_APP_H = 480;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The bridge is registered before the page loads so scripts on index.html can reach it as
		// KeyBoard.
		appView.addJavascriptInterface(new keyboard(this, appView), "KeyBoard");
		
		super.loadUrl("file:///android_asset/www/index.html");
		this.appView.setBackgroundColor(Color.TRANSPARENT);
		this.appView.setHorizontalScrollbarOverlay(false);
		this.appView.setHorizontalScrollBarEnabled(false);
		this.appView.setVerticalScrollBarEnabled(false);
		this.appView.setVerticalScrollbarOverlay(false);
		int dDensityDpi;
		int dh;
		int dw = 0;
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		dDensityDpi = displayMetrics.densityDpi;
		Display d = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		dw = d.getWidth();
		dh = d.getHeight();
		// scale against the shorter side of the screen
		if (dw > dh)
			dw = dh;
		// ORIG_APP_W is a float, so this divides in floating point and gives a percentage rounded
		// up. On a 720x1280 screen, 720/320 = 2.25, so SCALE is 225, and that value is passed to
		// setInitialScale below.
		double SCALE = Math.ceil(dw / ORIG_APP_W * 100);
		Log.d("LOG", "SCALE = ORIG_APP_W = " + ORIG_APP_W);
		Log.d("LOG", "SCALE = width = " + dw);
		Log.d("LOG", "SCALE = globalScale = " + (int) SCALE);
		Log.d("LOG", "SCALE = this.appView.getScale() = index=" + this.appView.getScale());
		Log.d("LOG", "SCALE = density = " + dDensityDpi);

		this.appView.getSettings().setBuiltInZoomControls(false);
		this.appView.getSettings().setSupportZoom(false);
		this.appView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		this.appView.setInitialScale((int) (SCALE));

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}
}
