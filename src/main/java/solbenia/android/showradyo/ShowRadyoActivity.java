/*
 * Runs the phone main screen: five tabs in a TabHost whose selection drives a CustomViewPager that
 * holds one fragment per tab, with StartApp ads shown along the way. onCreate starts the ad SDK
 * and the pager, builds the tabs through initializeTab, then gives the pager the list from
 * getFragments. A tab's position equals its pager position because both are built in the same
 * order: frequency, daily stream, live stream, message, tweets. The back key sends the task to the
 * background instead of finishing it.
 */
package solbenia.android.showradyo;

import solbenia.android.showradyo.fragments.DailyStreamListFragment;
import solbenia.android.showradyo.fragments.FrequencyListFragment;
import solbenia.android.showradyo.fragments.LiveStreamFragment;
import solbenia.android.showradyo.fragments.MessageFragment;
import solbenia.android.showradyo.fragments.TweetListFragment;
import solbenia.android.showradyo.libraries.CustomViewPager;
import solbenia.android.showradyo.playerservice.PlayerService;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class ShowRadyoActivity extends FragmentActivity implements
		OnTabChangeListener {
	TabHost mTabHost;
	CustomViewPager mViewPager;
	ShowRadyoPagerAdapter pageAdapter;
	/**
	 * These fragment fields are used only by pushFragments; the pager shows separate instances
	 * created in getFragments.
	 */
	LiveStreamFragment liveStreamFragment;
	FrequencyListFragment frequencyListFragment;
	DailyStreamListFragment dailyStreamListFragment;
	MessageFragment messageFragment;
	TweetListFragment tweetListFragment;

	private StartAppAd startAppAd;

	TabSpec spec;

	String tabFrequencyList = "a";
	String tabDailyStreamList = "a";
	String tabLiveStream = "a";
	String tabMessageForm = "a";
	String tabTweetList = "a";
	ImageView imageview_play_pause_control;

	// Swaps the tab content fragment matching the selected tab id
	OnTabChangeListener listener = new OnTabChangeListener() {
		@Override
		public void onTabChanged(String tabId) {
			if (tabId.equals(tabFrequencyList)) {
				// The frequency tab also requests a rewarded video ad; every tab gets the ad shown
				// inside pushFragments.
				startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
				pushFragments(tabId, frequencyListFragment);
			} else if (tabId.equals(tabDailyStreamList)) {
				pushFragments(tabId, dailyStreamListFragment);
			} else if (tabId.equals(tabLiveStream)) {
				pushFragments(tabId, liveStreamFragment);
			} else if (tabId.equals(tabMessageForm)) {
				pushFragments(tabId, messageFragment);
			} else if (tabId.equals(tabTweetList)) {
				pushFragments(tabId, tweetListFragment);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_radyo);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.enableAutoInterstitial();
		mViewPager = (CustomViewPager) findViewById(R.id.viewpager);
		// With five pages, a limit of 5 keeps every page built while any other is showing, so
		// swiping does not recreate fragments.
		mViewPager.setOffscreenPageLimit(5);

		startAppAd = new StartAppAd(this);

		frequencyListFragment = new FrequencyListFragment();
		dailyStreamListFragment = new DailyStreamListFragment();
		liveStreamFragment = new LiveStreamFragment();
		messageFragment = new MessageFragment();
		tweetListFragment = new TweetListFragment();

		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost holds a single change listener, so this one only lasts until initializeTab
		// installs the activity itself.
		mTabHost.setOnTabChangedListener(listener);
		mTabHost.setup();

		initializeTab();

		List<Fragment> fragments = getFragments();

		pageAdapter = new ShowRadyoPagerAdapter(getSupportFragmentManager(),
				fragments);

		// The list order matches the tab order, so onTabChanged can pass a tab index straight
		// through as a page index.
		mViewPager.setAdapter(pageAdapter);

		// Index 2 is the live stream tab, the third one added; moving from tab 0 to 2 fires
		// onTabChanged, which moves the pager to page 2.
		mTabHost.setCurrentTab(2);

	}

	/**
	 * Every content factory returns the shared android.R.id.tabcontent view, so the indicators
	 * carry the visuals and fragments fill that one container.
	 */
	public void initializeTab() {

		spec = mTabHost.newTabSpec(tabFrequencyList);

		mTabHost.setCurrentTab(-3);
		spec.setContent(new TabContentFactory() {
			@Override
			public View createTabContent(String tag) {
				return findViewById(android.R.id.tabcontent);
			}

		});
		spec.setIndicator(createTabView(tabFrequencyList,
				R.drawable.tab_design_frequency));

		// Adding the first tab makes it current, which fires the listener set in onCreate and
		// pushes the frequency fragment.
		mTabHost.addTab(spec);

		// Daily Stream List Fragment
		spec = mTabHost.newTabSpec(tabDailyStreamList);
		spec.setContent(new TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(android.R.id.tabcontent);

			}
		});
		spec.setIndicator(createTabView(tabDailyStreamList,
				R.drawable.tab_design_daily_stream));
		mTabHost.addTab(spec);
		// Live Stream Fragment
		spec = mTabHost.newTabSpec(tabLiveStream);
		spec.setContent(new TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(android.R.id.tabcontent);

			}
		});
		spec.setIndicator(createTabView(tabLiveStream,
				R.drawable.tab_design_live_stream));
		mTabHost.addTab(spec);
		// Message Form Fragment
		spec = mTabHost.newTabSpec(tabMessageForm);
		spec.setContent(new TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(android.R.id.tabcontent);

			}
		});
		spec.setIndicator(createTabView(tabMessageForm,
				R.drawable.tab_design_message));

		mTabHost.addTab(spec);
		// Twitter Fragment
		spec = mTabHost.newTabSpec(tabTweetList);
		spec.setContent(new TabContentFactory() {
			public View createTabContent(String tag) {
				return findViewById(android.R.id.tabcontent);

			}
		});
		spec.setIndicator(createTabView(tabTweetList,
				R.drawable.tab_design_tweet));
		mTabHost.addTab(spec);

		// From here on, tab changes move the pager instead of pushing fragments.
		mTabHost.setOnTabChangedListener(this);

	}

	/**
	 * Replaces whatever fragment sits in the tab content container and commits, then shows a
	 * StartApp ad on each call.
	 */
	public void pushFragments(String tag, Fragment fragment) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(android.R.id.tabcontent, fragment);
		ft.commit();
		StartAppAd.showAd(this);
	}

	/**
	 * Inflates a tab indicator showing the given drawable resource.
	 */

	private View createTabView(String text, int id) {
		View view = LayoutInflater.from(this).inflate(R.layout.tabs_icon, null);

		final ImageView imageView = (ImageView) view
				.findViewById(R.id.tab_icon);
		imageView.setImageDrawable(getResources().getDrawable(id));
		return view;
	}

	@Override
	public void onTabChanged(String tag) {
		// For example, selecting the fourth tab (index 3) shows the message page.
		int pos = this.mTabHost.getCurrentTab();

		this.mViewPager.setCurrentItem(pos);
	}

	private List<Fragment> getFragments() {
		// The list order is the page order and must stay in step with the tab order in
		// initializeTab.
		List<Fragment> fList = new ArrayList<Fragment>();

		FrequencyListFragment f1 = FrequencyListFragment
				.newInstance("Sample Fragment 1");
		DailyStreamListFragment f2 = DailyStreamListFragment
				.newInstance("Sample Fragment 2");
		LiveStreamFragment f3 = LiveStreamFragment
				.newInstance("Sample Fragment 3");
		MessageFragment f4 = MessageFragment.newInstance("Sample Fragment 4");
		TweetListFragment f5 = TweetListFragment
				.newInstance("Sample Fragment 5");
		fList.add(f1);
		fList.add(f2);
		fList.add(f3);
		fList.add(f4);
		fList.add(f5);

		return fList;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key here keeps the activity running in the background instead of
		// finishing it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Cancels notification id 1321 through the manager held statically by PlayerService.
		PlayerService.mNotificationManager.cancel(1321);

	}

	@Override
	public void onBackPressed() {
		// The StartApp SDK handles back first, then the default handling finishes the activity.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}

}
