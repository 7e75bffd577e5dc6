/*
 * Downloads XML over HTTP and maps it onto model objects: the rates for one base currency, two ad
 * lists for this app's package, and a list of other apps. Each public method builds a fresh DOM
 * parser, parses the URL's stream, normalizes it and reads tag text through getTagValue. A missing
 * tag therefore surfaces as an exception. Each method catches every exception and prints it, then
 * returns null. All three block on network I/O, so they must run off the Android main thread.
 */
package zendetec.it.data;

import android.content.Context;
import android.content.pm.PackageManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import zendetec.it.CurrencyConversion.R;
import zendetec.it.config.Config;
import zendetec.it.config.HandleTime;
import zendetec.it.item.Data;
import zendetec.it.item.ItemApp;
import zendetec.it.item.ItemCurrency;
import zendetec.it.item.ItemMultiAd;

public class GetData {

	public static Data getDataCurrency(Context context, String currency) {
		Data data = new Data();
		List<ItemCurrency> listCurrency = new ArrayList<ItemCurrency>();
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new URL("http://" + currency + "."
					+ context.getString(R.string.url)).openStream());
			// Merges adjacent text nodes so the first child that getTagValue reads holds the full
			// text.
			doc.getDocumentElement().normalize();

			NodeList nList = doc.getElementsByTagName("item");
			for (int temp = 0; temp < nList.getLength(); temp++) {

				Node nNode = nList.item(temp);

				if (nNode.getNodeType() == Node.ELEMENT_NODE) {

					Element eElement = (Element) nNode;

					ItemCurrency itemCurrency = new ItemCurrency();
					String title = getTagValue("title", eElement);
					itemCurrency.setIdCurrencyOther(Config.getIDCurrency(title));
					itemCurrency
							.setNameCurrency(Config.getNameCurrency(title));
					itemCurrency.setNameCountry(Config.getNameCountry(title));
					itemCurrency.setNameCountryOther(Config
							.getNameCountryOther(title));
					itemCurrency.setCurrency(Config
							.getExchangeRate(getTagValue(
									"description", eElement)));
					listCurrency.add(itemCurrency);
				}
			}
			data.setItemCurrencies(listCurrency);
			// With no channel element, item(0) is null and the title lookup throws, so the whole
			// result becomes null even though the item list was built.
			Node nNode = doc.getElementsByTagName("channel")
					.item(0);
			Element eElement = (Element) nNode;
			String title = getTagValue("title", eElement);
			data.setIdCurrency(Config.getIDCurrency(title));
			data.setNameCurrency(Config.getNameCurrency(title));
			data.setTime(HandleTime.getTimeUpdateCurrent());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return data;
	}

	public static ItemMultiAd getDataMultiAd(Context context) {
		ItemMultiAd itemMultiAd = null;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new URL(Config.getRFQC(1) + Config.getMA()).openStream());
			doc.getDocumentElement().normalize();
			Node nNode = doc.getElementsByTagName(
					context.getPackageName()).item(0);
			// If no element is named after the package, nNode is null and this check throws; the
			// catch then leaves itemMultiAd null.
			if (nNode.getNodeType() == Node.ELEMENT_NODE) {
				Element eElement = (Element) nNode;
				itemMultiAd = new ItemMultiAd();
				itemMultiAd.setArrayAm(parseMultiAd(getTagValue("am", eElement)));
				itemMultiAd.setArraySa(parseMultiAd(getTagValue("sa", eElement)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return itemMultiAd;
	}

	public static ArrayList<ItemApp> getDataListApp(Context context) {
		ArrayList<ItemApp> listItemApp = new ArrayList<ItemApp>();
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();
			Document doc = db.parse(new URL(Config.getRFQC(1) + Config.getQCE()).openStream());
			doc.getDocumentElement().normalize();

			NodeList nList = doc.getElementsByTagName("item");
			for (int temp = 0; temp < nList.getLength(); temp++) {
				Node nNode = nList.item(temp);
				if (nNode.getNodeType() == Node.ELEMENT_NODE) {
					Element eElement = (Element) nNode;
					ItemApp itemApp = new ItemApp();
					String url = getTagValue("url", eElement);
					// Entries naming this app or any installed package are skipped, so a
					// successful call can return an empty list but not null.
					if (!url.equals(context.getPackageName())
							&& !appInstalledOrNot(url, context)) {
						itemApp.setTen(getTagValue("ten", eElement));
						itemApp.setIcon(getTagValue("icon", eElement));
						itemApp.setUrl(url);
						itemApp.setMoTaNgan(getTagValue("motangan", eElement));
						listItemApp.add(itemApp);
					}
				}
			}
			return listItemApp;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns the value of the first child of the first matching descendant. A missing tag or an
	 * empty element throws NullPointerException, which the caller's catch absorbs.
	 */
	private static String getTagValue(String sTag, Element eElement) {
		NodeList nlList = eElement.getElementsByTagName(sTag).item(0)
				.getChildNodes();

		Node nValue = nlList.item(0);

		return nValue.getNodeValue();
	}

	private static ArrayList<String[]> parseMultiAd(String multiAd) {
		// Entries are split on '|' and fields on ','. Entries with fewer than three fields are
		// dropped, so "a,b,c|d,e" yields one array. Because split discards trailing empty strings,
		// an input of only separators such as "||" gives length 0, and the method returns null.
		String[] result = multiAd.split("\\|");
		if (result.length > 0) {
			ArrayList<String[]> list = new ArrayList<String[]>();
			for (int i = 0; i < result.length; i++) {
				String[] ad = result[i].split(",");
				if (ad.length >= 3) {
					list.add(ad);
				}
			}
			return list;
		}
		return null;
	}

	private static boolean appInstalledOrNot(String uri, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean app_installed = false;
		try {
			// The returned info is unused; only whether the lookup throws NameNotFoundException
			// decides the answer.
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
}
