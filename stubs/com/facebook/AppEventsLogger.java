// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): no session.
package com.facebook;

import android.content.Context;

public final class AppEventsLogger {

	private AppEventsLogger() {
	}

	public static void activateApp(Context context) {
	}
}
