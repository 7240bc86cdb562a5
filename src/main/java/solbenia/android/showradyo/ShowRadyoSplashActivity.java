/*
 * Shows a splash image for three seconds, then opens the phone or the tablet main activity
 * depending on screen size, or shows a toast if there is no network connection.
 */
package solbenia.android.showradyo;

import solbenia.android.showradyo.utils.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

public class ShowRadyoSplashActivity extends Activity {

	ImageView splashImageView;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);

		splashImageView = (ImageView) findViewById(R.id.imageview_splash);
		// The Handler is created on the main thread, so after the 3000 ms delay the view changes
		// and startActivity below run on the UI thread.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Nothing opens once the user has left the splash.
				if (isFinishing()) return;
				if (Utils.checkConn(getApplicationContext())) {
					double device_inch = Utils
							.getDeviceInches(ShowRadyoSplashActivity.this);

			        Log.v("DEVICE_INCHES", String.valueOf(device_inch));

					// A diagonal below 5.65 inches counts as a phone: a 5.0 inch device opens
					// ShowRadyoActivity, while a 7.0 inch one opens ShowRadyoTabletActivity.
					if (device_inch <5.65) {

						// Splash Background Resource set
						splashImageView
								.setBackgroundResource(R.drawable.splash_background);

						splashImageView.setScaleType(ScaleType.CENTER_CROP);
						// Move on to the phone main activity
						Intent intentSplash = new Intent(
								ShowRadyoSplashActivity.this,
								ShowRadyoActivity.class);
						startActivity(intentSplash);
					} else {
						

						// Splash Background Resource set
						splashImageView
								.setBackgroundResource(R.drawable.splash_background_tablet);

						splashImageView.setScaleType(ScaleType.CENTER_CROP);
						// Move on to the tablet main activity
						Intent intentSplash = new Intent(
								ShowRadyoSplashActivity.this,
								ShowRadyoTabletActivity.class);
						startActivity(intentSplash);
					}

				} else {
					// Without a connection no activity starts, so the splash stays on screen under
					// this toast.
					Toast.makeText(
							getApplicationContext(),
							"Internet bağlantınızı kontrol ediniz.",
							Toast.LENGTH_SHORT).show();
				}

			}
		}, 3000);

	}

}
