/*
 * Robolectric tests that launch the sample activity on a simulated 480x800 dp screen. They find
 * its WebView and the object it registers for JavaScript under the name "KeyBoard", call that
 * object, and check the loaded page, the scale log, the soft keyboard, the mute dialog and
 * rotation. Each test calls launch first, which fills the three shared fields.
 */
package com.dorrotec.packers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.renvovia.keyboard.keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class sampleTest
{
	private ActivityController<sample> controller;
	private WebView view;
	private keyboard bridge;

	private void launch()
	{
		controller = Robolectric.buildActivity(sample.class).setup();
		// Takes the first child of the content frame, so this assumes the WebView is the
		// activity's first top-level view; the cast throws otherwise.
		view = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		// Reads back the object the page reaches as window.KeyBoard; it is null if the activity
		// never registered it.
		bridge = (keyboard) shadowOf(view).getJavascriptInterface("KeyBoard");
	}

	@Test
	public void launchShowsThePageWithTheBridge()
	{
		launch();
		assertNotNull(bridge);
		assertEquals("file:///android_asset/www/index.html", shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		assertFalse(view.isVerticalScrollBarEnabled() || view.isHorizontalScrollBarEnabled());
		// Colour 0 is fully transparent, so whatever lies behind the view shows through the page.
		assertEquals(0, shadowOf(view).getBackgroundColor());
		assertEquals("Packers", controller.get().getTitle());
	}

	@Test
	public void scaleFitsTheShorterSideInBothOrientations()
	{
		// Both screens have the same 480 and 800 dp sides, so expecting the identical log line
		// shows that the scale follows the shorter side rather than the orientation.
		for (String qualifiers : new String[] { "w480dp-h800dp-mdpi", "w800dp-h480dp-land-mdpi" })
		{
			RuntimeEnvironment.setQualifiers(qualifiers);
			// Clears the previous iteration's log so the match below sees only this launch.
			ShadowLog.clear();
			launch();
			assertTrue(ShadowLog.getLogsForTag("LOG").stream().anyMatch(l -> l.msg.equals("SCALE = globalScale = 150")));
			assertFalse(view.getSettings().supportZoom());
		}
	}

	@Test
	public void pageShowsTheKeyboard()
	{
		launch();
		bridge.showKeyBoard();
		assertTrue(keyboardVisible());
	}

	@Test
	public void pageHidesTheKeyboard()
	{
		launch();
		// Shows the keyboard first so that hiding has a visible state to undo; otherwise the
		// assertion would pass trivially.
		bridge.showKeyBoard();
		bridge.hideKeyBoard();
		assertFalse(keyboardVisible());
	}

	private boolean keyboardVisible()
	{
		return shadowOf((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
	}

	@Test
	public void muteNoticeFollowsMusicVolumeOverRingerMode()
	{
		launch();
		AudioManager am = (AudioManager) view.getContext().getSystemService(Context.AUDIO_SERVICE);
		// A silent ringer with an audible music stream must raise no dialog, so the notice depends
		// on music volume, not ringer mode.
		am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		bridge.getRingerMode();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		bridge.getRingerMode();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing() && !shadowOf(dialog).isCancelable());
		assertEquals("Please unmute your device for Video and Soundboard audio.", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void rotationKeepsTheActivityAndPage()
	{
		launch();
		sample before = controller.get();
		// The "+land" qualifier is added to the current ones; assertSame then requires the
		// activity to handle the change itself instead of being recreated.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertSame(before, controller.get());
		assertEquals(Configuration.ORIENTATION_LANDSCAPE, before.getResources().getConfiguration().orientation);
	}
}
