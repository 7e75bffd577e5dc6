/*
 * Tests the main screen over the served rates: the list for the chosen base with pinned codes
 * first, and the stored choice. It also covers reload, the offline and failing-feed dialogs, row
 * taps, the long-press quick-action popup, sharing, the two-step back exit and recreation.
 * Robolectric resets app state between tests, so stored rows or a stored choice exist only when a
 * test creates them first.
 */
package zendetec.it.CurrencyConversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.widget.FacebookDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import zendetec.it.config.Constant;
import zendetec.it.dialog.DialogExit;
import zendetec.it.item.ItemApp;

public class MainActivityTest extends AppTestBase {

	private static String codes(MainActivity activity) {
		StringBuilder codes = new StringBuilder();
		for (View row : rows(activity)) {
			// tvConvert reads like "1 EUR = 1.086957 USD", so characters 2 to 4 hold the other
			// currency's code.
			codes.append(text(row, R.id.tvConvert).substring(2, 5)).append(' ');
		}
		return codes.toString().trim();
	}

	private static boolean pinned(View row) {
		// A row counts as pinned when its pin icon has a drawable set.
		return ((ImageView) row.findViewById(R.id.ivPin)).getDrawable() != null;
	}

	@Test
	public void startListsTheRatesOfUsdWithThePinnedCodesFirst() {
		MainActivity activity = startMain();

		assertEquals("EUR GBP JPY AUD CAD CNY CHF HKD INR SGD VND", codes(activity));
		List<View> rows = rows(activity);
		View euro = rows.get(0);
		assertEquals("Euro", text(euro, R.id.tvCurrency));
		// 1.086957 is 1 / 0.92 rounded to six decimals, the inverse of the rate shown in tvRate.
		assertEquals("1 EUR = 1.086957 USD", text(euro, R.id.tvConvert));
		assertEquals("0.92", text(euro, R.id.tvRate));
		assertEquals("25400", text(rows.get(10), R.id.tvRate));
		// The sixth row (index 5) still shows the pin and the seventh does not, so the pinned
		// block ends there.
		assertTrue(pinned(rows.get(5)));
		assertFalse(pinned(rows.get(6)));
		TextView time = activity.findViewById(R.id.tvTime);
		assertTrue(time.getText().toString().startsWith("Update time: "));
		assertEquals(activity.getColor(R.color.color_text), time.getCurrentTextColor());
		// The spinner's collapsed view shows a "1 USD = ?" label for the chosen base.
		assertEquals("1 USD = ?", text(((Spinner) activity.findViewById(R.id.spSearch))
				.getSelectedView(), R.id.tvSpinner));
	}

	@Test
	public void choosingACurrencyReloadsTheListAndIsKeptForTheNextStart() {
		MainActivity activity = startMain();
		Spinner spinner = activity.findViewById(R.id.spSearch);
		// Position 23 is the Euro, so the list now shows EUR's rates, with USD first at 1.08696.
		spinner.setSelection(23);
		settle();

		assertEquals("USD GBP JPY AUD CAD CNY CHF HKD INR SGD VND", codes(activity));
		assertEquals("1.08696", text(rows(activity).get(0), R.id.tvRate));
		// The choice is kept in the default preferences under keyFlagCurrency, and the next start
		// restores it.
		assertEquals(23, PreferenceManager.getDefaultSharedPreferences(activity)
				.getInt("keyFlagCurrency", -1));
		assertEquals(23, ((Spinner) startMain().findViewById(R.id.spSearch))
				.getSelectedItemPosition());
	}

	@Test
	public void reloadLoadsAgain() {
		MainActivity activity = startMain();
		((ViewGroup) activity.findViewById(R.id.container)).removeAllViews();
		activity.findViewById(R.id.ivReload).performClick();

		// The reload shows a ProgressDialog while its task waits in the paused executor.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		settle();
		assertEquals(11, rows(activity).size());
	}

