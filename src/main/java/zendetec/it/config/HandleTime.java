package zendetec.it.config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HandleTime {

	/**
	 * The current date and time, e.g. "17/12/2026 18:25:26", stored as the update time of a load.
	 */
	public static String getTimeUpdateCurrent() {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault())
				.format(new Date());
	}
}
