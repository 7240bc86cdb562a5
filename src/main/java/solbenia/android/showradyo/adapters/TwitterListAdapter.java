/*
 * Binds a list of Tweet objects to rows inflated from tweet_list_item, putting each tweet's text
 * and date into the row's two text views. A recycled row is reused instead of inflated again.
 */
package solbenia.android.showradyo.adapters;

import solbenia.android.showradyo.R;
import solbenia.android.showradyo.model.Tweet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class TwitterListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	ArrayList<Tweet> arraylistTweet;

	/**
	 * The list is held, not copied; a null list counts as empty.
	 */
	public TwitterListAdapter(Context context, ArrayList<Tweet> arraylist_tweet) {
		this.arraylistTweet = arraylist_tweet;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return arraylistTweet == null ? 0 : arraylistTweet.size();
	}

	@Override
	public Object getItem(int position) {
		// Assumes a non-null list and a position below getCount.
		return arraylistTweet.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row's place in the list, not the
		// tweet.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds both text views, so only a missing row is inflated;
		// attachToRoot false leaves adding the row to the ListView itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.tweet_list_item, parent, false);
		}
		TextView txt_tweet = (TextView) convertView.findViewById(R.id.tweet);
		TextView txt_time = (TextView) convertView.findViewById(R.id.time);
		txt_tweet.setText(arraylistTweet.get(position).getTweet());
		txt_time.setText(arraylistTweet.get(position).getTweet_date());
		return convertView;
	}
}
