/*
 * Builds the tablet screen: a live-stream fragment sits in its own container while a four-icon
 * TabHost drives a swipe-locked-capable CustomViewPager of four list pages (frequencies, daily
 * stream, message form, tweets). onCreate must set up the TabHost before initializeTab adds tabs,
 * and the pager adapter is attached last. Tab index i selects pager page i, so the tab order in
 * initializeTab and the list order in getFragments must stay aligned. StartApp ads are initialized
 * at creation and shown on fragment pushes and back presses.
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

public class ShowRadyoTabletActivity extends FragmentActivity implements OnTabChangeListener{
	
	TabHost mTabHost;
	TweetListFragment tweetListFragment;
	ShowRadyoPagerAdapter pageAdapter;
	CustomViewPager mViewPager;
	FragmentManager fragmentMan;
	LiveStreamFragment liveStreamFragment;
	FrequencyListFragment frequencyListFragment;
	DailyStreamListFragment dailyStreamListFragment;
	MessageFragment messageFragment;
	ImageView  imageview_play_pause_control;
	/**
	 * These four strings serve as tab tags and are compared against the tag received by the
	 * anonymous listener.
	 */
	String tabFrequencyList = "a";
	String tabDailyStreamList = "a";
	String tabMessageForm = "a";
	String tabTweetList = "a";
	TabSpec spec;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tablet_show_radyo);
		
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID",true); 
		StartAppAd.enableAutoInterstitial();
		mViewPager = (CustomViewPager)findViewById(R.id.viewpager);
		// With four pages, a limit of 4 covers every neighbour, so all pages stay created while
		// swiping.
		mViewPager.setOffscreenPageLimit(4);
		fragmentMan=getSupportFragmentManager();
		// These instances feed the live-stream container and the anonymous tab listener; the pager
		// gets separate instances from getFragments.
		frequencyListFragment = new FrequencyListFragment();
		dailyStreamListFragment = new DailyStreamListFragment();
		messageFragment = new MessageFragment();
		tweetListFragment = new TweetListFragment();
		liveStreamFragment = new LiveStreamFragment();
		
		mTabHost = (TabHost)findViewById(android.R.id.tabhost);
		mTabHost.setOnTabChangedListener(listener);
		// TabHost must be set up before tabs are added when the activity is not a TabActivity.
		mTabHost.setup();
		
	
		
		initializeTab();
		
	
		
		// The live stream gets its own container, so switching tabs never replaces it.
		fragmentMan.beginTransaction().replace(R.id.live_stream_tablet, liveStreamFragment).commit();
		
		List<Fragment> fragments = getFragments();
		pageAdapter = new ShowRadyoPagerAdapter(getSupportFragmentManager(), fragments);
		// Pages appear in getFragments order, matching the tab order from initializeTab.
		mViewPager.setAdapter(pageAdapter);
	
		
		
	}
	
	
	/**
	 * Adds four tabs the same way; each content factory returns the shared tabcontent view and
	 * each indicator is an icon view, and the order of addTab calls fixes each tab's index.
	 */
	public void initializeTab(){
	
		spec = mTabHost.newTabSpec(tabFrequencyList);
		mTabHost.setCurrentTab(-3);
		spec.setContent(new TabContentFactory() {
	        public View createTabContent(String tag) {return findViewById(android.R.id.tabcontent);
	        }
	    });
		spec.setIndicator(createTabView(tabFrequencyList,R.drawable.tab_design_frequency));
		
		mTabHost.addTab(spec);
		
		spec=mTabHost.newTabSpec(tabDailyStreamList);
		spec.setContent(new TabContentFactory() {
	        public View createTabContent(String tag) {return findViewById(android.R.id.tabcontent);
	        }
	    });
	    spec.setIndicator(createTabView(tabDailyStreamList,R.drawable.tab_design_daily_stream));
		mTabHost.addTab(spec);
		
		spec=mTabHost.newTabSpec(tabMessageForm);
		spec.setContent(new TabContentFactory() {
	        public View createTabContent(String tag) {return findViewById(android.R.id.tabcontent); 
	        }
	    });
		spec.setIndicator(createTabView(tabMessageForm,R.drawable.tab_design_message));
		mTabHost.addTab(spec);
		
		spec=mTabHost.newTabSpec(tabTweetList);	
		spec.setContent(new TabContentFactory() {
			public View createTabContent(String tag) {return findViewById(android.R.id.tabcontent);
			}
		});
		spec.setIndicator(createTabView(tabTweetList,R.drawable.tab_design_tweet));
		mTabHost.addTab(spec);
		// This replaces the listener registered in onCreate, so from here on tab changes reach
		// this activity's onTabChanged.
		mTabHost.setOnTabChangedListener(this);
	}
	/**
	 * Maps a tab tag to its fragment and pushes that fragment into the tabcontent container.
	 */
	OnTabChangeListener listener = new OnTabChangeListener() {

		@Override
		public void onTabChanged(String tabId) {
				if(tabId.equals(tabFrequencyList))
					pushFragments(tabId, frequencyListFragment);
				else if(tabId.equals(tabDailyStreamList))
					pushFragments(tabId,dailyStreamListFragment);
				else if(tabId.equals(tabMessageForm))
					pushFragments(tabId, messageFragment);
				else if(tabId.equals(tabTweetList))
					pushFragments(tabId,tweetListFragment);
					}
	};
	
	
	/**
	 * Replaces whatever fragment tabcontent holds, commits, then shows a StartApp ad on every
	 * push.
	 */
	public void pushFragments(String tag, Fragment fragment)
	{
	    FragmentManager manager = getSupportFragmentManager();
	    FragmentTransaction ft = manager.beginTransaction();
	    ft.replace(android.R.id.tabcontent, fragment);
	    ft.commit();
		StartAppAd.showAd(this);
	}
	
	/**
	 * Inflates the icon layout with no parent, since TabSpec attaches the indicator itself, then
	 * sets the drawable by resource id.
	 */
	private View createTabView(String text, int id) {
		 View view = LayoutInflater.from(this).inflate(R.layout.tabs_icon, null);
		 ImageView imageView = (ImageView) view.findViewById(R.id.tab_icon);
		 imageView.setImageDrawable(getResources().getDrawable(id));
		 return view;
		}
	
	@Override
	public void onTabChanged(String tag) {
		// The selected tab's index becomes the pager page; for example, the third tab (index 2)
		// shows the MessageFragment page.
		int pos= mTabHost.getCurrentTab();	
		mViewPager.setCurrentItem(pos);
	}
	/**
	 * Order is frequency, daily stream, message, tweets; each label is stored as the fragment's
	 * argument by newInstance.
	 */
	private List<Fragment> getFragments(){
		List<Fragment> fList = new ArrayList<Fragment>();
		
		FrequencyListFragment  f1 = FrequencyListFragment.newInstance("Sample Fragment 1");
		DailyStreamListFragment  f2 = DailyStreamListFragment.newInstance("Sample Fragment 2");
		MessageFragment f4 = MessageFragment.newInstance("Sample Fragment 4");
		TweetListFragment  f5 =TweetListFragment.newInstance("Sample Fragment 5");
		fList.add(f1);
		fList.add(f2);
		fList.add(f4);
		fList.add(f5);
		return fList;
		}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   
	    // True marks the back key as consumed; every other key gets default handling.
	    boolean result = true;
	    // back key sends the app to the background instead of closing it
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        moveTaskToBack(true);
	    }else{
	        result = super.onKeyDown(keyCode, event);
	    }
	    return result;
	}
			
	@Override
    protected void onDestroy() {
		
		super.onDestroy();
		 // Removes the player's notification by its id through PlayerService's static manager,
		 // which must already be set when the activity is destroyed.
		 PlayerService.mNotificationManager.cancel(1321);
    }
	  @Override
	public void onBackPressed() {
	    	// StartApp gets to handle the back press before the default behaviour runs.
	    	StartAppAd.onBackPressed(this);
	    	super.onBackPressed();
	    	
	    
	}

}
