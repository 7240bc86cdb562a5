/*
 * Shows a title-less dialog with a message field and two buttons. The send button starts
 * SendTweetTask with the trimmed text, and the task builds a twitter4j client from the token and
 * secret given at construction and posts the status off the UI thread. The other button just
 * dismisses. After the post, a failure raises a toast, and the dialog closes either way.
 */
package solbenia.android.showradyo.fragments;

import solbenia.android.showradyo.R;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Posts a tweet under the signed-in user's access token.
 */
public class CustomDialogTweet extends Dialog implements OnClickListener {
	Activity activity;
	String accessToken;
	String accessTokenSecret;
	EditText twit_message;
	TextView twit_send;
	TextView twit_vazgec;

	public CustomDialogTweet(Activity activity, String accessToken, String accessTokenSecret) {
		super(activity);
		this.activity = activity;
		this.accessToken = accessToken;
		this.accessTokenSecret = accessTokenSecret;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature has to be requested before setContentView adds the content, or the
		// platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.twitter_dialog_box);
		twit_message = (EditText) findViewById(R.id.twit_message);
		twit_send = (TextView) findViewById(R.id.twit_send);
		twit_vazgec = (TextView) findViewById(R.id.twit_vazgec);
		twit_send.setOnClickListener(this);
		twit_vazgec.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.twit_send) {
			String text = twit_message.getText().toString().trim();
			// Blank or whitespace-only text sends nothing and leaves the dialog open.
			if (text.length() > 0) {
				new SendTweetTask().execute(text);
			}
		} else {
			// Any other clicked view, which here can only be twit_vazgec, closes the dialog
			// without sending.
			dismiss();
		}
	}

	class SendTweetTask extends AsyncTask<String, Void, Boolean> {

		@Override
		protected Boolean doInBackground(String... text) {
			ConfigurationBuilder builder = new ConfigurationBuilder();
			builder.setOAuthConsumerKey("YOUR_LOGIN_CONSUMER_KEY");
			builder.setOAuthConsumerSecret("YOUR_LOGIN_CONSUMER_SECRET");
			builder.setOAuthAccessToken(accessToken);
			builder.setOAuthAccessTokenSecret(accessTokenSecret);
			try {
				// The text array holds the one string passed to execute; only a TwitterException
				// is turned into false.
				new TwitterFactory(builder.build()).getInstance().updateStatus(text[0]);
				return true;
			} catch (TwitterException e) {
				return false;
			}
		}

		@Override
		protected void onPostExecute(Boolean sent) {
			if (!sent) {
				Toast.makeText(activity, "Tweet gönderilemedi.", Toast.LENGTH_SHORT).show();
			}
			// Closes after success and after failure alike, so trying again means opening the
			// dialog again.
			dismiss();
		}
	}
}
