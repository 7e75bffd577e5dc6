// Stand-in for the Facebook SDK 3 (a sign-in service, not rebuilt here): no session.
// With no session no request is ever sent.
package com.facebook;

import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;

import java.util.List;

public class Request {

	public interface Callback {
		void onCompleted(Response response);
	}

	private Request() {
	}

	@Deprecated
	public static Request newStatusUpdateRequest(Session session, String message,
			GraphPlace place, List<GraphUser> tags, Callback callback) {
		return new Request();
	}

	public void executeAsync() {
	}
}
