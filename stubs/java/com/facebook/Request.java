// Stand-in for the Facebook SDK 3.x Request: the "me" request, answered from the stand-in's profile settings.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in profile comes from the system properties "facebook.user.id", "facebook.user.name"
 * and "facebook.user.email" (defaults below); an empty "facebook.user.email" gives no e-mail.
 */
public class Request {

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private final Session session;
	private final GraphUserCallback callback;

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	/** Answers each request later on the main thread: the profile when its session is open, else a null user. */
	public static RequestAsyncTask executeBatchAsync(Request... requests) {
		Handler handler = new Handler(Looper.getMainLooper());
		for (final Request request : requests) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					GraphUser user = request.session != null && request.session.isOpened() ? new Me() : null;
					if (request.callback != null) {
						request.callback.onCompleted(user, new Response());
					}
				}
			});
		}
		return new RequestAsyncTask();
	}

	private static class Me implements GraphUser {
		private final Map<String, Object> properties = new HashMap<>();

		Me() {
			properties.put("id", System.getProperty("facebook.user.id", "100000000000001"));
			properties.put("name", System.getProperty("facebook.user.name", "Facebook User"));
			String email = System.getProperty("facebook.user.email", "facebook.user@example.com");
			if (!email.isEmpty()) {
				properties.put("email", email);
			}
		}

		@Override
		public Object getProperty(String name) {
			return properties.get(name);
		}

		@Override
		public String getId() {
			return (String) properties.get("id");
		}

		@Override
		public String getName() {
			return (String) properties.get("name");
		}
	}
}
