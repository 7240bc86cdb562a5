/*
 * Shows a fixed account's Twitter timeline in a pull-to-refresh, load-more list and lets the user
 * post after logging in. Three AsyncTasks share the tweet list, adapter, list view and page
 * counter: the first load shows a blocking progress dialog, a refresh reloads page 1, and
 * load-more appends the next page. Each fetch builds its own twitter4j client and formats every
 * tweet's age in Turkish. Posting checks SharedPreferences for a stored token pair; without one,
 * Login starts the OAuth flow through TwitterActivity, and onActivityResult exchanges the verifier
 * and stores the tokens for later posts.
 */
package solbenia.android.showradyo.fragments;

import solbenia.android.showradyo.R;
import solbenia.android.showradyo.TwitterActivity;
import solbenia.android.showradyo.adapters.TwitterListAdapter;
import solbenia.android.showradyo.model.Tweet;
import solbenia.android.showradyo.utils.Utils;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.costum.android.widget.PullAndLoadListView;
import com.costum.android.widget.PullAndLoadListView.OnLoadMoreListener;
import com.costum.android.widget.PullToRefreshListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;

import twitter4j.Paging;
import twitter4j.ResponseList;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class TweetListFragment extends Fragment{	
	TextView twit_message_send;
	/**
	 * Shared by all three tasks: the first load and refresh replace it, load-more appends to it.
	 */
	ArrayList<Tweet> tweet;
	PullAndLoadListView lv;
	TwitterListAdapter adapter;
	ProgressDialog pd;
	/**
	 * Page index for the timeline; page 1 is the first load and each loaded page raises it by one.
	 */
	int morePage = 1;
	RequestToken mRequestToken;
	Twitter mTwitter;
	SharedPreferences pref;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.layout_fragment_tweets, container, false);
		twit_message_send = (TextView) view.findViewById(R.id.twit_list_message_send);
		 // IsLogin calls contains on this preference object, so it must be set here before the
		 // send view can be clicked.
		 pref = getActivity().getSharedPreferences("mcb.socialapp_t",getActivity().MODE_PRIVATE);
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		
			// The first load starts here, after onCreateView has built the view that setTweet
			// looks up.
			new LoadTweetsTask().execute();
			twit_message_send.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					// Without a connection the click does nothing.
					if(Utils.checkConn(getActivity())){
						if(IsLogin()){
							 pref = getActivity().getSharedPreferences("mcb.socialapp_t",getActivity().MODE_PRIVATE);
							 String access_token = pref.getString("access_token", "");
							 String access_token_secret = pref.getString("access_token_secret", "");
							 // The stored token pair is handed to the compose dialog for posting.
							 CustomDialogTweet dialog =new CustomDialogTweet(getActivity(),access_token,access_token_secret);
							 dialog.show();
						}else{
							Login();
						}
					}
				}});
			super.onActivityCreated(savedInstanceState);
	         
	}

	@Override
	public void onDestroyView() {
		// The first load's dialog closes with its window.
		pd.dismiss();
		super.onDestroyView();
	}
/**
 * Each call builds a new adapter over the given list and re-registers both list listeners, so
 * adapter and lv are set only after the first load finishes.
 */
