/*
 * Builds an exit dialog that, when shown, either promotes one app picked at random from the given
 * list or falls back to a plain confirm-exit prompt. The constructor binds the views, builds the
 * image display options and initializes the shared image loader. show() then picks a branch, fills
 * the views, attaches click handlers and finally displays the dialog. The list and the activity
 * are kept as fields, so the pick is made at each show() call rather than at construction.
 */
package zendetec.it.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.List;

import zendetec.it.CurrencyConversion.MainActivity;
import zendetec.it.CurrencyConversion.R;
import zendetec.it.config.Config;
import zendetec.it.item.ItemApp;

public class DialogExit extends Dialog {

	private List<ItemApp> listItem;
	private MainActivity context;
	private ImageView ivDialogExitIcon;
	private TextView tvDialogExitTitle, tvDialogExitMessage;
	private Button btOk, btCancel;
	/**
	 * Caps the pool the promoted app is drawn from to the list's first six entries.
	 */
	private final int numberApp = 6;

	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public DialogExit(MainActivity context, List<ItemApp> listItem) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_exit);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		this.context = context;
		this.listItem = listItem;
		ivDialogExitIcon = findViewById(R.id.ivDialogExitIcon);
		tvDialogExitTitle = findViewById(R.id.tvDialogExitTitle);
		tvDialogExitMessage = findViewById(R.id.tvDialogExitMessage);
		btOk = findViewById(R.id.btDialogExitOk);
		btCancel = findViewById(R.id.btDialogExitCancel);

		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.displayer(new FadeInBitmapDisplayer(0)).build();
		// The loader must be initialized before show() calls displayImage on it.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public void show() {
		// Promote a random app from the first few entries, or fall back to a plain exit prompt
		int sizeList = listItem != null ? listItem.size() : 0;
		if (sizeList > 0) {
			ItemApp item = null;
			// With ten items the bounds passed are 0 and 5, keeping the pick within the first six
			// entries. With three items they are 0 and 2, the last valid index.
			if (sizeList >= numberApp) {
				item = listItem.get(Config.getRandomIndex(0, numberApp - 1));
			} else {
				item = listItem.get(Config.getRandomIndex(0, sizeList - 1));
			}

			imageLoader.displayImage(item.getIcon(), ivDialogExitIcon, options);
			
			// The promoted app's package, whose store details page the click handler opens. It is
			// final so the listener can capture it.
			final String url = item.getUrl();

			tvDialogExitTitle.setText(item.getTen());
			tvDialogExitMessage.setText(item.getMoTaNgan());
			btOk.setText(context.getString(R.string.dialog_button_view_detail));
			btCancel.setText(context
					.getString(R.string.dialog_button_no_thanks));
			// View Detail opens the store page and closes the dialog but leaves the activity
			// running. If no app can handle the link, the exception is swallowed and the dialog
			// still closes.
			btOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						context.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id="
										+ url)));
					} catch (ActivityNotFoundException e) {
					}
					dismiss();
				}
			});
			// When an app is promoted, declining the offer is what exits: No Thanks finishes the
			// activity.
			btCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.finish();
					dismiss();
				}
			});
		} else {
			// Title and message keep whatever the layout defines. Here OK finishes the activity
			// and Cancel only closes the dialog.
			ivDialogExitIcon.setImageResource(R.drawable.ic_launcher);
			btOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					context.finish();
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
		// Texts and handlers are set before the dialog is displayed, so each call redraws it from
		// the current list.
		super.show();
	}
}
