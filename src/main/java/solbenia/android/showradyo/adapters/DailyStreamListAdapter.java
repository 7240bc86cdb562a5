/*
 * Feeds a list view with daily schedule rows, one per DailyStreamListItem held in the list passed
 * to the constructor. Each row shows start and end time, DJ name and program name, and hands the
 * DJ image link to an ImageLoader built once per adapter.
 */
package solbenia.android.showradyo.adapters;

import solbenia.android.showradyo.R;
import solbenia.android.showradyo.model.DailyStreamListItem;
import solbenia.android.showradyo.utils.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class DailyStreamListAdapter extends BaseAdapter {
	
	LayoutInflater inflater;
	Context context;
	Activity activity;
	/**
	 * The adapter reads this list on every call, so count and rows follow whatever the list holds
	 * at redraw time.
	 */
	ArrayList<DailyStreamListItem> arraylistDailyStream;
	ImageLoader image_loader;
	String imageDjLink;

	public DailyStreamListAdapter(Context context,
			ArrayList<DailyStreamListItem> arraylist_daily_stream, Activity activity) {
		this.context = context;
		this.activity = activity;
		this.arraylistDailyStream = arraylist_daily_stream;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One loader is shared by all rows of this adapter.
		this.image_loader = new ImageLoader(context, activity);
	}

	@Override
	public int getCount() {
		return arraylistDailyStream.size();
	}

	@Override
	public Object getItem(int position) {
		return arraylistDailyStream.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; the recycled convertView passed in is overwritten,
		// not reused.
		convertView = inflater.inflate(R.layout.layout_inflate_daily_item, parent, false);
		TextView txt_start_time = (TextView) convertView
				.findViewById(R.id.start_time);
		TextView txt_end_time =(TextView) convertView
				.findViewById(R.id.end_time);
		TextView txt_dj_name = (TextView) convertView
				.findViewById(R.id.dj_name);
		TextView txt_program_name = (TextView) convertView
				.findViewById(R.id.program_name);
		
		final ImageView imgDjImage = (ImageView) convertView
				.findViewById(R.id.daily_dj_image);

		
		txt_start_time.setText(arraylistDailyStream.get(position).getStartTime());
		txt_end_time.setText(arraylistDailyStream.get(position).getEndTime());
		txt_dj_name.setText(arraylistDailyStream.get(position).getDjName());
		txt_program_name.setText(arraylistDailyStream.get(position).getProgramName());
		// The field is overwritten for each row, so it holds only the most recently drawn row's
		// link.
		imageDjLink = arraylistDailyStream.get(position).getDjMobilImages();
		// Loads the DJ image into this row's view, passing 128 for both size arguments.
		image_loader.DisplayImage(imageDjLink, imgDjImage,128,128);
	
		return convertView;
	}

}