public void setTweet(final ArrayList<Tweet> arrayListTweet){
		
		// A load that ends after the view is gone has nothing to show.
		if (getView() == null) return;
		lv = (PullAndLoadListView)getView().findViewById(R.id.pulltorefresh);
		adapter =new TwitterListAdapter(getActivity(), arrayListTweet);
		lv.setAdapter(adapter);
		
		lv.setOnLoadMoreListener(new OnLoadMoreListener() {
			public void onLoadMore() {
				new LoadMoreDataTask().execute();
			}
		});
		// Set a listener to be invoked when the list should be
		// refreshed.
		lv.setOnRefreshListener(new OnRefreshListener() {
			public void onRefresh() {
				new PullToRefreshDataTask().execute();
			}
		});
	}

	private class PullToRefreshDataTask extends
			AsyncTask<Void, Void, Void> {
		protected Void doInBackground(Void... params) {
			// A refresh fetches page 1 with 30 tweets and replaces the shared list.
			tweet = getTweets(1,30);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A refresh restarts at page 1, so the next load-more continues from page 2.
			morePage = 1;
			setTweet(tweet);
			adapter.notifyDataSetChanged();
			lv.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
	private class LoadMoreDataTask extends AsyncTask<Void, Void, ArrayList<Tweet>> {
		protected ArrayList<Tweet> doInBackground(Void... params) {
			// The requested page is one past the last loaded page; after the first load morePage
			// is 1, so page 2 is fetched, and on success page 3 comes next.
			return getTweets(morePage + 1, 30);
		}
		@Override
		protected void onPostExecute(ArrayList<Tweet> moreTweets) {
			// On failure getTweets returns null: nothing is added and the same page is tried next.
			if (tweet != null && moreTweets != null) {
				tweet.addAll(moreTweets);
				morePage++;
			}
			adapter.notifyDataSetChanged();
			lv.onLoadMoreComplete();
			super.onPostExecute(moreTweets);
		}
	}
	
	class LoadTweetsTask extends AsyncTask<String, String, String>{
		
		@Override   
			protected void onPreExecute() {      
				// The dialog cannot be cancelled, so the user waits until onPostExecute dismisses
				// it.
				pd = new ProgressDialog(getActivity());
				pd.setTitle("Processing...");
				pd.setMessage("Please wait.");
				pd.setCancelable(false);
				pd.setIndeterminate(true);
				pd.show();
    }

	protected String doInBackground(String... args) {				
		// The first load fetches page 1 with 30 tweets; on failure tweet is null.
		tweet = getTweets(1,30);
	    return null;   
    }
		
		@Override   
		protected void onPostExecute(String result) {      
			setTweet(tweet);
	        pd.dismiss();
			super.onPostExecute(result);
		}
     
    }
	/**
	 * Builds a fresh client with fixed credentials, fetches one page of the account's timeline,
	 * and returns a Tweet per status with text and display date, or null if anything throws.
	 */
	public  ArrayList<Tweet> getTweets(int tweet_page,int tweet_size) {
		ArrayList<Tweet> statusTexts= null;
		String token ="YOUR_ACCESS_TOKEN";
		String secret="YOUR_ACCESS_TOKEN_SECRET";
		AccessToken accessToken = new AccessToken(token, secret);
		Twitter twitter = new TwitterFactory().getInstance();
		twitter.setOAuthConsumer("YOUR_CONSUMER_KEY","YOUR_CONSUMER_SECRET");
		 twitter.setOAuthAccessToken(accessToken);
		 Paging p = new Paging(tweet_page,tweet_size);
		 try{
		 ResponseList<Status> sta = twitter.getUserTimeline("Show_Radyo",p); //Listeye kullanıcının timeline daki gönderileri ekledik
		
		    // The current time is read once, so every tweet in the page is measured against the
		    // same moment; Calendar months start at 0, hence the +1.
		    Calendar now = Calendar.getInstance();
			String strDate; 
			int year=now.get(Calendar.YEAR);
			int month=now.get(Calendar.MONTH)+1;
			int day=now.get(Calendar.DAY_OF_MONTH);
			int hour=now.get(Calendar.HOUR_OF_DAY);
			int minutes=now.get(Calendar.MINUTE);
			int second=now.get(Calendar.SECOND);
			
			statusTexts = new ArrayList<Tweet>();
			for (Status s : sta) {
				Tweet t = new Tweet();
				t.setTweet(s.getText());
				// Tweets from today get a relative age: seconds when hour and minute match,
				// minutes when under an hour has passed, else hours. Example: now 14:05, posted 12:50
				// gives "2 saat önce".
				if(s.getCreatedAt().getYear()+1900==year&&s.getCreatedAt().getMonth()+1==month&&s.getCreatedAt().getDate()==day){
					// Date.getYear counts from 1900 and getMonth from 0, so the fields are shifted
					// before comparing. For example, now 14:05 and posted 13:50 gives
					// (14-13)*60+5-50 = 15, shown as "15 dakika önce".
					int minutesAgo=(hour-s.getCreatedAt().getHours())*60+minutes-s.getCreatedAt().getMinutes();
					if(s.getCreatedAt().getHours()==hour&&s.getCreatedAt().getMinutes()==minutes)
					{
						// Same hour and minute, so only seconds differ; now :40 and posted :12
						// gives "28 saniye önce".
						strDate=second-s.getCreatedAt().getSeconds()+" saniye önce";
						t.setTweet_date(strDate);
					}
					else if(minutesAgo<60)
					{
						strDate=minutesAgo+" dakika önce";
						t.setTweet_date(strDate);
					}
					else
					{
						strDate=hour-s.getCreatedAt().getHours()+" saat önce";
						t.setTweet_date(strDate);
					}
				}
				else if(s.getCreatedAt().getYear()+1900!=year){
					strDate= s.getCreatedAt().getDate()+" "+getMonthName(s.getCreatedAt().getMonth()+1)+" "+(s.getCreatedAt().getYear()+1900);
					t.setTweet_date(strDate);
				}
				else{
					strDate= s.getCreatedAt().getDate()+" "+getMonthName(s.getCreatedAt().getMonth()+1);
					t.setTweet_date(strDate);
				}
				
				statusTexts.add(t);
			}}catch(Exception e){
				// Any failure, network included, yields null rather than an empty list.
				statusTexts = null;
			}
		return statusTexts;
			
    }
	/**
	 * Takes a month numbered from 1; December and any out-of-range value fall to the default, so 3
	 * gives "Mart" while 12 and 0 both give "Aralık".
	 */
	public String getMonthName(int month){

		String name = "Aralık";
		switch(month){
		case 1 : name = "Ocak";
			break;
		case 2 : name = "Şubat";
			break;
		case 3 : name = "Mart";
			break;
		case 4 : name = "Nisan";
			break;
		case 5 : name = "Mayıs";
			break;
		case 6 : name = "Haziran";
			break;
		case 7 : name = "Temmuz";
			break;
		case 8 : name = "Agustos";
			break;
		case 9 : name = "Eylül";
			break;
		case 10 : name = "Ekim";
			break;
		case 11 : name = "Kasım";
			break;
		default : name = "Aralık";
			break;
		}

		return name;

	}

	/**
	 * Stores the text under the "bString" argument key before returning the new fragment.
	 */
	public static final TweetListFragment newInstance(String sampleText)
	{
		TweetListFragment f = new TweetListFragment();
		Bundle b = new Bundle();
		b.putString("bString", sampleText);
		f.setArguments(b);
		return f;
	}
	public void Login() {
		
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setOAuthConsumerKey("YOUR_LOGIN_CONSUMER_KEY");
		builder.setOAuthConsumerSecret("YOUR_LOGIN_CONSUMER_SECRET");
		Configuration configuration = builder.build();
		TwitterFactory factory = new TwitterFactory(configuration);
		mTwitter = factory.getInstance();
		mTwitter.setOAuthAccessToken(null);
		// The main thread may make no network call.
		new Thread() {
			public void run() {
				try {
					mRequestToken = mTwitter
							.getOAuthRequestToken("myapp://oauth");
					final Intent intent = new Intent(getActivity(), TwitterActivity.class);
					// TwitterActivity receives the authorization URL and is started for request
					// code 0, which onActivityResult checks.
					intent.putExtra("auth_url", mRequestToken.getAuthorizationURL());
					
					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							startActivityForResult(intent, 0);
						}
					});
				} catch (Exception e) {
					// On failure the error is only printed and no login screen opens.
					e.printStackTrace();
				}
			}
		}.start();
}
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Code 0 matches the request made in Login.
		if (requestCode == 0) {
		    if (resultCode == getActivity().RESULT_OK) {
		        // The main thread may make no network call.
		        new Thread() {
		        	public void run() {
		        try {
		            String oauthVerifier =intent.getExtras().getString("oauth_verifier");
		            // The verifier is exchanged against the request token kept by Login, so
		            // mTwitter and mRequestToken must still hold that login's values.
		            AccessToken accessToken = mTwitter.getOAuthAccessToken(mRequestToken, oauthVerifier);
		            SharedPreferences pref = getActivity().getSharedPreferences("mcb.socialapp_t",getActivity().MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					// These keys are the ones IsLogin and the send click handler read.
					editor.putString("access_token", accessToken.getToken());
					editor.putString("access_token_secret",accessToken.getTokenSecret());
		            editor.commit();
		        
		        } catch (Exception e) {
		            e.printStackTrace();
		        }
		        	}
		        }.start();
		    }
		}
	}
	/**
	 * Returns true only when the token key exists and at least one of the token or secret is
	 * non-empty.
	 */
	public boolean IsLogin()
	  {
		boolean IsLogin=false;
	    if(pref.contains("access_token"))
	      {
	         pref = getActivity().getSharedPreferences("mcb.socialapp_t",getActivity().MODE_PRIVATE);
	         String access_token = pref.getString("access_token", "");
	         String access_token_secret = pref.getString("access_token_secret", "");
	         if(!access_token.equals("")||!access_token_secret.equals("")) IsLogin=true;
	        }
	     return IsLogin;
	  }

	}
