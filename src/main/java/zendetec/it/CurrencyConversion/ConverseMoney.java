/*
 * Converts a typed amount between two currencies picked from two spinners, using rates stored in
 * MyDatabase. onCreate reads the start index "f" and the target code "t" from the intent extras.
 * It builds one code-and-flag item per entry of the array_style resource and shares one adapter
 * between both spinners. The fields from and to hold the chosen positions: the spinner listeners
 * and the swap animation write them, and showResult reads them. A StartApp interstitial is loaded
 * at start and sometimes shown when the back key closes the screen.
 */
package zendetec.it.CurrencyConversion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.HashMap;

import zendetec.it.config.Config;
import zendetec.it.data.MyDatabase;
import zendetec.it.item.ItemSpinner;

public class ConverseMoney extends Activity {
	private EditText edMoney;
	private Button btResult;
	private ImageView ivConvert;
	private TextView tvFrom, tvTo, tvFromResult, tvResult;
	private Spinner spFrom, spTo;
	private String[] dataArray;
	/**
	 * One adapter over arrayListItemSpinners backs both spinners, so position i means the same
	 * entry, dataArray[i], in either one.
	 */
	private ArrayAdapter<ItemSpinner> adapter;
	private ArrayList<ItemSpinner> arrayListItemSpinners;
	// database
	private MyDatabase myDatabase = new MyDatabase(ConverseMoney.this);
	/**
	 * Maps each currency code to its flag drawable and is built once for each activity instance.
	 */
	private HashMap<String, Integer> hashMapData = Config.createHashMapData();
	private StartAppAd startAppAd = new StartAppAd(ConverseMoney.this);
	String stringTo = "";
	/**
	 * Positions in dataArray that showResult reads; from starts at 0 and to starts at -1 until
	 * onCreate sets them from the extras.
	 */
	int from, to = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent is expected to carry extras, since "keySD", "keySA", "f" and "t"
		// are all read from this bundle.
		Bundle extras = getIntent().getExtras();
		String sd = extras.getString("keySD");
		String sa = extras.getString("keySA");
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		// If either extra is null or a single space, the SDK is started with the constant IDs;
		// otherwise it is started with the passed IDs, before loadAd runs.
		if (sd == null || sa == null || sd.equals(" ") || sa.equals(" ")) {
			StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		} else {
			StartAppSDK.init(this, sd, sa, true);
		}

		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
		setContentView(R.layout.activity_converrse);

