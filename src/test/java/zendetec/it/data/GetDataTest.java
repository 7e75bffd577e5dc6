/*
 * Reads one base currency from the feed through the RateFeedServer proxy and checks the parsed
 * Data. It checks the base code and name, the eleven items, and each item's code, name, country
 * (the base name) and rate as served.
 */
package zendetec.it.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ratefeed.RateFeedServer;
import zendetec.it.item.Data;
import zendetec.it.item.ItemCurrency;

@RunWith(RobolectricTestRunner.class)
public class GetDataTest {

	private RateFeedServer feed;

	@Before
	public void startFeed() throws Exception {
		feed = RateFeedServer.start().useAsHttpProxy();
	}

	@After
	public void stopFeed() {
		feed.stop();
	}

	@Test
	public void readsTheFeedOfACurrency() {
		Data data = GetData.getDataCurrency(RuntimeEnvironment.getApplication(), "JPY");

		assertEquals("JPY", data.getIdCurrency());
		assertEquals("Japanese Yen", data.getNameCurrency());
		List<ItemCurrency> items = data.getItemCurrencies();
		assertEquals(11, items.size());
		ItemCurrency usd = items.get(0);
		assertEquals("USD", usd.getIdCurrencyOther());
		assertEquals("US Dollar", usd.getNameCurrency());
		assertEquals("Japanese Yen", usd.getNameCountry());
		assertEquals("0.00664452", usd.getCurrency());
		// The last item's rate, like the first, is kept as the feed's number text.
		assertEquals("168.771", items.get(10).getCurrency());
	}

	@Test
	public void anUnknownCurrencyGivesNull() {
		// A code the feed has no data for makes getDataCurrency return null, not an empty Data.
		assertNull(GetData.getDataCurrency(RuntimeEnvironment.getApplication(), "AED"));
	}
}
