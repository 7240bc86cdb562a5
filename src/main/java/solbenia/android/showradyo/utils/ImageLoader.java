package solbenia.android.showradyo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Downloads images off the UI thread and sets them, scaled down, on their views on the UI thread.
 */
public class ImageLoader {

	Context context;
	Activity activity;

	public ImageLoader(Context context, Activity activity) {
		this.context = context;
		this.activity = activity;
	}

	public void DisplayImage(final String url, final ImageView imageView, final int width,
			final int height) {
		// One new thread per call keeps the download and decode off the UI thread. The view is
		// touched only through runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(url, width, height);
				// A failed download leaves the view as it was.
				if (bitmap != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Decodes the image at the address at the largest power-of-two reduction that keeps it at
	 * least width by height; null when it can't be read.
	 */
	private Bitmap decode(String url, int width, int height) {
		try {
			byte[] image = Utils.download(url);
			BitmapFactory.Options bounds = new BitmapFactory.Options();
			bounds.inJustDecodeBounds = true;
			// Reads only the size, not the pixels.
			BitmapFactory.decodeByteArray(image, 0, image.length, bounds);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 1;
			// For example, a 1000x800 image for 200x200 goes to 2 and then 4 (250x200). 8 would
			// give 125x100, so it stops at 4.
			while (bounds.outWidth / (options.inSampleSize * 2) >= width
					&& bounds.outHeight / (options.inSampleSize * 2) >= height) {
				options.inSampleSize *= 2;
			}
			return BitmapFactory.decodeByteArray(image, 0, image.length, options);
		} catch (IOException e) {
			return null;
		}
	}
}
