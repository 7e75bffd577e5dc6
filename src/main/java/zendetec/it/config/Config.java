/*
 * Static helpers for the currency screens: substring parsers that cut values out of text around
 * "(", ")", "/" and "=", six-decimal formatting, and conversion between comma-joined strings and
 * lists with add and remove helpers. It also picks random ints in a range and builds the map from
 * currency code to flag drawable. The rest builds strings from fixed hex groups: getRD turns the
 * middle two characters of each four-character group into one char through convertU. getRF and
 * getRFQC choose which constant groups are fed to it.
 */
package zendetec.it.config;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zendetec.it.CurrencyConversion.R;

public class Config {
	/**
	 * Returns the text between the last "(" and the last ")": "US Dollar (USD)" gives "USD".
	 */
	public static String getIDCurrency(String content) {
		return content.substring(content.lastIndexOf("(") + 1, content.lastIndexOf(")"));
	}

	/**
	 * Returns the text after the last "/" up to the last "(": "a/Euro (EUR)" gives "Euro " with
	 * its space kept. With no "/", lastIndexOf returns -1, so the cut starts at index 0.
	 */
	public static String getNameCurrency(String content) {
		return content.substring(content.lastIndexOf("/") + 1, content.lastIndexOf("("));
	}

	/**
	 * Takes the trimmed text after the last "=" and ends it at its first space: "1 USD = 0.91 EUR"
	 * gives "0.91". A space must follow the number, or indexOf returns -1 and substring throws.
	 */
	public static String getExchangeRate(String content) {
		String rate = content.substring(content.lastIndexOf("=") + 1, content.length()).trim();
		rate = rate.substring(0, rate.indexOf(" "));
		return rate;
	}

	/**
	 * Returns everything before the first "(", including any trailing space.
	 */
	public static String getNameCountry(String content) {
		return content.substring(0, content.indexOf("("));
	}

	public static String getNameCountryOther(String content) {
		return content.substring(content.lastIndexOf("/") + 1, content.lastIndexOf("("));
	}

