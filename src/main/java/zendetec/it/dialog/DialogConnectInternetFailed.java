/*
 * Shows a borderless, title-less dialog with Retry and Cancel buttons and records which one closed
 * it in an int flag. Retry sets 0; Cancel sets -1 and also finishes the hosting activity. The
 * getter exposes the flag and the setter can overwrite it.
 */
package zendetec.it.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import zendetec.it.CurrencyConversion.R;

public class DialogConnectInternetFailed extends Dialog {

	/**
	 * Starts at -1. Closing the dialog without a button, such as with Back, leaves the flag at
	 * whatever value it last held.
	 */
	private int flagStatusDialogConnectInternetFailed = -1;

	/**
	 * The context must be an Activity, because the Cancel handler casts it to one; any other
	 * context throws ClassCastException on Cancel.
	 */
	public DialogConnectInternetFailed(final Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_connect_internet_failed);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Button btRetry = findViewById(R.id.btDialogConnectInternetFailedRetry);
		Button btCancel = findViewById(R.id.btDialogConnectInternetFailedCancel);

		btRetry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flagStatusDialogConnectInternetFailed = 0;
				dismiss();
			}
		});

		btCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flagStatusDialogConnectInternetFailed = -1;
				((Activity) context).finish();
				dismiss();
			}
		});
	}

	public int getFlagStatusDialogConnectInternetFailed() {
		return flagStatusDialogConnectInternetFailed;
	}

	public void setFlagStatusDialogConnectInternetFailed(
			int flagStatusDialogConnectInternetFailed) {
		this.flagStatusDialogConnectInternetFailed = flagStatusDialogConnectInternetFailed;
	}

}
