/*
 * Holds shared string constants: two ad unit identifiers, three store page links, and seven short
 * key strings.
 */
package zendetec.it.config;

public class Constant {

	public static final String MY_AD_UNIT_ID_BANNER = "ca-app-pub-0000000000000000/0000000001";
	public static final String MY_AD_UNIT_ID_FULL = "ca-app-pub-0000000000000000/0000000002";

	public static final String urlApp = "https://play.google.com/store/apps/details?id=zendetec.it.CurrencyConversion";
	public static final String urlAppFB = "https://play.google.com/store/apps/details?id=com.facebook.katana";
	public static final String urlAuthor = "https://play.google.com/store/search?q=exampledeveloper";
	
	/**
	 * Each key is matched as an exact string, so changing one makes lookups by the new string miss
	 * whatever was keyed by the old one.
	 */
	public static final String keySPTimeUpdate = "timeUpdate";
	public static final String keySD = "keySD";
	public static final String keySA = "keySA";
	public static final String keyPin = "Pin";
	public static final String keyFlagCurrency = "keyFlagCurrency";
	public static final String keyFrom = "f";
	public static final String keyTo = "t";
}