	/**
	 * Formats the reciprocal to six decimals in the default locale: "4" gives "0.250000", and an
	 * unparsable input gives "".
	 */
	@SuppressLint("DefaultLocale")
	public static String getCurrency(String currency) {
		String result = "";
		try {
			double exchangeRate = 1 / Double.parseDouble(currency);
			result = String.format("%.6f", exchangeRate);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * A linear search with equals(); a null content always gives false.
	 */
	public static boolean checkStringInArray(String content, List<String> arr) {
		boolean kq = false;
		int i;
		if (content != null && arr.size() >= 0) {
			for (i = 0; i < arr.size(); i++) {
				if (content.equals(arr.get(i))) {
					kq = true;
					break;
				}
			}
		}
		return kq;
	}

	/**
	 * Splits on commas, so "a,b" gives [a, b], and an empty string gives null rather than an empty
	 * list. String.split drops trailing empty parts, so "a,," gives [a].
	 */
	public static List<String> stringToArray(String s) {
		List<String> listString = new ArrayList<String>();
		String delims = ",";
		String[] parts = s.split(delims);
		System.out.println("a.length: " + parts.length);
		if (s.equals(null) || s.equals("")) {
			listString = null;
		} else {
			for (int i = 0; i < parts.length; i++) {
				listString.add(parts[i]);
				System.out.println(parts[i]);
			}
		}
		return listString;
	}

	/**
	 * Joins the entries with commas, the reverse of stringToArray: [a, b] gives "a,b", and an
	 * empty list gives "".
	 */
	public static String arrayToString(List<String> arr) {
		String s = "";
		boolean first = true;
		for (int i = 0; i < arr.size(); i++) {
			Log.v("", "i: " + arr.get(i));
			if (first == true) {
				first = false;
				s += arr.get(i);
			} else {
				s += "," + arr.get(i);
			}
		}
		return s;
	}

	/**
	 * Removes only the first equal entry and returns the same list, now changed; if content is
	 * absent, the list is left as it was.
	 */
	public static List<String> removePin(String content, List<String> arr) {
		int i;
		for (i = 0; i < arr.size(); i++) {
			if (arr.get(i).equals(content)) {
				arr.remove(i);
				break;
			}
		}
		return arr;
	}

	/**
	 * Appends content to the passed list and returns that list, but returns null when content is
	 * already present, so a null result marks a duplicate.
	 */
	public static List<String> addPin(String content, List<String> arr) {
		int i;
		for (i = 0; i < arr.size(); i++) {
			if (arr.get(i).equals(content)) {
				arr = null;
				break;
			}
		}
		if (arr != null) {
			arr.add(content);
		}
		return arr;
	}

	@SuppressLint("DefaultLocale")
	public static String roundDouble(double money) {
		String dl = null;
		try {
			dl = String.format("%.6f", money);
		} catch (Exception e) {
		}
		return dl;
	}

	/**
	 * Returns -1 for null or unparsable input, the same result as parsing "-1" itself.
	 */
	public static long stringToLong(String valueTypeLong) {
		long valueLong = -1;
		try {
			valueLong = Long.parseLong(valueTypeLong);
		} catch (Exception e) {

		}
		return valueLong;
	}

	/**
	 * Both ends are included: for (0, 4), Math.random() * 5 lies in [0, 5), and the cast truncates
	 * it to a value from 0 to 4.
	 */
	public static int getRandomIndex(int min, int max) {
		return (int) (Math.random() * (max - min + 1)) + min;
	}

	/**
	 * Keys are currency codes and values are flag drawables; ConverseMoney uses flagerror for any
	 * code missing here.
	 */
	public static HashMap<String, Integer> createHashMapData() {
		HashMap<String, Integer> myHashMap = new HashMap<String, Integer>();
		myHashMap.put("AED", R.drawable.flag1); // United Arab Emirates
		myHashMap.put("ANG", R.drawable.flag2); // Netherlands Antilles
		myHashMap.put("ARS", R.drawable.flag3); // Argentina
		myHashMap.put("AUD", R.drawable.flag4); // Australia
		myHashMap.put("BDT", R.drawable.flag5); // Bangladesh
		myHashMap.put("BGN", R.drawable.flag6); // Bulgaria
		myHashMap.put("BHD", R.drawable.flag7); // Bahrain
		myHashMap.put("BND", R.drawable.flag8); // Brunei Darussalam
		myHashMap.put("BOB", R.drawable.flag9); // Bolivia
		myHashMap.put("BRL", R.drawable.flag10); // Brazil
		myHashMap.put("BWP", R.drawable.flag11); // Botswana
		myHashMap.put("CAD", R.drawable.flag12); // Canada
		myHashMap.put("CHF", R.drawable.flag13); // Switzerland
		myHashMap.put("CLP", R.drawable.flag14); // Chile
		myHashMap.put("CNY", R.drawable.flag15); // China
		myHashMap.put("COP", R.drawable.flag16); // Colombia
		myHashMap.put("CRC", R.drawable.flag17); // Costa Rica
		myHashMap.put("CZK", R.drawable.flag18); // Czech Republic
		myHashMap.put("DKK", R.drawable.flag19); // Denmark
		myHashMap.put("DOP", R.drawable.flag20); // Dominican Republic
		myHashMap.put("DZD", R.drawable.flag21); // Algeria
		myHashMap.put("EEK", R.drawable.flag22); // Estonia
		myHashMap.put("EGP", R.drawable.flag23); // Egypt
		myHashMap.put("EUR", R.drawable.flag24); // European Union
		myHashMap.put("FJD", R.drawable.flag25); // Fiji
		myHashMap.put("GBP", R.drawable.flag26); // United Kingdom
		myHashMap.put("HKD", R.drawable.flag27); // Hong Kong
		myHashMap.put("HNL", R.drawable.flag28); // Honduras
		myHashMap.put("HRK", R.drawable.flag29); // Croatia
		myHashMap.put("HUF", R.drawable.flag30); // Hungary
		myHashMap.put("IDR", R.drawable.flag31); // Indonesia
		myHashMap.put("ILS", R.drawable.flag32); // Israel
		myHashMap.put("INR", R.drawable.flag33); // India
		myHashMap.put("ISK", R.drawable.flag34); // Iceland
		myHashMap.put("JOD", R.drawable.flag35); // Jordan
		myHashMap.put("JPY", R.drawable.flag36); // Japan
		myHashMap.put("KES", R.drawable.flag37); // Kenya
		myHashMap.put("KRW", R.drawable.flag38); // Korea (South)
		myHashMap.put("KWD", R.drawable.flag39); // Kuwait
		myHashMap.put("KYD", R.drawable.flag40); // Cayman Islands
		myHashMap.put("KZT", R.drawable.flag41); // Kazakhstan
		myHashMap.put("LBP", R.drawable.flag42); // Lebanon
		myHashMap.put("LKR", R.drawable.flag43); // Sri Lanka
		myHashMap.put("LTL", R.drawable.flag44); // Lithuania
		myHashMap.put("LVL", R.drawable.flag45); // Latvia
		myHashMap.put("MAD", R.drawable.flag46); // Morocco
		myHashMap.put("MDL", R.drawable.flag47); // Moldova
		myHashMap.put("MKD", R.drawable.flag48); // Macedonia
		myHashMap.put("MUR", R.drawable.flag49); // Mauritius
		myHashMap.put("MVR", R.drawable.flag50); // Maldives
		myHashMap.put("MXN", R.drawable.flag51); // Mexico
		myHashMap.put("MYR", R.drawable.flag52); // Malaysia
		myHashMap.put("NAD", R.drawable.flag53); // Namibia
		myHashMap.put("NGN", R.drawable.flag54); // Nigeria
		myHashMap.put("NIO", R.drawable.flag55); // Nicaragua
		myHashMap.put("NOK", R.drawable.flag56); // Norway
		myHashMap.put("NPR", R.drawable.flag57); // Nepal
		myHashMap.put("NZD", R.drawable.flag58); // New Zealand
		myHashMap.put("OMR", R.drawable.flag59); // Oman
		myHashMap.put("PEN", R.drawable.flag60); // Peru
		myHashMap.put("PGK", R.drawable.flag61); // Papua New Guinea
		myHashMap.put("PHP", R.drawable.flag62); // Philippines
		myHashMap.put("PKR", R.drawable.flag63); // Pakistan
		myHashMap.put("PLN", R.drawable.flag64); // Poland
		myHashMap.put("PYG", R.drawable.flag65); // Paraguay
		myHashMap.put("QAR", R.drawable.flag66); // Qatar
		myHashMap.put("RON", R.drawable.flag67); // Romania
		myHashMap.put("RSD", R.drawable.flag68); // Serbia
		myHashMap.put("RUB", R.drawable.flag69); // Russia
		myHashMap.put("SAR", R.drawable.flag70); // Saudi Arabia
		myHashMap.put("SCR", R.drawable.flag71); // Seychelles
		myHashMap.put("SEK", R.drawable.flag72); // Sweden
		myHashMap.put("SGD", R.drawable.flag73); // Singapore
		myHashMap.put("SKK", R.drawable.flag74); // Slovakia
		myHashMap.put("SLL", R.drawable.flag75); // Sierra Leone
		myHashMap.put("SVC", R.drawable.flag76); // El Salvador
		myHashMap.put("THB", R.drawable.flag77); // Thailand
		myHashMap.put("TND", R.drawable.flag78); // Tunisia
		myHashMap.put("TRY", R.drawable.flag79); // Turkey
		myHashMap.put("TTD", R.drawable.flag80); // Trinidad
		myHashMap.put("TWD", R.drawable.flag81); // Taiwan
		myHashMap.put("TZS", R.drawable.flag82); // Tanzania
		myHashMap.put("UAH", R.drawable.flag83); // Ukraine
		myHashMap.put("UGX", R.drawable.flag84); // Uganda
		myHashMap.put("USD", R.drawable.flag85); // United States
		myHashMap.put("UYU", R.drawable.flag86); // Uruguay
		myHashMap.put("UZS", R.drawable.flag87); // Uzbekistan
		myHashMap.put("VEF", R.drawable.flag88); // Venezuela
		myHashMap.put("VND", R.drawable.flag89); // Vietnam
		myHashMap.put("XOF", R.drawable.flag90); // CFA
		myHashMap.put("YER", R.drawable.flag91); // Yemen
		myHashMap.put("ZAR", R.drawable.flag92); // South Africa
		myHashMap.put("ZMK", R.drawable.flag93); // Zambia
		myHashMap.put("IQD", R.drawable.flag94); // Iraq
		return myHashMap;
	}

	/**
	 * Reads two characters at a time as a hexadecimal number and appends the char with that code;
	 * an odd last character is ignored, and a non-hex pair makes parseInt throw.
	 */
	public static String convertU(String hex) {
		StringBuilder sb = new StringBuilder();
		StringBuilder temp = new StringBuilder();
		for (int i = 0; i < hex.length() - 1; i += 2) {
			String output = hex.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			sb.append((char) decimal);
			temp.append(decimal);
		}
		return (sb.toString());
	}

	/**
	 * Joins fixed groups that getRF and getRFQC put in front of their suffixes before decoding.
	 */
	private static String getUS() {
		String p1 = "068DE74EB74D170523ADC2F612F4474D" + "068A761C06EFF684";
		String p2 = "96C886F886E98678" + "339FF3018697D74DA2E56630" + "B6F026DB";
		return p1 + p2;
	}

	// decodes the hex pair at positions 1..2 of every 4-character group
	private static String getRD(String us) {
		// The length must be a multiple of 4, or the last group reads past the array; the first
		// and last characters of each group are skipped.
		char[] b0 = us.toCharArray();
		String b = "";
		for (int i = 0; i < b0.length; i = i + 4) {
			String cchar = String.valueOf(b0[i + 1]) + String.valueOf(b0[i + 2]);
			b += convertU(cchar);
		}
		return b;
	}

	/**
	 * With n == -1 only the getUL suffix is decoded; any other n decodes getUS() followed by
	 * getUL(n).
	 */
	public static String getRF(int n) {
		if (n == -1) {
			String x = getRD(getUL(n));
			return x;
		} else {
			return getRD(getUS() + getUL(n));
		}
	}

	/**
	 * Position 1 appends further groups; any other value returns the base group alone.
	 */
	private static String getUL(int position) {
		String UL = "E2F2";
		if (position == 1) {
			UL += "245136ED" + "267316CA" + "769D2733" + "D685";
		}
		return UL;
	}

	/**
	 * Works like getRF but takes its suffix from getQC.
	 */
	public static String getRFQC(int n) {
		if (n == -1) {
			String x = getRD(getQC(n));
			return x;
		} else {
			return getRD(getUS() + getQC(n));
		}
	}

	private static String getQC(int position) {
		String b = "E2F2";
		if (position == 1) {
			b += ("1519C75C" + "561856E4" + "E674B431" + "961C66FD");
		}
		return b;
	}

	/**
	 * Decodes a fixed string with the same group scheme as getRD; getQCE, getMA, getJP, getMP,
	 * getIC and getXM repeat this on their own constants.
	 */
	public static String getDD() {
		char[] b0 = "264E961A86E856899735761DB63A068BD2E7D78B56DED6CD".toCharArray();
		String b = "";
		for (int i = 0; i < b0.length; i = i + 4) {
			String cchar = String.valueOf(b0[i + 1]) + String.valueOf(b0[i + 2]);
			b += convertU(cchar);
		}
		return b;
	}

	public static String getQCE() {
		char[] b0 = "72FA3711263C665736ED367406C7C69D473EB68622E5D785A6D426C8".toCharArray();
		String b = "";
		for (int i = 0; i < b0.length; i = i + 4) {
			String cchar = String.valueOf(b0[i + 1]) + String.valueOf(b0[i + 2]);
			b += convertU(cchar);
		}
		return b;
	}

	public static String getMA() {
		char[] b0 = "12FB34B9A657A79DA418464442E21782C6DC66C9".toCharArray();
		String b = "";
		for (int i = 0; i < b0.length; i = i + 4) {
			String cchar = String.valueOf(b0[i + 1]) + String.valueOf(b0[i + 2]);
			b += convertU(cchar);
		}
		return b;
	}

	/**
	 * Its 16 characters make four groups, so the result has four characters.
	 */
	public static String getJP() {
		char[] b0 = "42E156A4F70B967D".toCharArray();
		String b = "";
		for (int i = 0; i < b0.length; i = i + 4) {
			String cchar = String.valueOf(b0[i + 1]) + String.valueOf(b0[i + 2]);
			b += convertU(cchar);
		}
		return b;
	}

	public static String getMP() {
		char[] b0 = "D2F4661F17573645069FC6FAE2EC16DA2706933C".toCharArray();
		String b = "";
		for (int i = 0; i < b0.length; i = i + 4) {
			String cchar = String.valueOf(b0[i + 1]) + String.valueOf(b0[i + 2]);
			b += convertU(cchar);
		}
		return b;
	}

	public static String getIC() {
		char[] b0 = "A697763596FCF6E2B2E156AC7703A671".toCharArray();
		String b = "";
		for (int i = 0; i < b0.length; i = i + 4) {
			String cchar = String.valueOf(b0[i + 1]) + String.valueOf(b0[i + 2]);
			b += convertU(cchar);
		}
		return b;
	}

	public static String getXM() {
		char[] b0 = "92E9678056DFC6CE".toCharArray();
		String b = "";
		for (int i = 0; i < b0.length; i = i + 4) {
			String cchar = String.valueOf(b0[i + 1]) + String.valueOf(b0[i + 2]);
			b += convertU(cchar);
		}
		return b;
	}
}
