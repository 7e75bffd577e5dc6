package zendetec.it.item;

import java.util.List;

/**
 * The rates of one base currency: its code, name, update time and one item per other currency.
 */
public class Data {

	private String idCurrency, nameCurrency, time;
	private List<ItemCurrency> itemCurrencies;

	public String getIdCurrency() {
		return idCurrency;
	}

	public void setIdCurrency(String idCurrency) {
		this.idCurrency = idCurrency;
	}

	public String getNameCurrency() {
		return nameCurrency;
	}

	public void setNameCurrency(String nameCurrency) {
		this.nameCurrency = nameCurrency;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<ItemCurrency> getItemCurrencies() {
		return itemCurrencies;
	}

	public void setItemCurrencies(List<ItemCurrency> itemCurrencies) {
		this.itemCurrencies = itemCurrencies;
	}
}
