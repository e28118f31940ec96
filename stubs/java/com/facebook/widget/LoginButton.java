// Stand-in for the Facebook SDK 3.x LoginButton: a Button that opens the active Session when closed and closes it when open.
package com.facebook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Session;
import com.facebook.SessionState;

import java.util.List;

public class LoginButton extends Button {

	private List<String> readPermissions;
	private final Session.StatusCallback stateCallback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			updateText();
		}
	};

	public LoginButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.buttonStyle);
	}

	public LoginButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Session session = Session.getActiveSession();
				if (session.isOpened()) {
					// This stub closes the session at once, while the SDK's LoginButton by default
					// first asks the user to confirm logging out.
					session.closeAndClearTokenInformation();
				} else {
					session.open();
				}
			}
		});
	}

	/** Kept only: the stand-in grants every permission. */
	public void setReadPermissions(List<String> permissions) {
		readPermissions = permissions;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Session.getActiveSession().addCallback(stateCallback);
		updateText();
	}

	@Override
	protected void onDetachedFromWindow() {
		Session.getActiveSession().removeCallback(stateCallback);
		super.onDetachedFromWindow();
	}

	private void updateText() {
		setText(Session.getActiveSession().isOpened() ? "Log out" : "Log in with Facebook");
	}
}
