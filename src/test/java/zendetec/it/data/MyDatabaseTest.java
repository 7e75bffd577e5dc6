/*
 * Tests MyDatabase on an opened store. Rows saved by createDataCurrency come back through getData
 * with pinned codes first, and a second save of the same base updates it. Names and cross rates
 * are looked up through the stored rows.
 */
package zendetec.it.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zendetec.it.item.Data;
import zendetec.it.item.ItemCurrency;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

	private MyDatabase database;

	@Before
	public void open() {
		database = new MyDatabase(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		database.close();
	}

	/**
	 * Builds a Data from triples of code, name and rate, and the name is also used as the item's
	 * country. An argument count that is not a multiple of three throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static Data data(String id, String name, String... others) {
		Data data = new Data();
		data.setIdCurrency(id);
		data.setNameCurrency(name);
		data.setTime("now");
		List<ItemCurrency> items = new ArrayList<>();
		for (int i = 0; i < others.length; i += 3) {
			ItemCurrency item = new ItemCurrency();
			item.setIdCurrencyOther(others[i]);
			item.setNameCurrency(others[i + 1]);
			item.setNameCountryOther(others[i + 1]);
			item.setCurrency(others[i + 2]);
			items.add(item);
		}
		data.setItemCurrencies(items);
		return data;
	}

	private static String codes(Data data) {
		StringBuilder codes = new StringBuilder();
		for (ItemCurrency item : data.getItemCurrencies()) {
			codes.append(item.getIdCurrencyOther()).append(' ');
		}
		return codes.toString().trim();
	}

	@Test
	public void storedRatesComeBackWithThePinnedCodesFirstAndAreUpdated() {
		database.createDataCurrency(data("USD", "US Dollar", "AUD", "Australian Dollar", "1.5",
				"CHF", "Swiss Franc", "0.9", "EUR", "Euro", "0.9", "JPY", "Yen", "150"));
		Data stored = database.getData("USD", Arrays.asList("JPY", "EUR"));
		assertEquals("US Dollar", stored.getNameCurrency());
		// Pinned codes come first in the order given, JPY before EUR. The rest follow as AUD CHF,
		// the order getData returns with null.
		assertEquals("JPY EUR AUD CHF", codes(stored));
		assertEquals("AUD CHF EUR JPY", codes(database.getData("USD", null)));

		Data again = data("USD", "US Dollar", "EUR", "Euro", "0.8");
		again.setTime("later");
		// Saving the base again with only EUR updates the time and the EUR rate but keeps the
		// other three items, so EUR stays at index 2.
		database.createDataCurrency(again);
		stored = database.getData("USD", null);
		assertEquals("later", stored.getTime());
		assertEquals(4, stored.getItemCurrencies().size());
		assertEquals("0.8", stored.getItemCurrencies().get(2).getCurrency());
		// A base that was never saved gives null.
		assertNull(database.getData("EUR", null));
	}

	@Test
	public void namesAndRatesGoThroughTheUsdRows() {
		database.createDataCurrency(data("USD", "US Dollar", "EUR", "Euro", "0.8",
				"JPY", "Yen", "160"));
		database.createDataCurrency(data("EUR", "Euro", "USD", "US Dollar", "1.25"));

		assertEquals("US Dollar", database.getNameOther("USD"));
		assertEquals("Yen", database.getNameOther("JPY"));
		assertNull(database.getNameOther("GBP"));

		// A currency converted to itself gives 1, even when nothing is stored for it.
		assertEquals(1, database.getRateCurrency("GBP", "GBP"), 0);
		assertEquals(160, database.getRateCurrency("USD", "JPY"), 1e-9);
		assertEquals(1.25, database.getRateCurrency("EUR", "USD"), 1e-9);
		// Through the USD rows, EUR to JPY is 1.25 × 160 = 200, the same as 160 / 0.8.
		assertEquals(200, database.getRateCurrency("EUR", "JPY"), 1e-9);
		// If either side has no stored rate, the result is -1.
		assertEquals(-1, database.getRateCurrency("GBP", "JPY"), 0);
		assertEquals(-1, database.getRateCurrency("USD", "GBP"), 0);
	}
}
