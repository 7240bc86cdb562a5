/*
 * Drives playback of the live stream from one image button. Creating the view starts the stream,
 * and each click flips the playing flag, sends PlayerService a play or stop intent and swaps the
 * button image to match. The flag lives only in the fragment, so it is set back to playing
 * whenever the view is created again.
 */
package solbenia.android.showradyo.fragments;

import solbenia.android.showradyo.R;
import solbenia.android.showradyo.playerservice.PlayerService;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

public class LiveStreamFragment extends Fragment {
	ImageView imageview_live_control;
	/**
	 * Records what was last asked of the service, not what the player is actually doing.
	 */
	boolean playing;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_fragment_live_stream, container, false);
		imageview_live_control = (ImageView) view.findViewById(R.id.imageview_live_control);
		// The stream starts playing as soon as the page opens.
		setPlaying(true);
		imageview_live_control.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setPlaying(!playing);
			}
		});
		return view;
	}

	/**
	 * Tells PlayerService to play or stop, and shows the control that does the opposite.
	 */
	void setPlaying(boolean play) {
		playing = play;
		Intent intent = new Intent(getActivity(), PlayerService.class);
		// onStartCommand treats any action other than ACTION_STOP as play.
		intent.setAction(play ? PlayerService.ACTION_PLAY : PlayerService.ACTION_STOP);
		getActivity().startService(intent);
		imageview_live_control.setImageResource(play ? R.drawable.button_pause
				: R.drawable.button_play);
	}

	public static final LiveStreamFragment newInstance(String sampleText) {
		LiveStreamFragment f = new LiveStreamFragment();
		Bundle b = new Bundle();
		b.putString("bString", sampleText);
		f.setArguments(b);
		return f;
	}
}
