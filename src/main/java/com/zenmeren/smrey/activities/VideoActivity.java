/*
 * Plays a video from a URL, passed in the EXTRA_VIDEO_SOURCE extra, on a full-screen SurfaceView,
 * and toggles play and pause when the surface or the play button is tapped. Nothing plays until
 * the first tap, which calls playVideo to build a MediaPlayer and prepare it asynchronously.
 * onPrepared then seeks to the saved position, starts playback and begins the progress loop.
 * mediaPlayer being null means no player exists, m_bPrepared gates start and pause, and m_bPause
 * records the user's choice so that onResume restarts playback only if the user had not paused.
 * The URL and the position survive recreation through the saved instance state.
 */
package com.zenmeren.smrey.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.zenmeren.smrey.R;

public class VideoActivity extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener {

	/**
	 * Intent extra holding the video URL as a String. It is read once in onCreate.
	 */
	public static final String EXTRA_VIDEO_SOURCE = "EXTRA_VIDEO_SOURCE";

	private MediaPlayer mediaPlayer;
	private SurfaceHolder surfaceHolder;
	private SurfaceView surfaceView;
	private String m_videoUrl;
	private ProgressBar m_progressbar;
	private ImageButton m_btPlay;
	/**
	 * Set only by user taps and playVideo. onPause pauses the player without touching it, so
	 * onResume can tell a system pause (false) from a user pause (true).
	 */
	private boolean m_bPause;
	/**
	 * Set in onPrepared and cleared in resetPlayer. MediaPlayer accepts start and pause only once
	 * it is prepared, so every toggle checks this first.
	 */
	private boolean m_bPrepared = false;
	/**
	 * Start position in milliseconds for onPrepared's seekTo. It is 0 unless
	 * onRestoreInstanceState supplies one.
	 */
	private int m_intSavePos = 0;
	/**
	 * Debounce for the surface listener. A DOWN event at 0 ms toggles playback, an UP event at 80
	 * ms is ignored because the flag is still set, and a touch at 150 ms toggles again.
	 */
	private boolean bVideoIsBeingTouched = false;
	/**
	 * Created during construction on the main thread, so posted runnables touch the views on that
	 * thread.
	 */
	private Handler handler = new Handler();
	/**
	 * Moves the progress bar to the playback position every 100 ms. It reschedules itself only
	 * while the player is playing, so pausing, finishing or releasing the player ends the loop
	 * until a start posts it again. Pending copies are removed first, so one loop runs.
	 */
	private Runnable finalizer = new Runnable() {
		public void run() {
			handler.removeCallbacks(this);
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					m_progressbar.setProgress(mediaPlayer.getCurrentPosition());
					handler.postDelayed(this, 100);
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_activity);

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		surfaceView = (SurfaceView) findViewById(R.id.video_activity_video);
		surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(this);
		// Needed by older platform versions. Newer ones ignore the surface type.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		surfaceView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (bVideoIsBeingTouched == false) {
					bVideoIsBeingTouched = true;
					// A player that exists but is still preparing ignores taps, so a second player
					// is never created during preparation.
					if (mediaPlayer != null && m_bPrepared) {
						if (m_bPause) {
							mediaPlayer.start();
							handler.post(finalizer);
							m_bPause = false;
							m_btPlay.setSelected(true);
						} else {
							mediaPlayer.pause();
							m_bPause = true;
							m_btPlay.setSelected(false);
						}
					} else if (mediaPlayer == null) {
						playVideo();
					}
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							bVideoIsBeingTouched = false;
						}
					}, 100);
					// Consuming the event keeps the touch sequence coming to this listener. Events
					// that arrive during the debounce window return false.
					return true;
				}
				return false;
			}
		});

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey(EXTRA_VIDEO_SOURCE)) {
				m_videoUrl = extras.getString(EXTRA_VIDEO_SOURCE);
			}
		}

		m_btPlay = (ImageButton) findViewById(R.id.video_activity_play);
		// Does the same toggle as the surface listener, but without the debounce.
		m_btPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mediaPlayer != null && m_bPrepared) {
					ImageButton bt = (ImageButton) v;
					if (m_bPause) {
						mediaPlayer.start();
						handler.post(finalizer);
						m_bPause = false;
						bt.setSelected(true);
					} else {
						mediaPlayer.pause();
						m_bPause = true;
						bt.setSelected(false);
					}
				} else if (mediaPlayer == null) {
					playVideo();
				}

			}
		});

		m_progressbar = (ProgressBar) findViewById(R.id.video_activity_progressBar);
	}

	/**
	 * setVideoScalingMode needs API 16. The annotation only silences lint and adds no runtime
	 * check.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void playVideo() {
		try {
			// The UI is set to "playing" before preparation starts. If setting up the player
			// fails, resetPlayer() releases it and clears the UI.
			m_bPause = false;
			m_btPlay.setSelected(true);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(m_videoUrl);
			mediaPlayer.setDisplay(surfaceHolder);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnPreparedListener(this);
			// Returning true means the completion listener is not called after an error.
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					resetPlayer();
					return true;
				}
			});
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
			// prepareAsync() returns at once; onPrepared seeks and starts playback when the
			// source is ready.
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			resetPlayer();
		}
	}

	/**
	 * Leaves m_bPause unchanged. Because mediaPlayer becomes null, the next tap builds a new
	 * player through playVideo.
	 */
	private void resetPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		m_bPrepared = false;
		m_btPlay.setSelected(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mediaPlayer != null && m_bPrepared) {
			if (!m_bPause) {
				mediaPlayer.start();
				handler.post(finalizer);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		System.gc();

		// m_bPause stays false here, so onResume restarts playback.
		if (mediaPlayer != null & m_bPrepared & !m_bPause) {
			mediaPlayer.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A finalizer run that is still pending sees null and stops its loop.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle guardarEstado) {
		super.onSaveInstanceState(guardarEstado);
		// Nothing is saved without a player. For example, a player at 42000 ms stores "posicion"
		// 42000, which becomes seekTo(42000) after the next prepare.
		if (mediaPlayer != null) {
			int pos = mediaPlayer.getCurrentPosition();

			guardarEstado.putString("ruta", m_videoUrl);
			guardarEstado.putInt("posicion", pos);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle recEstado) {
		super.onRestoreInstanceState(recEstado);
		// This runs after onCreate, so saved values replace the URL read from the intent. The
		// position feeds seekTo in onPrepared.
		if (recEstado != null && recEstado.containsKey("ruta")) {
			m_videoUrl = recEstado.getString("ruta");
			m_intSavePos = recEstado.getInt("posicion");
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer arg0, int percent) {

	}

	@Override
	public void onCompletion(MediaPlayer arg0) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		// Set before starting so that taps can toggle playback as soon as it runs.
		m_bPrepared = true;
		mediaPlayer.seekTo(m_intSavePos);
		mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
		mediaPlayer.start();
		if (mediaPlayer.isPlaying()) {
			m_progressbar.setProgress(0);
			// The maximum is the duration in milliseconds, so getCurrentPosition maps directly
			// onto the bar: at 45000 of 90000 ms it is half full.
			m_progressbar.setMax(mediaPlayer.getDuration());
			handler.postDelayed(finalizer, 100);
		}
	}
}
