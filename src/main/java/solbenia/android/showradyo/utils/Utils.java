package solbenia.android.showradyo.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class Utils {

	/** The radio's web service; daily_stream.json and frequencies.json are read under it. */
	public static final String SERVICE_URL = "http://127.0.0.1:8080/";
	/**
	 * The stream is served under the same service address.
	 */
	public static final String LIVE_STREAM_URL = SERVICE_URL + "live";

	/**
	 * True when the active network is connected.
	 */
	public static boolean checkConn(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// With no active network the info is null, which counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * The screen's diagonal in inches.
	 */
	public static double getDeviceInches(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Pixels over dots per inch gives inches per side. For example, 1080 px at 400 dpi is 2.7
		// in.
		double width = metrics.widthPixels / metrics.xdpi;
		double height = metrics.heightPixels / metrics.ydpi;
		return Math.sqrt(width * width + height * height);
	}

	/**
	 * Reads the whole answer of the given address as UTF-8 text.
	 */
	public static String downloadString(String url) throws IOException {
		// All bytes are read before decoding, so a character split between two reads still comes
		// out whole.
		return new String(download(url), "UTF-8");
	}

	/**
	 * Reads the whole answer of the given address.
	 */
	public static byte[] download(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read gives -1 at the end and never 0 for this non-empty buffer, so the loop ends
			// only at the end of the answer.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Closed even when reading fails, and the error still reaches the caller.
			in.close();
		}
	}
}
