/*
 * Shows exchange rates from one chosen base currency to many others as a list, along with ad
 * banners, an interstitial, a quick-action menu and Facebook sharing. Every load goes through
 * show(). With a network connection, MyTaskLoadData downloads rates, stores them in MyDatabase and
 * reads them back; without one, rates come straight from the database. Both paths end in
 * showData(), which rebuilds the row views. The spinner position and the pinned-currency list are
 * kept in SharedPreferences, and together with currency they decide which rows the database
 * returns. A long-press on a row stores its code and share text in fields that the quick-action
 * handlers read later, and the Facebook flow carries a pending action through session callbacks
 * and saved instance state.
 */
package zendetec.it.CurrencyConversion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zendetec.it.config.CheckConnectInternet;
import zendetec.it.config.Config;
import zendetec.it.data.GetData;
import zendetec.it.data.MyDatabase;
import zendetec.it.dialog.DialogConnectInternetFailed;
import zendetec.it.dialog.DialogErrorLoadData;
import zendetec.it.dialog.DialogExit;
import zendetec.it.dialog.DialogFB;
import zendetec.it.dialog.DialogThanks;
import zendetec.it.item.Data;
import zendetec.it.item.ItemApp;
import zendetec.it.item.ItemCurrency;
import zendetec.it.item.ItemMultiAd;
import zendetec.it.item.ItemSpinner;
import zendetec.it.quickaction.ActionItem;
import zendetec.it.quickaction.QuickAction;

/**
 * Holds the state that the load tasks, row listeners, quick actions and Facebook callbacks share.
 * currency, data, listPin, flagPin, title, description and idOtherQA are fields rather than
 * parameters, so the order in which they are set matters.
 */
public class MainActivity extends Activity {

	/**
	 * Built once in onCreate from R.array.array_style. Spinner positions and the saved
	 * "keyFlagCurrency" value both index into this list.
	 */
	private ArrayList<ItemSpinner> arrayListItemSpinners;
	private ArrayAdapter<ItemSpinner> adapter;
	private Spinner spSearch;
	private TextView tvTime;
	private ImageView ivReload;

	private ViewGroup mViewGroupMultiAd, mContainerView;

	// flag tiền tệ
	private String currency;
	/**
	 * Maps a currency code to a flag drawable id. A code with no entry gives null, and unboxing
	 * that into an int throws, which callers catch to show flagerror.
	 */
	private HashMap<String, Integer> hashMapData;

	// config cho show dialog alert
	private DialogConnectInternetFailed dialogConnectInternetFailed;
	/**
	 * Shares one dismiss listener with dialogConnectInternetFailed, set in onCreate.
	 */
	private DialogErrorLoadData dialogErrorLoadData;
	private DialogFB dialogFB;
	private DialogThanks dialogThanks;

	// ad
	private AdRequest adRequest;
	private AdView adView;
	private InterstitialAd interstitialAd;

	// share
	private UiLifecycleHelper uiHelper;
	/**
	 * Set once in onCreate. When it is false, shareFaceBook shows dialogFB and does not enter the
	 * Facebook flow.
	 */
	private boolean canPresentShareDialog;

	/**
	 * hasPublishPermission checks the same literal string.
	 */
	private static final String PERMISSION = "publish_actions";// chia sẻ

	// data
	private SharedPreferences preferences;
	private MyDatabase myDatabase;
	/**
	 * Replaced with a new instance before each download, because an AsyncTask instance can be
	 * executed only once.
	 */
	private MyTaskLoadData myTaskLoadData;
	/**
	 * The latest rates read from the database for currency and listPin. When it is null, a failure
	 * dialog is shown instead of rows.
	 */
	private Data data;

	/**
	 * share fb
	 */
	private GraphUser user;
	/**
	 * user, place and tags are read only by the status-update branch of postStatusUpdate.
	 */
	private GraphPlace place;
	private List<GraphUser> tags;
	/**
	 * title and description are set by a row long-press and by shareFaceBook, and are read when
	 * the share dialog is built.
	 */
	private String title;
	private String description;

