// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): no session.
package com.facebook;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class NewPermissionsRequest {

		public NewPermissionsRequest(Activity activity, String... permissions) {
		}
	}

	private Session() {
	}

	/** No sign-in is offered here, so there is never an active session. */
	public static Session getActiveSession() {
		return null;
	}

	public boolean isOpened() {
		return false;
	}

	public List<String> getPermissions() {
		return Arrays.asList();
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
	}
}
