/*
 * Checks Config's text helpers on the feed's formats: titles, descriptions, inverse rates and the
 * comma-separated pinned codes.
 */
package zendetec.it.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ConfigTest {

	private static final String TITLE = "US Dollar(USD)/Euro(EUR)";

	@Test
	public void parsesTheFeedTitlesAndDescriptions() {
		assertEquals("EUR", Config.getIDCurrency(TITLE));
		assertEquals("USD", Config.getIDCurrency("US Dollar(USD)"));
		assertEquals("Euro", Config.getNameCurrency(TITLE));
		assertEquals("US Dollar", Config.getNameCurrency("US Dollar(USD)"));
		assertEquals("US Dollar", Config.getNameCountry(TITLE));
		assertEquals("0.92", Config.getExchangeRate("1 US Dollar = 0.92 Euro"));
	}

	@Test
	public void showsTheInverseRateWithSixDecimals() {
		// 1 / 4 = 0.25, printed as 0.250000; a non-numeric rate gives an empty string.
		assertEquals("0.250000", Config.getCurrency("4"));
		assertEquals("", Config.getCurrency("x"));
	}

	@Test
	public void readsAndSearchesThePinnedCodes() {
		// The trailing comma adds no empty code, and an empty string gives null rather than an
		// empty list.
		assertEquals(Arrays.asList("USD", "EUR"), Config.stringToArray("USD,EUR,"));
		assertNull(Config.stringToArray(""));
		assertTrue(Config.checkStringInArray("EUR", Arrays.asList("USD", "EUR")));
		// Only whole codes match, so a prefix or a null code is not found.
		assertFalse(Config.checkStringInArray("EU", Arrays.asList("USD", "EUR")));
		assertFalse(Config.checkStringInArray(null, Arrays.asList("USD")));
	}
}
