/*
 * Base for the app tests. Before each test it starts RateFeedServer as the HTTP proxy and sends
 * AsyncTask work to a paused executor, so loads run only when settle() drains it. After each test
 * it stops the server. Subclasses start activities through start or startMain, which return only
 * once the loads have settled. They switch connectivity with setOnline and read the currency list
 * with rows and text.
 */
package zendetec.it.CurrencyConversion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ratefeed.RateFeedServer;

/** Runs the app as AppStart does: the rate feed stand-in serving, the AsyncTasks settled. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected RateFeedServer feed;
	/**
	 * JUnit builds one instance per test, so each test gets a new executor, and queued tasks stay
	 * pending until settle.
	 */
	protected PausedExecutorService background = new PausedExecutorService();

	@Before
	public void startFeed() throws Exception {
		feed = RateFeedServer.start().useAsHttpProxy();
		ShadowPausedAsyncTask.overrideExecutor(background);
	}

	@After
	public void stopFeed() {
		feed.stop();
	}

	protected void settle() {
		AppStart.settle(background);
	}

	protected <T extends Activity> ActivityController<T> start(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		// Without this step, setup returns with the first load still queued and the list empty.
		settle();
		return controller;
	}

	protected MainActivity startMain() {
		return start(MainActivity.class).get();
	}

	protected static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// CheckConnectInternet reads the active network, so a connected Wi-Fi entry makes it true
		// and null makes it false.
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}

	/** The currency rows of the main list, in order. */
	protected static List<View> rows(Activity activity) {
		ViewGroup container = activity.findViewById(R.id.container);
		List<View> rows = new ArrayList<>();
		for (int i = 0; i < container.getChildCount(); i++) {
			// Only children that hold rlItemCurrency count, so the container's other children are
			// skipped.
			if (container.getChildAt(i).findViewById(R.id.rlItemCurrency) != null) {
				rows.add(container.getChildAt(i));
			}
		}
		return rows;
	}

	protected static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
