// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): no session.
// The share dialog hands the link, name and description to the Facebook app, when it is
// installed, with an ACTION_SEND intent.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class FacebookDialog {

	public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
	public static final String EXTRA_DESCRIPTION = "com.facebook.platform.extra.DESCRIPTION";

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public interface Callback {
		void onError(PendingCall pendingCall, Exception error, Bundle data);

		void onComplete(PendingCall pendingCall, Bundle data);
	}

	/** The share handed to the Facebook app, kept until its result comes back. */
	public static class PendingCall {
	}

	/** True only when the Facebook app is installed. */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private final Activity activity;
	private final Intent intent;

	private FacebookDialog(Activity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	/** Starts the Facebook app with the share and returns the pending call. */
	public PendingCall present() {
		activity.startActivity(intent);
		return new PendingCall();
	}

	public static class ShareDialogBuilder {

		private final Activity activity;
		private String link, name, description;

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public FacebookDialog build() {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setPackage(FACEBOOK_PACKAGE);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, link);
			intent.putExtra(Intent.EXTRA_SUBJECT, name);
			intent.putExtra(EXTRA_DESCRIPTION, description);
			return new FacebookDialog(activity, intent);
		}
	}
}