		edMoney = findViewById(R.id.edMoney);
		btResult = findViewById(R.id.btResult);
		ivConvert = findViewById(R.id.ivConvert);
		tvFromResult = findViewById(R.id.tvFromResult);
		tvResult = findViewById(R.id.tvResult);
		tvFrom = findViewById(R.id.tvFrom);
		tvTo = findViewById(R.id.tvTo);
		spFrom = findViewById(R.id.spFrom);
		spTo = findViewById(R.id.spTo);
		edMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only the Done action converts; any other action returns false, so the default
				// handling still applies.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					showResult();
					handled = true;
				}
				return handled;
			}
		});
		btResult.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showResult();
			}
		});
		ivConvert.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Half a turn about the icon's centre over 500 ms; the swap waits for
				// onAnimationEnd, so the selections change only after the spin.
				RotateAnimation rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
						Animation.RELATIVE_TO_SELF, 0.5f);
				rotateAnimation.setDuration(500);
				rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// swap the selected currencies
						from += to;
						to = from - to;
						from = from - to;
						spFrom.setSelection(from);
						spTo.setSelection(to);
					}
				});
				ivConvert.startAnimation(rotateAnimation);
			}
		});
		from  = extras.getInt("f");
		stringTo  = extras.getString("t");
		dataArray = getResources().getStringArray(R.array.array_style);
		arrayListItemSpinners = new ArrayList<ItemSpinner>();
		// Adds one item per array_style entry and stores in to the position equal to the "t"
		// extra; if several entries match, the last one wins.
		for (int i = 0; i < dataArray.length; i++) {
			String country = dataArray[i];
			if(stringTo.equals(country)){
				to = i;
			}
			int flag = R.drawable.flagerror;
			// A code missing from hashMapData gives null, and unboxing that null throws; the catch
			// keeps the flagerror drawable.
			try {
				flag = hashMapData.get(country);
			} catch (Exception e) {
			}
			arrayListItemSpinners.add(new ItemSpinner(country, flag));
		}
		adapter = new SpinnerAdapter(this, R.layout.item_spinner, arrayListItemSpinners);
		spFrom.setAdapter(adapter);
		spTo.setAdapter(adapter);
		// The start positions are applied before the listeners are attached, so the labels for
		// this first state are set directly at the end of onCreate.
		spFrom.setSelection(from);
		spTo.setSelection(to);
		spFrom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// ArrayAdapter item ids equal positions, so id serves as the index into both
				// dataArray and the item list.
				from = (int) id;
				tvFromResult.setText(dataArray[from]);
				// getNameCurrency makes one database lookup each time a new source is selected.
				tvFrom.setText(getNameCurrency(arrayListItemSpinners.get(from).getName()));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				to = (int) id;
				// A new target resets the shown result to 0 until showResult runs again.
				tvResult.setText("0" + " " + dataArray[to]);
				tvTo.setText(getNameCurrency(arrayListItemSpinners.get(to).getName()));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		tvFromResult.setText(dataArray[from]);
		tvResult.setText("0" + " " + dataArray[to]);
	}

	/**
	 * Multiplies the rate from dataArray[from] to dataArray[to] by the typed amount; with rate 0.9
	 * and input 10 it shows "9.000000" followed by the target code. A rate of -1 skips the update,
	 * and an unparsable amount is caught, so the old text stays.
	 */
	public void showResult() {
		// The database is opened and closed around this single query rather than held open.
		myDatabase.open();
		double result = myDatabase.getRateCurrency(dataArray[from], dataArray[to]);
		myDatabase.close();
		if (result != -1) {
			try {
				result *= Double.parseDouble(edMoney.getText().toString());
				tvResult.setText(Config.roundDouble(result) + " " + dataArray[to]);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Serves both spinners: getView draws the closed spinner from item_spinner, and
	 * getDropDownView draws the list rows from item_spinner_2.
	 */
	public class SpinnerAdapter extends ArrayAdapter<ItemSpinner> {
		private Activity context;
		ArrayList<ItemSpinner> itemSpinners;

		public SpinnerAdapter(Activity context, int resource, ArrayList<ItemSpinner> itemSpinners) {
			super(context, resource, itemSpinners);
			this.context = context;
			this.itemSpinners = itemSpinners;
			setDropDownViewResource(0);
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call rather than reusing convertView.
			View row = getLayoutInflater().inflate(R.layout.item_spinner, parent, false);
			ItemSpinner itemSpinner = itemSpinners.get(position);
			TextView label = row.findViewById(R.id.tvSpinner);
			label.setText(itemSpinner.getName());
			ImageView icon = row.findViewById(R.id.ivSpinner);
			icon.setImageResource(itemSpinner.getResourceId());
			return row;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			// Reuses recycled rows; the icon and the name are both rewritten, so no value from a
			// previous position remains.
			View row = convertView;
			if (row == null) {
				row = context.getLayoutInflater().inflate(R.layout.item_spinner_2, parent, false);
			}
			ItemSpinner current = itemSpinners.get(position);
			ImageView ivSpinner2 = row.findViewById(R.id.ivSpinner2);
			ivSpinner2.setImageResource(current.getResourceId());
			TextView name = row.findViewById(R.id.tvSpinner2);
			name.setText(current.getName());
			return row;
		}
	}

	/**
	 * Looks up the display name for a code through getNameOther, with the database opened just for
	 * this call.
	 */
	public String getNameCurrency(String idOther) {
		myDatabase.open();
		String result = myDatabase.getNameOther(idOther);
		myDatabase.close();
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passes the lifecycle events on, so the ad object follows the activity's state.
		startAppAd.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// getRandomIndex(0, 4) returns 0 to 4 inclusive, so the ad shows on about one back
			// press in five.
			if (Config.getRandomIndex(0, 4) == 0) {
				startAppAd.showAd();
			}
			// Sets the exit animation before finish() and consumes the event; every other key goes
			// to the default handler.
			overridePendingTransition(R.animator.back_right_in, R.animator.back_left_out);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
