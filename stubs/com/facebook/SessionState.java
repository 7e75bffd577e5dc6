// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): no session.
package com.facebook;

public enum SessionState {
	OPENED_TOKEN_UPDATED
}
