/*
 * Starts the local server from stubs/server/data, opens the splash activity under Robolectric,
 * then builds whichever activity the splash starts, with its intent, and the PlayerService that
 * activity asked for. After giving page loads time to arrive, it prints the tab count and selected
 * tab, and whether the player notification is posted. It then saves a PNG of the window and clicks
 * each tab in turn, printing every visible app view and its text. The server is stopped in a
 * finally block so port 8080 is freed even when launching throws.
 */
package solbenia.android.showradyo;

import static org.robolectric.Shadows.shadowOf;

import solbenia.android.showradyo.playerservice.PlayerService;
import solbenia.android.showradyo.utils.Utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import server.StandInServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The start command (`mvn -B test -Dtest=StartShowRadyo`), not a test: see the README. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartShowRadyo {

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer(new File("stubs/server/data"));
		try {
			launch();
		} finally {
			server.stop();
		}
	}

	private void launch() throws Exception {
		// Registers the live stream with ShadowMediaPlayer as 3600000 ms (one hour) long with no
		// preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.LIVE_STREAM_URL),
				new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Activity splash = Robolectric.buildActivity(ShowRadyoSplashActivity.class).setup().get();
		// Advances the main looper by three seconds so work the splash posts within that time runs
		// before its started intent is read.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The screen class comes from the intent, not a fixed name, and is built with that same
		// intent so its extras reach it.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, next).setup().get();
		// Robolectric records startService calls without running them, so the service is built by
		// hand from the recorded intent, with flags 0 and start id 1.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(PlayerService.class, service).create().startCommand(0, 1);
		// 30 rounds of a 100 ms real sleep plus 100 ms of looper time give replies on background
		// threads about three seconds to arrive and have their main-thread callbacks run.
		for (int i = 0; i < 30; i++) {
			// Lets the pages' loads from the stand-in server come in.
			Thread.sleep(100);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}

		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		System.out.println("Screen: " + screen.getSimpleName() + ", " + tabHost.getTabWidget().getTabCount()
				+ " tabs, tab " + tabHost.getCurrentTab() + " selected");
		System.out.println("Player notification 1321 posted: "
				+ (shadowOf(PlayerService.mNotificationManager).getNotification(1321) != null));
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size; real pixels come from the NATIVE
		// graphics mode set on the class.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/showradyo.png");
		FileOutputStream out = new FileOutputStream(png);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
		for (int i = 0; i < tabHost.getTabWidget().getTabCount(); i++) {
			tabHost.getTabWidget().getChildTabViewAt(i).performClick();
			// Gives each tab 20 steps of 50 ms, one second of looper time, to settle before its
			// views are printed.
			for (int frame = 0; frame < 20; frame++) {
				// Robolectric draws no frames, so the pager's smooth scroll is moved on by hand.
				ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
				activity.findViewById(R.id.viewpager).computeScroll();
			}
			System.out.println("Tab " + i + ":");
			printTexts(root);
		}
	}

	private static void printTexts(View view) {
		// Hidden or fully off-screen views are skipped with their whole subtree, so pager pages
		// scrolled out of sight print nothing.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		// Names only app resource ids, whose top byte is 0x7f: 0x7f0a0012 >>> 24 gives 0x7f, while
		// a framework id such as 0x01020012 gives 0x01; getId() > 0 also drops NO_ID (-1).
		if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
			String text = view instanceof TextView ? ": " + ((TextView) view).getText() : "";
			System.out.println("  shows " + view.getResources().getResourceEntryName(view.getId()) + text);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
