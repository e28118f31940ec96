/*
 * Covers the web screen opened by a scanned address and the video screen, on Robolectric's
 * shadows. The web test scans an address built from the system property smrey.webservices.url,
 * then calls onPageFinished itself to play the web engine's part, which must close the loading
 * dialog. The video test registers the clip's length with ShadowMediaPlayer and captures the
 * player the activity creates through a create listener. It then advances the main looper so that
 * preparation, playback and progress updates happen in simulated time.
 */
package com.zenmeren.smrey.activities;

import static com.zenmeren.smrey.Screens.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenmeren.smrey.AppHost;
import com.zenmeren.smrey.AppTest;
import com.zenmeren.smrey.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** The in-app web view and the video player. */
public class WebVideoScreensTest extends AppTest {

	@Test
	public void webViewShowsTheUrl() {
		Activity menu = AppHost.menu();
		// If the property is unset, the concatenation yields the text "null/files/help_1.png", and
		// the scan no longer carries a usable address.
		String url = System.getProperty("smrey.webservices.url") + "/files/help_1.png";
		// A web address scanned from the menu opens in the app's web view.
		scan(menu, url);
		Activity web = AppHost.next(menu);
		WebView view = (WebView) web.findViewById(R.id.web_activity_container);
		// The scanned text must reach the WebView unchanged.
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		// The loading dialog is the latest dialog shown and must stay up until the page finishes.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// The device's web engine ends the page load.
		shadowOf(view).getWebViewClient().onPageFinished(view, url);
		assertFalse(loading.isShowing());
		// Selecting android.R.id.home, the action bar's up item, must finish the web screen.
		web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertTrue(web.isFinishing());
	}

	@Test
	public void videoTogglesPlay() throws Exception {
		// The path is a lookup key: the same string builds the DataSource given to addMediaInfo
		// and the intent extra, so the two must match.
		File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "clip.mp4");
		// Robolectric's MediaPlayer decodes nothing: it is told the clip's length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(90000, 0));
		// A one-element array lets the anonymous listener store the player the activity creates.
		// It stays null until a player is built.
		final MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer created, ShadowMediaPlayer shadow) {
				player[0] = created;
			}
		});
		Activity video = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
				.putExtra(VideoActivity.EXTRA_VIDEO_SOURCE, clip.getPath()));
		// Turned before the first tap, the screen still has its clip.
		video = AppHost.top().recreate().get();
		View play = video.findViewById(R.id.video_activity_play);
		// Even after the recreation, no player exists until the first tap.
		assertNull(player[0]);
		play.performClick();
		// The player prepares in the background and posts "prepared" to the main looper.
		assertFalse(player[0].isPlaying());
		// Idling runs the posted "prepared" callback. Only then does playback start and the play
		// button become selected.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(player[0].isPlaying());
		assertTrue(play.isSelected());
		ProgressBar progress = (ProgressBar) video.findViewById(R.id.video_activity_progressBar);
		// The maximum equals the 90000 ms registered as the clip's duration.
		assertEquals(90000, progress.getMax());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// After 2 s of simulated playback, progress must be at least 1900 ms, which leaves 100 ms
		// for the update interval.
		assertTrue(progress.getProgress() >= 1900);

		play.performClick();
		assertFalse(player[0].isPlaying());
		assertFalse(play.isSelected());
		int paused = progress.getProgress();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// While paused, another second of idle time leaves the progress unchanged.
		assertEquals(paused, progress.getProgress());
		// A tap on the picture toggles it too.
		long now = SystemClock.uptimeMillis();
		// An ACTION_DOWN at (10, 10) on the video view resumes playback, just as the play button
		// does.
		video.findViewById(R.id.video_activity_video).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(player[0].isPlaying());
		assertTrue(play.isSelected());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Progress continues from the paused value and is at least paused + 1900 after 2 s more.
		assertTrue(progress.getProgress() >= paused + 1900);
	}
}
