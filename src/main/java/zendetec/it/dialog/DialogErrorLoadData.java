/*
 * Shows a borderless, title-less error dialog with Retry, Exit and Cancel buttons and stores the
 * choice in an int flag, exposed by the getter and setter.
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

public class DialogErrorLoadData extends Dialog {

	/**
	 * Retry sets 0, while Exit and Cancel both set -1, so the flag alone cannot tell them apart.
	 * Dismissing the dialog any other way leaves the flag unchanged.
	 */
	private int flagStatusDialogErrorLoadData = -1;

	/**
	 * Exit casts the context to Activity and finishes it, so the context must be an Activity or
	 * Exit throws ClassCastException.
	 */
	public DialogErrorLoadData(final Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_error_load_data);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Button btRetry = findViewById(R.id.btDialogErrorLoadDataRetry);
		Button btExit = findViewById(R.id.btDialogErrorLoadDataExit);
		Button btCancel = findViewById(R.id.btDialogErrorLoadDataCancel);

		btRetry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flagStatusDialogErrorLoadData = 0;
				dismiss();
			}
		});
		
		btExit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flagStatusDialogErrorLoadData = -1;
				((Activity) context).finish();
				dismiss();
			}
		});

		btCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike Exit, this leaves the hosting activity running.
				flagStatusDialogErrorLoadData = -1;
				dismiss();
			}
		});
	}

	public int getFlagStatusDialogErrorLoadData() {
		return flagStatusDialogErrorLoadData;
	}

	public void setFlagStatusDialogErrorLoadData(
			int flagStatusDialogErrorLoadData) {
		this.flagStatusDialogErrorLoadData = flagStatusDialogErrorLoadData;
	}

}
