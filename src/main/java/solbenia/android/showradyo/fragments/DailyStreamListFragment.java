/*
 * Loads the weekly schedule once from daily_stream.json on a background task, sorts its programs
 * into seven per-day lists, and shows one day at a time through dayList, the list given to the
 * adapter. selectedDay is set to today before the download starts, and the day buttons change it.
 * showDay copies the chosen day's programs into dayList and notifies the adapter. When the view is
 * created again and week is already loaded, the stored day is shown without downloading.
 */
package solbenia.android.showradyo.fragments;

import solbenia.android.showradyo.R;
import solbenia.android.showradyo.adapters.DailyStreamListAdapter;
import solbenia.android.showradyo.model.DailyStreamListItem;
import solbenia.android.showradyo.utils.Utils;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The week's schedule from the service's daily_stream.json; shows today's programs first, and a
 * day button shows that day's.
 */
public class DailyStreamListFragment extends Fragment implements OnClickListener {
	/** The day buttons from Monday (day 1) to Sunday (day 7). */
	static final int[] DAY_BUTTONS = { R.id.daily_pzt, R.id.daily_sal, R.id.daily_car,
			R.id.daily_prs, R.id.daily_cum, R.id.daily_cmt, R.id.daily_pzr };
	ListView listview_daily_stream;
	DailyStreamListAdapter adapter;
	/**
	 * Passed to the adapter once in onCreateView and then refilled in place by showDay, never
	 * replaced.
	 */
	ArrayList<DailyStreamListItem> dayList = new ArrayList<DailyStreamListItem>();
	/** Programs of each day, Monday first; null until the schedule has loaded. */
	ArrayList<ArrayList<DailyStreamListItem>> week;
	/**
	 * Uses the schedule's numbering, 1 for Monday to 7 for Sunday.
	 */
	int selectedDay;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_daily_stream, container, false);
		listview_daily_stream = (ListView) view.findViewById(R.id.listview_daily_stream);
		for (int id : DAY_BUTTONS) {
			view.findViewById(id).setOnClickListener(this);
		}
		adapter = new DailyStreamListAdapter(getActivity(), dayList, getActivity());
		listview_daily_stream.setAdapter(adapter);
		// A null week means nothing has loaded yet or the load failed, so the download is started
		// again; today is worked out first. For example, Sunday gives (1 + 5) % 7 + 1 = 7 and
		// Monday gives (2 + 5) % 7 + 1 = 1.
		if (week == null) {
			// Calendar counts Sunday as 1 and Monday as 2; the schedule counts Monday as 1.
			selectedDay = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
			// Started after selectedDay is set, because onPostExecute shows that day.
			new DailyStreamTask().execute();
		} else {
			showDay(selectedDay);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < DAY_BUTTONS.length; i++) {
			if (DAY_BUTTONS[i] == v.getId()) {
				// The button at index i is day i + 1, so DAY_BUTTONS must stay in Monday-to-Sunday
				// order.
				showDay(i + 1);
			}
		}
	}

	/**
	 * Shows the programs of the given day, 1 (Monday) to 7; none before the schedule has loaded.
	 */
	void showDay(int day) {
		selectedDay = day;
		dayList.clear();
		// A failed load also leaves week null, so the day shows empty rather than throwing.
		if (week != null) {
			// day must be 1 to 7; any other value throws IndexOutOfBoundsException.
			dayList.addAll(week.get(day - 1));
		}
		adapter.notifyDataSetChanged();
	}

	class DailyStreamTask extends AsyncTask<Void, Void, ArrayList<ArrayList<DailyStreamListItem>>> {

		@Override
		protected ArrayList<ArrayList<DailyStreamListItem>> doInBackground(Void... params) {
			try {
				JSONArray programs = new JSONArray(
						Utils.downloadString(Utils.SERVICE_URL + "daily_stream.json"));
				ArrayList<ArrayList<DailyStreamListItem>> days = new ArrayList<ArrayList<DailyStreamListItem>>();
				// All seven lists exist even for days without programs, so showDay never finds a
				// day missing.
				for (int i = 0; i < 7; i++) {
					days.add(new ArrayList<DailyStreamListItem>());
				}
				for (int i = 0; i < programs.length(); i++) {
					JSONObject program = programs.getJSONObject(i);
					DailyStreamListItem item = new DailyStreamListItem();
					item.setStartTime(program.getString("start_time"));
					item.setEndTime(program.getString("end_time"));
					item.setDjName(program.getString("dj_name"));
					item.setProgramName(program.getString("program_name"));
					item.setDjMobilImages(program.getString("dj_mobil_images"));
					// The JSON day is 1-based like selectedDay. A day outside 1 to 7, like any
					// missing key above, throws, and the catch then fails the load of the whole
					// schedule.
					days.get(program.getInt("day") - 1).add(item);
				}
				return days;
			} catch (Exception e) {
				// A failed load leaves the list empty.
				return null;
			}
		}

		@Override
		protected void onPostExecute(ArrayList<ArrayList<DailyStreamListItem>> result) {
			// Runs on the UI thread, so week is written here and read by showDay on the same
			// thread.
			week = result;
			showDay(selectedDay);
		}
	}

	public static final DailyStreamListFragment newInstance(String sampleText) {
		DailyStreamListFragment f = new DailyStreamListFragment();
		Bundle b = new Bundle();
		b.putString("bString", sampleText);
		f.setArguments(b);
		return f;
	}
}
