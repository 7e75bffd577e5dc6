/*
 * Drives the converter screen, opened with the extras a main-screen row tap sends. In those
 * extras, f is the spinner position of the base (84 shows USD) and t is the target code. The tests
 * check the labels, the result after Result or Done, the swap button and Back.
 */
package zendetec.it.CurrencyConversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ConverseMoneyTest extends AppTestBase {

	private ConverseMoney converter;

	/** The main screen stores the USD rows, then a row tap's intent opens the converter. */
	@Before
	public void openFromTheMainScreen() {
		// startMain first fills the store with the USD rates that the converter reads.
		startMain();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConverseMoney.class)
				.putExtra("keySD", " ").putExtra("keySA", " ").putExtra("f", 84).putExtra("t", "EUR");
		converter = Robolectric.buildActivity(ConverseMoney.class, intent).setup().get();
		settle();
	}

	private String shown(int id) {
		return text(converter.getWindow().getDecorView(), id);
	}

	@Test
	public void opensOnTheTwoCurrenciesOfTheIntent() {
		assertEquals("USD", shown(R.id.tvFromResult));
		assertEquals("US Dollar", shown(R.id.tvFrom));
		assertEquals("Euro", shown(R.id.tvTo));
		assertEquals("0 EUR", shown(R.id.tvResult));
	}

	@Test
	public void convertsTheAmountOnResultOrDone() {
		EditText amount = converter.findViewById(R.id.edMoney);
		amount.setText("20");
		converter.findViewById(R.id.btResult).performClick();
		// 20 at the USD to EUR rate of 0.92 gives 18.4, shown with six decimals.
		assertEquals("18.400000 EUR", shown(R.id.tvResult));

		// Unparsable text, then an empty field with Done, must both leave the previous result in
		// place.
		amount.setText("abc");
		converter.findViewById(R.id.btResult).performClick();
		amount.setText("");
		amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("18.400000 EUR", shown(R.id.tvResult));

		((Spinner) converter.findViewById(R.id.spFrom)).setSelection(25);
		settle();
		assertEquals("GBP", shown(R.id.tvFromResult));
		assertEquals("British Pound Sterling", shown(R.id.tvFrom));
		amount.setText("10");
		amount.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// 11.645570 is 10 times a GBP to EUR rate of 1.164557, again with six decimals.
		assertEquals("11.645570 EUR", shown(R.id.tvResult));
	}

	@Test
	public void swapExchangesTheTwoCurrencies() {
		converter.findViewById(R.id.ivConvert).performClick();
		// Lets timed work posted by the swap run before the spinners are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

		// After the swap, From holds position 23 (Euro) and To holds 84 (USD), and the result
		// resets to 0 in the new target.
		assertEquals(23, ((Spinner) converter.findViewById(R.id.spFrom)).getSelectedItemPosition());
		assertEquals(84, ((Spinner) converter.findViewById(R.id.spTo)).getSelectedItemPosition());
		assertEquals("Euro", shown(R.id.tvFrom));
		assertEquals("0 USD", shown(R.id.tvResult));
	}

	@Test
	public void backClosesTheConverter() {
		converter.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(converter.isFinishing());
	}
}
