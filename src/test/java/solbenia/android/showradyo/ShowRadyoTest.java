/*
 * Robolectric tests that drive the app's screens from start to finish. They open activities,
 * deliver the PlayerService intents the screens send through runPlayer, and idle the main looper
 * with waitFor until background loads arrive. Tests that use the network start a StandInServer so
 * the service address answers, and tearDown stops it. setUp registers the live stream address with
 * the shadow MediaPlayer.
 */
package solbenia.android.showradyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import solbenia.android.showradyo.fragments.CustomDialogTweet;
import solbenia.android.showradyo.fragments.TweetListFragment;
import solbenia.android.showradyo.model.DailyStreamListItem;
import solbenia.android.showradyo.model.Tweet;
import solbenia.android.showradyo.libraries.CustomViewPager;
import solbenia.android.showradyo.playerservice.PlayerService;
import solbenia.android.showradyo.utils.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShowRadyoTest {
	/**
	 * Created from the first started intent and reused for later ones, so each test talks to one
	 * service instance, as the system would.
	 */
	ServiceController<PlayerService> player;
	StandInServer server;
	/**
	 * Holds files a test writes for its server; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() {
		// Registers the stream as 3600000 ms, an hour, long with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.LIVE_STREAM_URL),
				new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	@After
	public void tearDown() {
		// Only the network tests create a server; in the others it stays null.
		if (server != null) {
			server.stop();
		}
	}

	/** Idles the main looper until the background work it waits for has come in. */
	void waitFor(Callable<Boolean> done) throws Exception {
		// Checks up to 100 times. Each round sleeps 50 ms of real time for the background thread,
		// then idles the looper so posted results run, giving about five seconds before the final
		// assert fails.
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		}
		assertTrue(done.call());
	}

	/** Hands each service intent the app sent to one PlayerService, as the system would. */
	void runPlayer() {
		// Loops until no started service is left, so every intent one action sent is delivered, in
		// order.
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService()) != null;) {
			player = player == null ? Robolectric.buildService(PlayerService.class, intent).create()
					: player.withIntent(intent);
			player.startCommand(0, 1);
		}
	}

	<T extends Activity> ActivityController<T> open(Class<T> screen) {
		// setup takes the activity through create, start and resume, so its fragments have sent
		// their service intents before runPlayer drains them.
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		runPlayer();
		return controller;
	}

	boolean playerNotificationShows() {
		// mNotificationManager is set in the service's onCreate, so this works only after
		// runPlayer has created the service.
		return shadowOf(PlayerService.mNotificationManager).getNotification(1321) != null;
	}

	Intent splashOpens() {
		Activity splash = Robolectric.buildActivity(ShowRadyoSplashActivity.class).setup().get();
		// Runs whatever the splash posted for the next three seconds; null means it started
		// nothing.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void splashOpensThePhoneScreenOnAPhone() {
		assertEquals(ShowRadyoActivity.class.getName(), splashOpens().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void splashOpensTheTabletScreenOnALargeScreen() {
		assertEquals(ShowRadyoTabletActivity.class.getName(),
				splashOpens().getComponent().getClassName());
	}

	@Test
	public void splashWithoutConnectionWarnsAndOpensNothing() {
		Context app = RuntimeEnvironment.getApplication();
		// A null active network makes Utils.checkConn report no connection.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertNull(splashOpens());
		assertEquals("Internet bağlantınızı kontrol ediniz.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void phoneScreenTabsMoveThePagerAndBackKeepsItRunning() {
		ActivityController<ShowRadyoActivity> controller = open(ShowRadyoActivity.class);
		ShowRadyoActivity activity = controller.get();
		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.viewpager);
		// The phone screen has five tabs, and the pager starts on page 2, the page holding the
		// live control.
		assertEquals(5, tabHost.getTabWidget().getTabCount());
		assertEquals(2, pager.getCurrentItem());
		assertNotNull(pager.findViewById(R.id.imageview_live_control));

		// CustomViewPager ignores swipes, so the pager moves only because the tab told it to.
		tabHost.getTabWidget().getChildTabViewAt(4).performClick();
		assertEquals(4, pager.getCurrentItem());

		// Back is consumed and moves the task to the back instead of finishing, so playback
		// carries on.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(activity.isFinishing());

		assertTrue(playerNotificationShows());
		// Destroying the activity has to clear the player notification.
		controller.destroy();
		assertFalse(playerNotificationShows());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void tabletScreenHasFourTabsBesideTheLivePanel() {
		// On the tablet, the live control sits in live_stream_tablet outside the four tabs, and
		// opening the screen starts playback.
		ShowRadyoTabletActivity activity = open(ShowRadyoTabletActivity.class).get();
		TabHost tabHost = (TabHost) activity.findViewById(android.R.id.tabhost);
		assertEquals(4, tabHost.getTabWidget().getTabCount());
		assertNotNull(activity.findViewById(R.id.live_stream_tablet)
				.findViewById(R.id.imageview_live_control));
		assertTrue(playerNotificationShows());
	}

	@Test
	public void liveControlStopsAndPlaysAgain() {
		ShowRadyoActivity activity = open(ShowRadyoActivity.class).get();
		ImageView control = (ImageView) activity.findViewById(R.id.imageview_live_control);
		// getCreatedFromResId tells which drawable resource is shown; the pause image means the
		// stream is playing.
		assertEquals(R.drawable.button_pause, shadowOf(control.getDrawable()).getCreatedFromResId());

		control.performClick();
		// The click only sends an intent; runPlayer has to deliver it before the notification
		// changes.
		runPlayer();
		assertFalse(playerNotificationShows());
		assertEquals(R.drawable.button_play, shadowOf(control.getDrawable()).getCreatedFromResId());

		control.performClick();
		runPlayer();
		assertTrue(playerNotificationShows());
		assertEquals(R.drawable.button_pause, shadowOf(control.getDrawable()).getCreatedFromResId());
	}

	Fragment page(FragmentActivity activity, int position) {
		CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.viewpager);
		// getItem returns the fragment from the adapter's list itself, so its view can be
		// inspected once it is attached.
		return ((ShowRadyoPagerAdapter) pager.getAdapter()).getItem(position);
	}

	String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	void type(View page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	@Test
	public void messageFormHandsTheMailOverAndRefusesAnEmptyField() {
		ShowRadyoActivity activity = open(ShowRadyoActivity.class).get();
		View page = page(activity, 3).getView();
		type(page, R.id.edittext_ad_soyad, "Ayşe Yılmaz");
		type(page, R.id.edittext_mail, "ayse@example.com");
		type(page, R.id.edittext_konu, "İstek");
		page.findViewById(R.id.text_message_send).performClick();
		// With three fields filled and the message left empty, nothing is started and the toast
		// shows.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Lütfen tüm alanları doldurunuz.", ShadowToast.getTextOfLatestToast());

		type(page, R.id.edittext_i_message_content, "Bir şarkı çalar mısınız?");
		page.findViewById(R.id.text_message_send).performClick();
		// The started activity is the chooser; the mail intent is inside it under EXTRA_INTENT.
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("İstek", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Bir şarkı çalar mısınız?\n\nAyşe Yılmaz\nayse@example.com",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void getMonthNameGivesTheMonthsAndFallsBackToAralik() {
		String[] months = { "Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran", "Temmuz",
				"Agustos", "Eylül", "Ekim", "Kasım", "Aralık" };
		TweetListFragment fragment = new TweetListFragment();
		for (int i = 0; i < 12; i++) {
			assertEquals(months[i], fragment.getMonthName(i + 1));
		}
		// 13 is out of range and must give the last name in the list.
		assertEquals("Aralık", fragment.getMonthName(13));
	}

	@Test
	public void tweetsShowTheNewestThirtyLoadMoreAndRefresh() throws Exception {
		// Past second 50 the wait moves the run into the next minute, so the newest date still
		// matches the seconds form asserted below.
		if (Calendar.getInstance().get(Calendar.SECOND) > 50) {
			Thread.sleep(10000); // the statuses just posted stay in this minute
		}
		SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
		Calendar otherDay = Calendar.getInstance();
		// A day away from today in the same year: yesterday, or January 2 when today is January 1.
		otherDay.add(Calendar.DAY_OF_YEAR, otherDay.get(Calendar.DAY_OF_YEAR) == 1 ? 1 : -1);
		Calendar otherYear = Calendar.getInstance();
		otherYear.add(Calendar.YEAR, -1);
		StringBuilder tweets = new StringBuilder("[");
		// 38 current tweets plus the two older ones make 40: the first page shows 30, and the next
		// page adds the last 10.
		for (int i = 0; i < 38; i++) {
			tweets.append("{\"text\": \"Tweet " + i + "\", \"created_at\": \""
					+ format.format(new java.util.Date()) + "\"},");
		}
		for (Calendar date : new Calendar[] { otherDay, otherYear }) {
			tweets.append("{\"text\": \"Eski\", \"created_at\": \"" + format.format(date.getTime()) + "\"},");
		}
		// Replaces the last entry's trailing comma with the closing bracket.
		tweets.setCharAt(tweets.length() - 1, ']');
		Files.write(folder.newFile("tweets.json").toPath(), tweets.toString().getBytes("UTF-8"));
		server = new StandInServer(folder.getRoot());
		TweetListFragment fragment = (TweetListFragment) page(open(ShowRadyoActivity.class).get(), 4);
		ListView list = (ListView) fragment.getView().findViewById(R.id.pulltorefresh);
		waitFor(() -> list.getAdapter() != null && list.getCount() == 30);
		Tweet newest = (Tweet) list.getItemAtPosition(0);
		assertEquals("Tweet 0", newest.getTweet());
		assertTrue(newest.getTweet_date().matches("\\d+ saniye önce"));

		// Selecting the last row triggers loading the next page.
		list.setSelection(29);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Thread.sleep(1000); // the next page is in, but joins the list on the UI thread only
		assertEquals(30, list.getAdapter().getCount());
		waitFor(() -> list.getCount() == 40);
		list.setSelection(0);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		// A press at y 10 released at y 300, with the list at its top, pulls down for a refresh
		// that reloads the first 30.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 300, 0));
		waitFor(() -> list.getCount() == 30);
		list.setSelection(29); // after the refresh, load-more goes on with page 2 again
		waitFor(() -> list.getCount() == 40);
		// Index 38 holds the other-day date, shown as day and month name; index 39, a year back,
		// also shows the year.
		String month = fragment.getMonthName(otherDay.get(Calendar.MONTH) + 1);
		assertEquals(otherDay.get(Calendar.DAY_OF_MONTH) + " " + month,
				((Tweet) list.getItemAtPosition(38)).getTweet_date());
		month = fragment.getMonthName(otherYear.get(Calendar.MONTH) + 1);
		assertEquals(otherYear.get(Calendar.DAY_OF_MONTH) + " " + month + " " + otherYear.get(Calendar.YEAR),
				((Tweet) list.getItemAtPosition(39)).getTweet_date());
	}

	@Test
	public void tweetsComingAfterTheScreenClosedAreDropped() throws Exception {
		// Nothing reads from this socket, so the request waits until the try closes it, after the
		// screen is destroyed.
		try (ServerSocket silent = new ServerSocket(8080)) { // holds the load until the screen is gone
			open(ShowRadyoActivity.class).destroy();
			// The latest dialog the screen showed must no longer be showing after destroy.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		// Once the socket closes, the load ends and posts its result; idling runs that result
		// against the destroyed screen, and the test fails if it throws.
		Thread.sleep(1000);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void signInStoresTheTokensAndTheDialogPostsTheTweet() throws Exception {
		server = new StandInServer(folder.getRoot());
		ShowRadyoActivity activity = open(ShowRadyoActivity.class).get();
		TweetListFragment fragment = (TweetListFragment) page(activity, 4);
		fragment.getView().findViewById(R.id.twit_list_message_send).performClick();
		// Clicking send while signed out has to start the sign-in activity for a result.
		waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		String authorization = login.getStringExtra("auth_url");
		assertTrue(authorization.startsWith("http://127.0.0.1:8080/oauth/authorize?oauth_token="));

		TwitterActivity twitter = Robolectric.buildActivity(TwitterActivity.class, login).setup().get();
		WebView web = (WebView) twitter.findViewById(R.id.twitterlogin);
		assertEquals(authorization, shadowOf(web).getLastLoadedUrl());
		HttpURLConnection authorize = (HttpURLConnection) new URL(authorization).openConnection();
		// Redirects are not followed, so the Location header, the callback address with the
		// verifier, can be handed to the WebView client.
		authorize.setInstanceFollowRedirects(false);
		// The client is called directly because the shadow WebView loads nothing; a callback
		// address finishes TwitterActivity with the verifier.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, authorize.getHeaderField("Location"));
		assertTrue(twitter.isFinishing());
		// Delivers the sign-in result back to the main screen, as the system would.
		shadowOf(activity).receiveResult(login, shadowOf(twitter).getResultCode(),
				shadowOf(twitter).getResultIntent());
		waitFor(fragment::IsLogin);

		fragment.getView().findViewById(R.id.twit_list_message_send).performClick();
		// Once signed in, the same button opens the tweet dialog.
		CustomDialogTweet dialog = (CustomDialogTweet) ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.twit_message)).setText("Merhaba Show Radyo");
		dialog.findViewById(R.id.twit_send).performClick();
		waitFor(() -> !dialog.isShowing());
		// The posted text must then appear in the server's user timeline.
		assertTrue(Utils.downloadString(Utils.SERVICE_URL + "1.1/statuses/user_timeline.json")
				.contains("\"Merhaba Show Radyo\""));
	}

	@Test
	public void dailyStreamShowsTodayAndADayButtonShowsThatDay() throws Exception {
		// The test expects the first program of each day in this data to run from 08:00 to 11:00
		// and be named after its day.
		server = new StandInServer(new File("stubs/server/data"));
		View page = page(open(ShowRadyoActivity.class).get(), 1).getView();
		ListView list = (ListView) page.findViewById(R.id.listview_daily_stream);
		String[] days = { "Pazartesi", "Salı", "Çarşamba", "Perşembe", "Cuma", "Cumartesi", "Pazar" };
		// A Monday-first, 0-based index of today: Sunday (1) gives 6 and Monday (2) gives 0.
		int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7;
		// Waits for the DJ image as well, so the row is fully bound before it is read.
		waitFor(() -> list.getChildCount() > 0
				&& ((ImageView) list.getChildAt(0).findViewById(R.id.daily_dj_image)).getDrawable() != null);
		View row = list.getChildAt(0);
		assertEquals("08:00 11:00 DJ Kaan " + days[today] + " Sabahı", text(row, R.id.start_time) + " "
				+ text(row, R.id.end_time) + " " + text(row, R.id.dj_name) + " " + text(row, R.id.program_name));

		int other = (today + 1) % 7;
		((ViewGroup) page.findViewById(R.id.daily_pzt).getParent()).getChildAt(other).performClick();
		assertEquals(days[other] + " Sabahı", ((DailyStreamListItem) list.getItemAtPosition(0)).getProgramName());
	}

	@Test
	public void frequencyWheelShowsTheFrequencyOfItsCity() throws Exception {
		server = new StandInServer(new File("stubs/server/data"));
		View page = page(open(ShowRadyoActivity.class).get(), 0).getView();
		NumberPicker wheel = (NumberPicker) page.findViewById(R.id.wheel_frequency);
		// Displayed values are set only after the frequencies have loaded.
		waitFor(() -> wheel.getDisplayedValues() != null);
		assertEquals("İstanbul 89.8", text(page, R.id.textview_frequency_city) + " "
				+ text(page, R.id.textview_frequency_number));
		// One down key press turns the wheel one step, from the first city to the second.
		wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
		wheel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
		waitFor(() -> {
			wheel.computeScroll(); // Robolectric draws no frames that would turn the wheel on
			return text(page, R.id.textview_frequency_city).equals("Ankara");
		});
		// The frequency shown follows the city the wheel stopped on.
		assertEquals("101.6", text(page, R.id.textview_frequency_number));
	}
}
