/*
 * Downloads frequencies.json on a background task and copies each entry's city and frequency into
 * two parallel arrays. A NumberPicker then becomes a wheel of the city names, and its index
 * selects the pair shown in the two text views. The wheel's listener and onPostExecute both go
 * through showFrequency, which works only once the arrays exist.
 */
package solbenia.android.showradyo.fragments;

import solbenia.android.showradyo.R;
import solbenia.android.showradyo.utils.Utils;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.NumberPicker.OnValueChangeListener;
import android.widget.TextView;

import org.json.JSONArray;

/**
 * The cities of the service's frequencies.json on a wheel; the city it stands on is shown with its
 * frequency.
 */
public class FrequencyListFragment extends Fragment {
	NumberPicker wheel_frequency;
	TextView textview_frequency_city;
	TextView textview_frequency_number;
	/**
	 * cities and frequencies share indices; both stay null until a non-empty result arrives.
	 */
	String[] cities;
	String[] frequencies;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_frequency, container, false);
		wheel_frequency = (NumberPicker) view.findViewById(R.id.wheel_frequency);
		textview_frequency_city = (TextView) view.findViewById(R.id.textview_frequency_city);
		textview_frequency_number = (TextView) view.findViewById(R.id.textview_frequency_number);
		wheel_frequency.setOnValueChangedListener(new OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				// newVal can index the arrays directly because the wheel runs from 0 to
				// cities.length - 1.
				showFrequency(newVal);
			}
		});
		new FrequencyTask().execute();
		return view;
	}

	void showFrequency(int index) {
		textview_frequency_city.setText(cities[index]);
		textview_frequency_number.setText(frequencies[index]);
	}

	class FrequencyTask extends AsyncTask<Void, Void, JSONArray> {

		@Override
		protected JSONArray doInBackground(Void... params) {
			try {
				return new JSONArray(Utils.downloadString(Utils.SERVICE_URL + "frequencies.json"));
			} catch (Exception e) {
				// A failed load leaves the wheel empty.
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONArray result) {
			// A failed or empty download returns early and leaves the wheel and both texts unset;
			// an empty array would also have made the maximum -1.
			if (result == null || result.length() == 0) {
				return;
			}
			cities = new String[result.length()];
			frequencies = new String[result.length()];
			for (int i = 0; i < result.length(); i++) {
				// optString gives a default instead of throwing when a key is missing.
				cities[i] = result.optJSONObject(i).optString("city");
				frequencies[i] = result.optJSONObject(i).optString("frequency");
			}
			// The range is set before the names; setDisplayedValues needs at least max - min + 1
			// names, and cities supplies exactly that many.
			wheel_frequency.setMinValue(0);
			wheel_frequency.setMaxValue(cities.length - 1);
			wheel_frequency.setDisplayedValues(cities);
			wheel_frequency.setValue(0);
			// setValue does not fire the change listener, so the first city has to be shown by
			// hand.
			showFrequency(0);
		}
	}

	public static final FrequencyListFragment newInstance(String sampleText) {
		FrequencyListFragment f = new FrequencyListFragment();
		Bundle b = new Bundle();
		b.putString("bString", sampleText);
		f.setArguments(b);
		return f;
	}
}
