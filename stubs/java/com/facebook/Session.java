// Stand-in for the Facebook SDK 3.x Session: one process-wide session that LoginButton opens and closes locally (no Facebook server).
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	private static Session activeSession;

	private SessionState state = SessionState.CREATED;
	private final List<StatusCallback> callbacks = new ArrayList<>();

	/** Never null: the first call creates the session, later calls return the same one. */
	public static synchronized Session getActiveSession() {
		if (activeSession == null) {
			activeSession = new Session();
		}
		return activeSession;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public void addCallback(StatusCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	/** Signs in (what the real SDK does after the Facebook login dialog succeeds); used by LoginButton. */
	public void open() {
		setState(SessionState.OPENED);
	}

	public void closeAndClearTokenInformation() {
		setState(SessionState.CLOSED);
	}

	/** Like the real SDK, callbacks are told of the change later, on the main thread. */
	private void setState(final SessionState newState) {
		state = newState;
		Handler handler = new Handler(Looper.getMainLooper());
		for (final StatusCallback callback : new ArrayList<>(callbacks)) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.call(Session.this, newState, null);
				}
			});
		}
	}
}
