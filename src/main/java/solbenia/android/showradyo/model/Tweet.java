package solbenia.android.showradyo.model;

/**
 * A tweet's text and the date it is shown with.
 */
public class Tweet {

	private String tweet;
	/**
	 * Already set for display, for example "5 saniye önce" or "3 Mart", rather than a raw
	 * timestamp.
	 */
	private String tweet_date;

	public String getTweet() {
		return tweet;
	}

	public void setTweet(String tweet) {
		this.tweet = tweet;
	}

	public String getTweet_date() {
		return tweet_date;
	}

	public void setTweet_date(String tweet_date) {
		this.tweet_date = tweet_date;
	}
}