	@Test
	public void offlineShowsTheStoredRowsAsOld() {
		// This first online start stores the USD rows that the offline start then shows.
		startMain();
		setOnline(false);
		// Built without settle. Offline, the screen is expected to fill from the store at once,
		// with the update time in the old color and a toast.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertEquals(11, rows(activity).size());
		assertEquals(activity.getColor(R.color.color_text_time_old),
				((TextView) activity.findViewById(R.id.tvTime)).getCurrentTextColor());
		assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void offlineWithNothingStoredAsksToRetryOrCloses() {
		setOnline(false);
		// With no network and nothing stored, a connect-failed dialog offers Cancel, which
		// finishes the activity, and Retry.
		MainActivity closing = startMain();
		ShadowDialog.getLatestDialog().findViewById(R.id.btDialogConnectInternetFailedCancel)
				.performClick();
		assertTrue(closing.isFinishing());

		MainActivity activity = startMain();
		Dialog failed = ShadowDialog.getLatestDialog();
		assertTrue(failed.isShowing());
		assertTrue(rows(activity).isEmpty());
		setOnline(true);
		// Retry after going online loads the list like a normal start.
		failed.findViewById(R.id.btDialogConnectInternetFailedRetry).performClick();
		settle();
		assertEquals(11, rows(activity).size());
	}

	@Test
	public void aFailingFeedWithNothingStoredShowsTheLoadErrorDialog() {
		// Stored choice 0 picks a base for which the feed fails, so the first load has nothing
		// stored to fall back on.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("keyFlagCurrency", 0).commit();
		MainActivity activity = startMain();
		Dialog error = ShadowDialog.getLatestDialog();
		assertNotNull(error.findViewById(R.id.btDialogErrorLoadDataExit));
		assertTrue(error.isShowing());

		// Retry shows a ProgressDialog, and the failed load brings the same error dialog back.
		error.findViewById(R.id.btDialogErrorLoadDataRetry).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		settle();
		assertTrue(error.isShowing());

		error.findViewById(R.id.btDialogErrorLoadDataCancel).performClick();
		assertFalse(error.isShowing());
		assertFalse(activity.isFinishing());
		// Cancel only dismisses, so the same dialog is shown again to press Exit, which finishes
		// the activity.
		error.show();
		error.findViewById(R.id.btDialogErrorLoadDataExit).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappingARowOpensTheConverterForTheBaseAndThatCode() {
		MainActivity activity = startMain();
		rows(activity).get(1).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConverseMoney.class.getName(), intent.getComponent().getClassName());
		// The intent carries the base as spinner position 84 (USD) and the tapped row's code, here
		// GBP from the second row.
		assertEquals(84, intent.getIntExtra("f", -1));
		assertEquals("GBP", intent.getStringExtra("t"));
	}

	/** Holds a finger on the row for a second, then taps the popup's icon at position. */
	private static void quickAction(View row, int position) {
		// Both events share one down time so they form one gesture. The one-second idle passes the
		// long-press timeout before the finger lifts.
		long down = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// Lifting the finger after the long press opens no converter beside the menu.
		assertNull(shadowOf((Activity) row.getContext()).getNextStartedActivity());
		// The popup holds four icons in this order: converter, Facebook share, store search and
		// the thanks dialog.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup icons = (ViewGroup) popup.getContentView();
		assertEquals(4, icons.getChildCount());
		icons.getChildAt(position).performClick();
		assertFalse(popup.isShowing());
	}

	private static String nextUri(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity().getDataString();
	}

	@Test
	public void theQuickActionsOfARow() {
		MainActivity activity = startMain();
		View yen = rows(activity).get(2);

		quickAction(yen, 0);
		Intent converter = shadowOf(activity).getNextStartedActivity();
		assertEquals(ConverseMoney.class.getName(), converter.getComponent().getClassName());
		assertEquals("JPY", converter.getStringExtra("t"));

		quickAction(yen, 1);
		// Without the Facebook app installed, sharing falls back to DialogFB. Its OK opens
		// Constant.urlAppFB and closes the dialog.
		Dialog facebookMissing = ShadowDialog.getLatestDialog();
		facebookMissing.findViewById(R.id.btDialogOk).performClick();
		assertEquals(Constant.urlAppFB, nextUri(activity));
		assertFalse(facebookMissing.isShowing());

		quickAction(yen, 2);
		// Position 2 opens a store search address.
		assertTrue(nextUri(activity).contains("store/search?q="));

		quickAction(yen, 3);
		Dialog thanks = ShadowDialog.getLatestDialog();
		assertTrue(thanks.isShowing());
		thanks.findViewById(R.id.btDialogOk).performClick();
		assertEquals(Constant.urlApp, nextUri(activity));
	}

	@Test
	public void sharingHandsTheRateToTheFacebookApp() {
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// Registers the Facebook package, so the share goes to that app instead of DialogFB.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
		MainActivity activity = startMain();

		quickAction(rows(activity).get(0), 1);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("com.facebook.katana", share.getPackage());
		assertEquals(Constant.urlApp, share.getStringExtra(Intent.EXTRA_TEXT));
		// The subject and description come from the first row: its tvConvert text and its 0.92
		// rate.
		assertEquals("Exchange rate: 1 EUR = 1.086957 USD", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Rate: 0.92", share.getStringExtra(FacebookDialog.EXTRA_DESCRIPTION));
	}

	@Test
	public void backTwiceWithinTwoSecondsAsksToExit() {
		MainActivity activity = startMain();
		activity.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		// 2100 ms passes the two-second window, so the next back only shows the toast again, not
		// the exit dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		activity.onBackPressed();
		assertFalse(ShadowDialog.getLatestDialog() instanceof DialogExit);

		// This back comes within two seconds of the previous one, so DialogExit opens.
		activity.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit instanceof DialogExit);
		exit.findViewById(R.id.btDialogExitCancel).performClick();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		// Two quick backs reopen the exit dialog, and its OK finishes the activity.
		activity.onBackPressed();
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.btDialogExitOk).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theExitDialogPromotesAnAppOfTheList() {
		MainActivity activity = startMain();
		ItemApp app = new ItemApp();
		app.setTen("Other App");
		app.setIcon("drawable://" + R.drawable.ic_launcher);
		app.setUrl("com.example.other");
		app.setMoTaNgan("Another app");
		// With an app list, the title shows the app's name. OK opens the store details page built
		// from the package in url and leaves the activity open.
		DialogExit exit = new DialogExit(activity, Collections.singletonList(app));
		exit.show();

		assertEquals("Other App", text(exit.getWindow().getDecorView(), R.id.tvDialogExitTitle));
		exit.findViewById(R.id.btDialogExitOk).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=com.example.other",
				nextUri(activity));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void recreationKeepsTheScreen() {
		ActivityController<MainActivity> controller = start(MainActivity.class);
		controller.recreate();
		settle();
		// Recreating the activity and settling again rebuilds all 11 rows.
		assertEquals(11, rows(controller.get()).size());
	}
}
