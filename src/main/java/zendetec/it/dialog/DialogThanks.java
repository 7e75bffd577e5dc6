package zendetec.it.dialog;

import android.content.Context;

import zendetec.it.CurrencyConversion.R;
import zendetec.it.config.Constant;

/**
 * Thanks for liking the app: OK opens this app's store page to rate it, Cancel closes the dialog.
 */
public class DialogThanks extends DialogFB {

	public DialogThanks(Context context) {
		super(context, R.layout.dialog_thanks, Constant.urlApp);
	}
}
