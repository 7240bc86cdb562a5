/*
 * Runs one MediaPlayer for the live stream, driven only by start intents: onStartCommand treats
 * ACTION_STOP as stop and everything else, a null intent included, as play. play prepares the
 * player asynchronously, starts it in onPrepared and posts the notification at once. stop releases
 * the player and cancels the notification, and onDestroy does the same. The NotificationManager
 * sits in a static field so other classes can reach it once the service has been created.
 */
package solbenia.android.showradyo.playerservice;

import solbenia.android.showradyo.R;
import solbenia.android.showradyo.ShowRadyoActivity;
import solbenia.android.showradyo.utils.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays the live stream. ACTION_PLAY starts it with an ongoing notification (id 1321) that opens
 * ShowRadyoActivity; ACTION_STOP stops it and cancels the notification.
 */
public class PlayerService extends Service implements OnPreparedListener {

	public static final String ACTION_PLAY = "solbenia.android.showradyo.action.PLAY";
	public static final String ACTION_STOP = "solbenia.android.showradyo.action.STOP";
	static final String CHANNEL_ID = "live_stream";

	/** Set in onCreate; the activities cancel the player notification through it. */
	public static NotificationManager mNotificationManager;
	MediaPlayer mediaPlayer;

	@Override
	public void onCreate() {
		super.onCreate();
		mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The channel has to exist before the first notification built with CHANNEL_ID is posted.
		mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && ACTION_STOP.equals(intent.getAction())) {
			stop();
		} else {
			play();
		}
		// START_NOT_STICKY means the system does not recreate the service after its process is
		// killed, so playback does not resume by itself.
		return START_NOT_STICKY;
	}

	private void play() {
		// A play request while a player exists, whether preparing or playing, is ignored, so
		// repeated play intents never start a second stream.
		if (mediaPlayer != null) {
			return;
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		try {
			mediaPlayer.setDataSource(Utils.LIVE_STREAM_URL);
			// prepareAsync returns at once and playback begins in onPrepared; the notification
			// below goes up before any audio.
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			// When setDataSource fails, the half-built player is released and no notification is
			// posted.
			mediaPlayer.release();
			mediaPlayer = null;
			return;
		}
		PendingIntent openApp = PendingIntent.getActivity(this, 0, new Intent(this,
				ShowRadyoActivity.class), PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(getString(R.string.app_name))
				.setContentText("Canlı yayın")
				.setContentIntent(openApp)
				.setOngoing(true)
				.build();
		mNotificationManager.notify(1321, notification);
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
	}

	private void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Cancels even when nothing was playing; stopping again changes nothing.
		mNotificationManager.cancel(1321);
	}

	@Override
	public void onDestroy() {
		stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
