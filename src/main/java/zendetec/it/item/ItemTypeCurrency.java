/*
 * Exposes a single public string field k, null until assigned.
 */
package zendetec.it.item;

public class ItemTypeCurrency {
	public String k;
}