	private QuickAction quickAction;
	/**
	 * Code of the last long-pressed row. The calculator quick action sends it to ConverseMoney as
	 * "t".
	 */
	private String idOtherQA;

	/**
	 * Currency codes parsed from the "Pin" preference. They are passed to MyDatabase.getData and
	 * used by addItem to mark pinned rows.
	 */
	private List<String> listPin;
	/**
	 * Null until MyTaskLoadMultiAd finishes. Until then the click handlers put a single space into
	 * both ad extras.
	 */
	private ItemMultiAd itemMultiAd;

	// ad ful
	private Handler mHandler;

	/**
	 * Only sets up work that needs no views. Views are bound in onCreate after setContentView. The
	 * Handler is bound to the thread that creates the activity, so the delayed tasks posted to it
	 * run on the main thread.
	 */
	public MainActivity() {
		myDatabase = new MyDatabase(this);
		myTaskLoadData = new MyTaskLoadData();
		hashMapData = Config.createHashMapData();
		listPin = new ArrayList<>();
		itemMultiAd = null;
		mHandler = new Handler();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the pending Facebook action. The saved string always comes from
		// pendingAction.name(), so valueOf finds a matching constant.
		if (savedInstanceState != null) {
			String name = savedInstanceState
					.getString(PENDING_ACTION_BUNDLE_KEY);
			pendingAction = PendingAction.valueOf(name);
		}

		// callback forwards session changes to onSessionStateChange, and uiHelper needs the
		// lifecycle calls made in each override below.
		uiHelper = new UiLifecycleHelper(this, callback);
		uiHelper.onCreate(savedInstanceState);

		// Must come before the findViewById calls, which would otherwise return null.
		setContentView(R.layout.activity_main);

		mViewGroupMultiAd = findViewById(R.id.llMultiAd);
		spSearch = findViewById(R.id.spSearch);
		ivReload = findViewById(R.id.ivReload);
		mContainerView = findViewById(R.id.container);
		tvTime = findViewById(R.id.tvTime);

		preferences = PreferenceManager.getDefaultSharedPreferences(this);

		dialogConnectInternetFailed = new DialogConnectInternetFailed(this);
		dialogErrorLoadData = new DialogErrorLoadData(this);
		// One listener serves both load dialogs. A dismissal reloads only when the dialog's flag
		// was set to 0.
		DialogInterface.OnDismissListener retryOnDismiss = new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// Retry set the dialog's flag to 0: load again, and reset it for the next dismissal.
				if (dialogConnectInternetFailed.getFlagStatusDialogConnectInternetFailed() == 0
						|| dialogErrorLoadData.getFlagStatusDialogErrorLoadData() == 0) {
					// Both flags go back to -1 before reloading, so a later dismissal without
					// retry does not load again.
					dialogConnectInternetFailed.setFlagStatusDialogConnectInternetFailed(-1);
					dialogErrorLoadData.setFlagStatusDialogErrorLoadData(-1);
					show();
				}
			}
		};
		dialogConnectInternetFailed.setOnDismissListener(retryOnDismiss);
		dialogErrorLoadData.setOnDismissListener(retryOnDismiss);
		dialogFB = new DialogFB(this);
		dialogThanks = new DialogThanks(this);

		// A single banner is reused. checkAndLoadAd appends it below the rows on each showData.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		// The reload button always calls show(). The 500 ms spin around the icon's centre is only
		// visual.
		ivReload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// animation play
				RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f,
						Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(500);
				ivReload.startAnimation(rotateAnimation);

				show();// show data

			}
		});

		// load spinner
		String[] dataArray = getResources().getStringArray(R.array.array_style);
		// Builds one spinner item per code. A code absent from hashMapData makes the unboxing
		// throw, and the item then uses flagerror.
		int length = dataArray.length;
		arrayListItemSpinners = new ArrayList<>();
		for (int i = 0; i < length; i++) {
			String country = dataArray[i];
			int flag;
			try {
				flag = hashMapData.get(country);
			} catch (Exception e) {
				flag = R.drawable.flagerror;
			}
			arrayListItemSpinners.add(new ItemSpinner(country, flag));
		}

		adapter = new SpinnerAdapter(this, R.layout.item_spinner,
				arrayListItemSpinners);
		spSearch.setAdapter(adapter);

		// settup spinner
		int flag = preferences.getInt("keyFlagCurrency", -1);
		// -1 means no choice has been saved yet, so the spinner starts at position 84.
		if (flag == -1)
			flag = 84;
		spSearch.setSelection(flag);
		// The first show() below loads the restored currency; later selection events set currency
		// and reload the list.
		currency = arrayListItemSpinners.get(flag).getName();

		spSearch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {// sự
																			// kiện
																			// chọn
																			// tiền
																			// tệ

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// luu lai lua chon
				SharedPreferences.Editor editor = preferences.edit();
				// For an ArrayAdapter the id equals the position, so the saved value can be read
				// back as a spinner position at startup.
				editor.putInt("keyFlagCurrency", (int) id);
				editor.commit();

				// Must be set before show(), because both the database path and the download task
				// read currency.
				currency = arrayListItemSpinners.get(position).getName();
				show();// show data theo multi tiền đã chọn
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// check internet
		if (!CheckConnectInternet.isNetworkAvailable(this)) {
			// Only a warning. show() below still runs and falls back to the database.
			Toast.makeText(this,
					getString(R.string.dialog_title_connect_internet_failed),
					Toast.LENGTH_LONG).show();

		}

		// "Pin" holds comma-separated codes. The first launch seeds seven defaults and saves them,
		// so later launches take the else branch.
		String arrPin = preferences.getString("Pin", null);
		if (arrPin == null) {
			Log.v("", "TH arrPin == null");
			arrPin = "USD,EUR,GBP,JPY,AUD,CAD,CNY";
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("Pin", arrPin);
			editor.commit();
		} else {
			Log.v("", "TH arrPin != null");
		}

		// Parsed once here. Later pin changes are not re-read in this activity.
		listPin = Config.stringToArray(arrPin);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		interstitialAd.setAdListener(new AdListener() {
			// load full ad ngay khi đóng quảng cáo
			@Override
			public void onAdClosed() {
				super.onAdClosed();

				// Loads a new ad after every close, so the next showFullAd can find a loaded one.
				// adRequest is assigned below, before any ad can be shown and closed.
				interstitialAd.loadAd(adRequest);
			}

		});

		// Built before the first loadAd call. onAdClosed also reuses it.
		adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();

		interstitialAd.loadAd(adRequest);// load quảng cáo full

		// fb
		canPresentShareDialog = FacebookDialog.canPresentShareDialog(this,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG);

		// quickAction
		createQuickAction();

		// First load, using the currency restored from the saved spinner position.
		show();

		// Both tasks run in the background and fill listItem and itemMultiAd whenever they finish.
		// Their readers must cope with null until then.
		new MyTaskLoadListApp().execute("");

		new MyTaskLoadMultiAd().execute("");

	}

	/**
	 * The action ids 1 to 4 are what the click listener compares against, so changing an id here
	 * needs the same change below.
	 */
	private void createQuickAction() {
		ActionItem calculatorItem = new ActionItem(1, "", getResources()
				.getDrawable(R.drawable.ic_calculator));
		ActionItem facebookItem = new ActionItem(2, "", getResources()
				.getDrawable(R.drawable.ic_facebook));
		ActionItem appOtherItem = new ActionItem(3, "", getResources()
				.getDrawable(R.drawable.ic_app_other));

		ActionItem likeItem = new ActionItem(4, "", getResources()
				.getDrawable(R.drawable.ic_like));

		quickAction = new QuickAction(this, LinearLayout.HORIZONTAL);

		quickAction.addActionItem(calculatorItem);
		quickAction.addActionItem(facebookItem);
		quickAction.addActionItem(appOtherItem);
		quickAction.addActionItem(likeItem);

		quickAction
				.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
					@Override
					public void onItemClick(QuickAction source, int pos,
							int actionId) {

						// Opens the calculator for the last long-pressed row, with "t" set to
						// idOtherQA.
						if (actionId == 1) {
							Intent intent = new Intent(MainActivity.this,
									ConverseMoney.class);
							// quảng cáo
							if (itemMultiAd != null) {
								ArrayList<String[]> arraySa = itemMultiAd
										.getArraySa();
								// Picks one random entry of arraySa. Its first and second strings
								// become keySD and keySA.
								String[] result = arraySa.get(Config
										.getRandomIndex(0, arraySa.size() - 1));
								intent.putExtra("keySD", result[0]);
								intent.putExtra("keySA", result[1]);
							} else {
								intent.putExtra("keySD", " ");
								intent.putExtra("keySA", " ");
							}
							// quảng cáo

							intent.putExtra("f",
									preferences.getInt("keyFlagCurrency", -84));
							intent.putExtra("t", idOtherQA);

							startActivity(intent);
							overridePendingTransition(R.animator.next_right_in,
									R.animator.next_left_out);
						} else if (actionId == 2) {
							// Shares the title and description built by the last long-press,
							// together with links.
							shareFaceBook(title, description, links);

						} else if (actionId == 3) {
							try {
								// If no app can handle the store URL, the exception is swallowed
								// and nothing happens.
								startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("https://play.google.com/store/search?q=examplepublisher")));
							} catch (ActivityNotFoundException anfe) {
							}
						} else if (actionId == 4) {
							dialogThanks.show();

						}

					}
				});

	}

	public void showFullAd(int time) {
		// mLaunchTask runs after time milliseconds and may or may not show the interstitial.
		mHandler.postDelayed(mLaunchTask, time);
	}

	// =========================================================show data
	@SuppressWarnings("unused")
	private void addItem(final String id, final String name,
			final String idOther, final String nameOther, final String rate,
			int positional) {
		// check pin

		ViewGroup newView = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.item_list_currency, mContainerView, false);

		// set data
		RelativeLayout rlItemCurrency = newView
				.findViewById(R.id.rlItemCurrency);
		// Each call inflates one unattached row from item_list_currency, fills it and appends it
		// to mContainerView at the end. Rows appear in call order.
		TextView tvRate = newView.findViewById(R.id.tvRate);
		tvRate.setText(rate);

		ImageView ivPin = newView.findViewById(R.id.ivPin);
		// Only the leading run of rows whose code is in listPin gets the pin icon. The first unpinned
		// row clears flagPin, and no later row can be pinned again. Example: listPin = USD,EUR with
		// rows USD, EUR, GBP, JPY pins USD and EUR. It pins only USD if the rows are USD, GBP,
		// EUR.
		if (flagPin && Config.checkStringInArray(idOther, listPin)) {
			ivPin.setImageResource(R.drawable.ic_pin_blue);
		} else {
			flagPin = false;
		}

		TextView tvCurrency = newView.findViewById(R.id.tvCurrency);
		tvCurrency.setText(nameOther);

		TextView tvConvert = newView.findViewById(R.id.tvConvert);
		// Example: with idOther EUR and id USD, the text reads "1 EUR = " +
		// Config.getCurrency(rate) + " USD". tvRate above shows rate unformatted.
		tvConvert.setText("1 " + idOther + " = " + Config.getCurrency(rate)
				+ " " + id);

		ImageView ivFlag = newView.findViewById(R.id.ivFlagCountry);
		try {
			// Same fallback as the spinner: a missing flag id throws on unboxing and flagerror is
			// shown.
			ivFlag.setImageResource(hashMapData.get(idOther));
		} catch (Exception e) {
			ivFlag.setImageResource(R.drawable.flagerror);
		}

		// A tap opens ConverseMoney. "f" carries the saved spinner position (default -84) and "t"
		// carries this row's code.
		rlItemCurrency.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						ConverseMoney.class);

				// quang cao
				if (itemMultiAd != null) {
					ArrayList<String[]> arraySa = itemMultiAd.getArraySa();
					String[] result = arraySa.get(Config.getRandomIndex(0, arraySa.size() -1 ));
					intent.putExtra("keySD", result[0]);
					intent.putExtra("keySA", result[1]);
				} else {
					intent.putExtra("keySD", " ");
					intent.putExtra("keySA", " ");
				}
				// quang cao
				intent.putExtra("f",
						preferences.getInt("keyFlagCurrency", -84));
				intent.putExtra("t", idOther);

				// Posted with a delay, so the interstitial check runs 700 ms later, after
				// ConverseMoney has started.
				showFullAd(700);
				startActivity(intent);
				overridePendingTransition(R.animator.next_right_in,
						R.animator.next_left_out);

			}
		});

		rlItemCurrency.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// These fields hold this row's values until the user picks a quick action.
				idOtherQA = idOther;
				title = getString(R.string.title_share_fb) + ": 1 " + idOther
						+ " = " + Config.getCurrency(rate) + " " + id;
				description = getString(R.string.title_rate) + ": " + rate;
				quickAction.show(v);

				// Consumed, so lifting the finger does not also click the row.
				return true;
			}
		});

		mContainerView.addView(newView);
	}

	// add line
	private void addLine() {
		// Adds one separator view after each row.
		ViewGroup lineView = (ViewGroup) LayoutInflater.from(this).inflate(
				R.layout.item_list_line, mContainerView, false);
		mContainerView.addView(lineView);
	}

	/**
	 * Connectivity decides the path. Both paths end in showData or in a dialog whose retry calls
	 * show() again.
	 */
	private void show() {

		if (CheckConnectInternet.isNetworkAvailable(this)) {
			getDataFromInternet();
		} else {
			getDataFromDatabase();
		}

	}

	/**
	 * Set to true at the start of each showData. addItem clears it at the first unpinned row.
	 */
	private boolean flagPin = false;

	private void showData() {

		// Nothing is added for null or empty data. getDataFromDatabase has already cleared the
		// list at this point, while MyTaskLoadData clears it only for non-null data.
		if (data == null || data.getItemCurrencies().size() <= 0)
			return;

		flagPin = true;

		// set data
		tvTime.setText(getString(R.string.time_update) + ": " + data.getTime());

		List<ItemCurrency> listItemCurrencies = data.getItemCurrencies();
		for (int i = 0, size = listItemCurrencies.size(); i < size; i++) {
			ItemCurrency itemCurrency = listItemCurrencies.get(i);
			// Each row pairs the base currency with one other currency. The loop index is passed
			// as positional.
			addItem(data.getIdCurrency(), data.getNameCurrency(),
					itemCurrency.getIdCurrencyOther(),
					itemCurrency.getNameCurrency(), itemCurrency.getCurrency(),
					i);
			addLine();
		}

		// Appended after the last row and separator, so the banner sits at the bottom of the list.
		checkAndLoadAd();

	}

	@SuppressLint("ResourceAsColor")
	private void getDataFromDatabase() {
		// load data trong database
		loadDataFromDatabase();
		// Clears the list before the null check, so a failed database read leaves it empty behind
		// the dialog.
		mContainerView.removeAllViews();
		if (data != null) {
			// A distinct colour marks the time as coming from stored rather than freshly
			// downloaded data.
			tvTime.setTextColor(getResources().getColor(
					R.color.color_text_time_old));
			showData();
		} else {
			// Dismissing this dialog with its retry flag set to 0 calls show() again.
			dialogConnectInternetFailed.show();
		}
	}

	private void getDataFromInternet() {
		// check internet
		if (CheckConnectInternet.isNetworkAvailable(this)) {
			myTaskLoadData = new MyTaskLoadData();
			myTaskLoadData.execute();
		} else {
			dialogConnectInternetFailed.show();
		}
	}

	private void loadDataFromDatabase() {
		// load data trong database
		myDatabase.open();
		// The database is opened and closed around each read.
		data = myDatabase.getData(currency, listPin);
		myDatabase.close();
	}

	private void checkAndLoadAd() {
		// adView can be added again on every showData only because each caller removes all views
		// first, and a View can have just one parent.
		mContainerView.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);

	}

	// chia sẻ facebook
	public void shareFaceBook(String title, String description, String links) {
		// The share dialog path is used only when the Facebook share dialog can be presented.
		if (canPresentShareDialog) {
			this.title = title;
			this.description = description;
			this.links = links;
			performPublish(PendingAction.POST_STATUS_UPDATE,
					canPresentShareDialog);
		} else {
			dialogFB.show();
		}
	}

	/**
	 * With an active session that has publish permission, it acts at once. With an open session
	 * lacking permission, it requests that permission and finishes in onSessionStateChange when
	 * the token updates. Otherwise it acts only if allowNoSession is true, which shareFaceBook
	 * always passes here.
	 */
	private void performPublish(PendingAction action, boolean allowNoSession) {
		Session session = Session.getActiveSession();
		if (session != null) {
			pendingAction = action;
			if (hasPublishPermission()) {
				// We can do the action right away.
				handlePendingAction();
				return;
			} else if (session.isOpened()) {
				// We need to get new permissions, then complete the action when
				// we get
				// called back.
				session.requestNewPublishPermissions(new Session.NewPermissionsRequest(
						this, PERMISSION));
				return;
			}
		}

		if (allowNoSession) {
			pendingAction = action;
			handlePendingAction();
		}
	}

	// phan loai viec se lam
	private enum PendingAction {
		/**
		 * The constant's name is saved across activity recreation and restored with valueOf in
		 * onCreate.
		 */
		NONE, POST_STATUS_UPDATE
	}

	private PendingAction pendingAction = PendingAction.NONE;
	/**
	 * Bundle key shared by onCreate and onSaveInstanceState.
	 */
	private final String PENDING_ACTION_BUNDLE_KEY = "zendetec.it.nauanprotl:PendingAction";

	@Override
	protected void onResume() {
		super.onResume();

		uiHelper.onResume();
		// Reports an app activation to Facebook app events on every resume.
		AppEventsLogger.activateApp(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		uiHelper.onSaveInstanceState(outState);
		// Saves the pending action so a share interrupted by recreation can still finish.
		outState.putString(PENDING_ACTION_BUNDLE_KEY, pendingAction.name());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Lets uiHelper deliver the result of a tracked share dialog to dialogCallback.
		uiHelper.onActivityResult(requestCode, resultCode, data, dialogCallback);
	}

	@Override
	public void onPause() {
		super.onPause();
		uiHelper.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		uiHelper.onDestroy();
	}

	/**
	 * Session status changes from uiHelper all go through onSessionStateChange.
	 */
	private Session.StatusCallback callback = new Session.StatusCallback() {
		@Override
		public void call(Session session, SessionState state,
				Exception exception) {
			onSessionStateChange(session, state, exception);
		}
	};
	/**
	 * Share dialog results are only logged.
	 */
	private FacebookDialog.Callback dialogCallback = new FacebookDialog.Callback() {
		@Override
		public void onError(FacebookDialog.PendingCall pendingCall,
				Exception error, Bundle data) {
			Log.v("HelloFacebook", String.format("Error: %s", error.toString()));
		}

		@Override
		public void onComplete(FacebookDialog.PendingCall pendingCall,
				Bundle data) {
			Log.v("HelloFacebook", "Success!");
		}
	};

	private void onSessionStateChange(Session session, SessionState state,
			Exception exception) {
		// A cancelled login or failed authorisation drops the pending action. A token update, such
		// as after a permission grant, runs it.
		if (pendingAction != PendingAction.NONE
				&& (exception instanceof FacebookOperationCanceledException || exception instanceof FacebookAuthorizationException)) {
			pendingAction = PendingAction.NONE;
		} else if (state == SessionState.OPENED_TOKEN_UPDATED) {
			handlePendingAction();
		}

	}

	public void handlePendingAction() {
		// The field is reset before dispatch, so postStatusUpdate can set it again if it still
		// cannot post.
		PendingAction previouslyPendingAction = pendingAction;

		// These actions may re-set pendingAction if they are still pending, but
		// we assume they
		// will succeed.
		pendingAction = PendingAction.NONE;

		switch (previouslyPendingAction) {
		case POST_STATUS_UPDATE:
			postStatusUpdate();
			break;
		case NONE:
			break;
		}
	}

	/**
	 * Store link attached to every share. shareFaceBook overwrites it with its argument.
	 */
	private String links = "https://play.google.com/store/apps/details?id=zendetec.it.CurrencyConversion";

	private void postStatusUpdate() {
		// The share dialog result is tracked by uiHelper and returns through onActivityResult.
		if (canPresentShareDialog) {
			FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(
					this).setLink(links).setName(title)
					.setDescription(description).build();
			uiHelper.trackPendingDialogCall(shareDialog.present());

		} else if (user != null && hasPublishPermission()) {
			@SuppressWarnings("deprecation")
			final Request request = Request.newStatusUpdateRequest(Session
					.getActiveSession(), "Loi He Thong", place, tags,
					new Request.Callback() {
						@Override
						public void onCompleted(Response response) {

						}
					});
			// Runs the request off the main thread and ignores the response.
			request.executeAsync();
		} else {
			// Neither path is available, so the action stays pending for a later session change.
			pendingAction = PendingAction.POST_STATUS_UPDATE;
		}
	}

	private boolean hasPublishPermission() {
		Session session = Session.getActiveSession();
		// True only when an active session exists and its permission list contains
		// publish_actions.
		return session != null
				&& session.getPermissions().contains("publish_actions");
	}

	// =========================Back exit
	private List<ItemApp> listItem = null;

	/**
	 * Fills listItem in the background for the exit dialog. It has no onPostExecute.
	 */
	private class MyTaskLoadListApp extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... arg0) {
			listItem = GetData.getDataListApp(MainActivity.this);

			return null;
		}

	}

	/**
	 * Clears doubleBackToExitPressedOnce 2000 ms after a first back press.
	 */
	private Handler myHandlerBackToExitPressedOnce = new Handler();
	boolean doubleBackToExitPressedOnce = false;

	@Override
	public void onBackPressed() {
		// A second back press within 2000 ms of the first opens the exit dialog. listItem stays
		// null until MyTaskLoadListApp has finished.
		if (doubleBackToExitPressedOnce) {
			DialogExit dialogExit = new DialogExit(this, listItem);
			dialogExit.show();
			doubleBackToExitPressedOnce = false;
		} else {

			// The first press only shows a toast, and the activity is not finished here.
			this.doubleBackToExitPressedOnce = true;

			Toast.makeText(this, getString(R.string.title_click_to_exit),
					Toast.LENGTH_SHORT).show();

			myHandlerBackToExitPressedOnce.postDelayed(new Runnable() {

				@Override
				public void run() {
					doubleBackToExitPressedOnce = false;
				}
			}, 2000);
		}

	}

	// =======================------------class

	private class MyTaskLoadData extends AsyncTask<String, Void, Void> {

		/**
		 * Not cancelable. It stays on screen from onPreExecute until onPostExecute dismisses it.
		 */
		private ProgressDialog progressDialog;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(MainActivity.this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(getString(R.string.loadding));
			progressDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			// This local shadows the data field. The download is only written to the database
			// here, and the field is set later on the main thread.
			Data data = GetData.getDataCurrency(MainActivity.this, currency);
			// cap nhap database
			if (data != null) {
				myDatabase.open();
				// A null download leaves the database as it was, so onPostExecute shows the last
				// stored rates for this currency.
				myDatabase.createDataCurrency(data);
				myDatabase.close();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// load data lên và hiển thị

			myDatabase.open();
			// Reads back from the database, so the online and offline paths show the same shape of
			// data, filtered by listPin.
			data = myDatabase.getData(currency, listPin);
			myDatabase.close();

			progressDialog.dismiss();

			if (data != null) {
				Log.v("", "data != null");
				mContainerView.removeAllViews();
				// Normal colour, marking rates that were just refreshed.
				tvTime.setTextColor(getResources().getColor(R.color.color_text));
				showData();
			} else {
				// Neither the download nor the database gave rows for this currency.
				dialogErrorLoadData.show();
			}
		}

	}

	// Spinner load data
	public class SpinnerAdapter extends ArrayAdapter<ItemSpinner> {

		private Activity context;
		/**
		 * Same list the activity built, so positions match the saved spinner value.
		 */
		ArrayList<ItemSpinner> itemSpinners;

		public SpinnerAdapter(Activity context, int resource,
				ArrayList<ItemSpinner> itemSpinners) {
			super(context, resource, itemSpinners);
			this.context = context;
			this.itemSpinners = itemSpinners;
			this.setDropDownViewResource(0);
		}

		@Override
		@SuppressLint("ViewHolder")
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = getLayoutInflater();
			// Inflates a new row on each call. The label gives only the code; for example, USD
			// shows as "1 USD = ?".
			View row = inflater.inflate(R.layout.item_spinner, parent, false);

			ItemSpinner itemSpinner = itemSpinners.get(position);

			TextView label = row.findViewById(R.id.tvSpinner);
			label.setText("1 " + itemSpinner.getName() + " = ?");

			ImageView icon = row.findViewById(R.id.ivSpinner);
			icon.setImageResource(itemSpinner.getResourceId());

			return row;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			// Reuses convertView when the spinner supplies one, and inflates item_spinner_2 only
			// for new rows.
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				row = inflater.inflate(R.layout.item_spinner_2, parent, false);
			}

			ItemSpinner current = itemSpinners.get(position);

			ImageView ivSpinner2 = row
					.findViewById(R.id.ivSpinner2);
			ivSpinner2.setImageResource(current.getResourceId());

			TextView name = row.findViewById(R.id.tvSpinner2);
			name.setText(current.getName());

			return row;
		}

	}

	private class MyTaskLoadMultiAd extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... arg0) {
			// Runs in the background and may leave itemMultiAd null, which onPostExecute's catch
			// covers.
			itemMultiAd = GetData.getDataMultiAd(MainActivity.this);// load data
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				// Any exception here, including from a null itemMultiAd, is caught and leaves the
				// ad area unchanged.
				ArrayList<String[]> arrAm = itemMultiAd.getArrayAm();

				if (arrAm != null) {
					// Cleared first so that exactly one section per entry of arrAm remains.
					mViewGroupMultiAd.removeAllViews();
					for (int i = 0; i < arrAm.size(); i++) {
						String[] ad = arrAm.get(i);
						// The first string of each entry becomes the banner's ad unit id.
						createMultiAm(ad[0], ad[1]);
					}
				}
			} catch (Exception e) {
			}

			super.onPostExecute(result);
		}

		private void createMultiAm(String banner, String full) {
			// load ra banner
			ViewGroup vgSection = (ViewGroup) LayoutInflater.from(
					MainActivity.this).inflate(R.layout.item_multi_am,
					mViewGroupMultiAd, false);
			ViewGroup llMultiAm = vgSection
					.findViewById(R.id.llMultiAm);

			// Each section gets its own AdView, because one view cannot sit in two parents.
			AdView adView = new AdView(MainActivity.this);
			adView.setAdSize(AdSize.BANNER);
			adView.setAdUnitId(banner);
			llMultiAm.addView(adView);

			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					AdRequest.DEVICE_ID_EMULATOR).build();
			adView.loadAd(adRequest);

			mViewGroupMultiAd.addView(vgSection);

		}

	}
	
	private Runnable mLaunchTask = new Runnable() {
        @Override
        public void run() {
        	// Shows the interstitial only if one is loaded and Config.getRandomIndex(0, 5) returns
        	// 1. In every other case the call does nothing.
        	if (interstitialAd.isLoaded() && Config.getRandomIndex(0, 5) == 1) { // hiển thị ad ngẫu nhiên
                interstitialAd.show();
        	}
        }
    };

}
