package zendetec.it.CurrencyConversion;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import ratefeed.RateFeedServer;

/**
 * The program's start here: does what the Android host does for the launcher activity, under
 * Robolectric, with the rate feed stand-in serving through the http proxy setting. It prints what
 * the main screen shows and saves a picture of it as target/main-screen.png.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	/** Runs the AsyncTasks' background work on a real thread, then their results, until done. */
	public static void settle(PausedExecutorService background) {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (background.runAll() > 0);
	}

	@Test
	public void start() throws Exception {
		RateFeedServer feed = RateFeedServer.start().useAsHttpProxy();
		try {
			PausedExecutorService background = new PausedExecutorService();
			ShadowPausedAsyncTask.overrideExecutor(background);
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			settle(background);

			System.out.println(((TextView) activity.findViewById(R.id.tvTime)).getText());
			ViewGroup container = activity.findViewById(R.id.container);
			for (int i = 0; i < container.getChildCount(); i++) {
				View row = container.getChildAt(i);
				if (row.findViewById(R.id.tvRate) != null) {
					System.out.println(text(row, R.id.tvCurrency) + " | " + text(row, R.id.tvConvert)
							+ " | " + text(row, R.id.tvRate));
				}
			}

			View window = activity.getWindow().getDecorView();
			Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
					Bitmap.Config.ARGB_8888);
			window.draw(new Canvas(picture));
			File file = new File("target/main-screen.png");
			try (OutputStream out = new FileOutputStream(file)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screen saved as " + file.getPath());
		} finally {
			feed.stop();
		}
	}

	private static CharSequence text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText();
	}
}
