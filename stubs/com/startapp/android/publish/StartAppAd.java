// Stand-in for the StartApp SDK (an ad service, not rebuilt here): no ad is served.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

	public enum AdMode {
		AUTOMATIC
	}

	public StartAppAd(Context context) {
	}

	public void loadAd(AdMode adMode) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public boolean showAd() {
		return false;
	}
}
