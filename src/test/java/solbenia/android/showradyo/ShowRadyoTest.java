package solbenia.android.showradyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import solbenia.android.showradyo.fragments.TweetListFragment;
import solbenia.android.showradyo.libraries.CustomViewPager;
import solbenia.android.showradyo.playerservice.PlayerService;
import solbenia.android.showradyo.utils.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShowRadyoTest {
	ServiceController<PlayerService> player;

	@Before
	public void setUp() {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Utils.LIVE_STREAM_URL),
				new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** Hands each service intent the app sent to one PlayerService, as the system would. */
	void runPlayer() {
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedService()) != null;) {
			player = player == null ? Robolectric.buildService(PlayerService.class, intent).create()
					: player.withIntent(intent);
			player.startCommand(0, 1);
		}
	}

	<T extends Activity> ActivityController<T> open(Class<T> screen) {
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		runPlayer();
		return controller;
	}

	boolean playerNotificationShows() {
		return shadowOf(PlayerService.mNotificationManager).getNotification(1321) != null;
	}

	Intent splashOpens() {
		Activity splash = Robolectric.buildActivity(ShowRadyoSplashActivity.class).setup().get();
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
		assertEquals(5, tabHost.getTabWidget().getTabCount());
		assertEquals(2, pager.getCurrentItem());
		assertNotNull(pager.findViewById(R.id.imageview_live_control));

		tabHost.getTabWidget().getChildTabViewAt(4).performClick();
		assertEquals(4, pager.getCurrentItem());

		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(activity.isFinishing());

		assertTrue(playerNotificationShows());
		controller.destroy();
		assertFalse(playerNotificationShows());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void tabletScreenHasFourTabsBesideTheLivePanel() {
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
		assertEquals(R.drawable.button_pause, shadowOf(control.getDrawable()).getCreatedFromResId());

		control.performClick();
		runPlayer();
		assertFalse(playerNotificationShows());
		assertEquals(R.drawable.button_play, shadowOf(control.getDrawable()).getCreatedFromResId());

		control.performClick();
		runPlayer();
		assertTrue(playerNotificationShows());
		assertEquals(R.drawable.button_pause, shadowOf(control.getDrawable()).getCreatedFromResId());
	}

	View messagePage(FragmentActivity activity) {
		CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.viewpager);
		return ((ShowRadyoPagerAdapter) pager.getAdapter()).getItem(3).getView();
	}

	void type(View page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	@Test
	public void messageFormHandsTheMailOverAndRefusesAnEmptyField() {
		ShowRadyoActivity activity = open(ShowRadyoActivity.class).get();
		View page = messagePage(activity);
		type(page, R.id.edittext_ad_soyad, "Ayşe Yılmaz");
		type(page, R.id.edittext_mail, "ayse@example.com");
		type(page, R.id.edittext_konu, "İstek");
		page.findViewById(R.id.text_message_send).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Lütfen tüm alanları doldurunuz.", ShadowToast.getTextOfLatestToast());

		type(page, R.id.edittext_i_message_content, "Bir şarkı çalar mısınız?");
		page.findViewById(R.id.text_message_send).performClick();
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("İstek", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Bir şarkı çalar mısınız?\n\nAyşe Yılmaz\nayse@example.com",
				mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void getMonth1NamesTheMonthsAndFallsBackToAralik() {
		String[] months = { "Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran", "Temmuz",
				"Agustos", "Eylül", "Ekim", "Kasım", "Aralık" };
		TweetListFragment fragment = new TweetListFragment();
		for (int i = 0; i < 12; i++) {
			assertEquals(months[i], fragment.getMonth1(i + 1));
		}
		assertEquals("Aralık", fragment.getMonth1(13));
	}
}
