package solbenia.android.showradyo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the Twitter authorization page given in "auth_url"; when it goes on to the callback it
 * returns the callback's oauth_verifier as an extra of the same name.
 */
public class TwitterActivity extends Activity {

	WebView twitterlogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.twitter_login);
		twitterlogin = (WebView) findViewById(R.id.twitterlogin);
		twitterlogin.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only the callback address is taken over. Returning false lets every other page,
				// the sign-in steps included, load in the WebView as usual.
				if (url.startsWith("myapp://oauth")) {
					Intent data = new Intent();
					data.putExtra("oauth_verifier",
							Uri.parse(url).getQueryParameter("oauth_verifier"));
					setResult(RESULT_OK, data);
					finish();
					return true;
				}
				return false;
			}
		});
		twitterlogin.loadUrl(getIntent().getStringExtra("auth_url"));
	}
}
