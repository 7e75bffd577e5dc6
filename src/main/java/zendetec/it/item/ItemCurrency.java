/*
 * Plain data holder for one currency entry: its name, code, country names, an identifier of
 * another currency and a pin flag. Every string field stays null until its setter is called.
 */
package zendetec.it.item;

public class ItemCurrency {

	private String nameCurrency, currency, idCurrencyOther, nameCountry,
			nameCountryOther;
	/**
	 * Defaults to false, so new entries start unpinned until setPin(true) is called.
	 */
	private boolean pin = false;
	
	public boolean isPin() {
		return pin;
	}

	public void setPin(boolean pin) {
		this.pin = pin;
	}

	public String getIdCurrencyOther() {
		return idCurrencyOther;
	}

	public void setIdCurrencyOther(String idCurrencyOther) {
		this.idCurrencyOther = idCurrencyOther;
	}

	public String getNameCurrency() {
		return nameCurrency;
	}

	public void setNameCurrency(String nameCurrency) {
		this.nameCurrency = nameCurrency;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getNameCountry() {
		return nameCountry;
	}

	public void setNameCountry(String nameCountry) {
		this.nameCountry = nameCountry;
	}

	public String getNameCountryOther() {
		return nameCountryOther;
	}

	public void setNameCountryOther(String nameCountryOther) {
		this.nameCountryOther = nameCountryOther;
	}
}
