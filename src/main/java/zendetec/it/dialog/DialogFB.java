package zendetec.it.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import zendetec.it.CurrencyConversion.R;
import zendetec.it.config.Constant;

/**
 * Shown when the Facebook share dialog can't be presented: OK opens the Facebook app's store
 * page, Cancel closes the dialog.
 */
public class DialogFB extends Dialog {

	public DialogFB(Context context) {
		this(context, R.layout.dialog_fb, Constant.urlAppFB);
	}

	/**
	 * A dialog of this kind with another layout (holding btDialogOk and btDialogCancel) and link.
	 */
	protected DialogFB(final Context context, int layoutResID, final String url) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layoutResID);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Button btOk = findViewById(R.id.btDialogOk);
		Button btCancel = findViewById(R.id.btDialogCancel);

		btOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse(url)));
				} catch (ActivityNotFoundException e) {
				}
				dismiss();
			}
		});

		btCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
