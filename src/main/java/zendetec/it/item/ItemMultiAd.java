/*
 * Holds two lists of string arrays, reached only through getters and setters; both stay null until
 * set.
 */
package zendetec.it.item;

import java.util.ArrayList;

public class ItemMultiAd {
	private ArrayList<String[]> arraySa;
	private ArrayList<String[]> arrayAm;

	public ArrayList<String[]> getArrayAm() {
		return arrayAm;
	}

	public void setArrayAm(ArrayList<String[]> arrayAm) {
		this.arrayAm = arrayAm;
	}

	public ArrayList<String[]> getArraySa() {
		return arraySa;
	}

	public void setArraySa(ArrayList<String[]> arraySa) {
		this.arraySa = arraySa;
	}
}
