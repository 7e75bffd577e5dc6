package zendetec.it.item;

/**
 * One spinner entry: the currency code and its flag drawable.
 */
public class ItemSpinner {

	private String name;
	private int resourceId;

	public ItemSpinner(String name, int resourceId) {
		this.name = name;
		this.resourceId = resourceId;
	}

	public String getName() {
		return name;
	}

	public int getResourceId() {
		return resourceId;
	}
}
