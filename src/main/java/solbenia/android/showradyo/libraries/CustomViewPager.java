package solbenia.android.showradyo.libraries;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that moves only through setCurrentItem: swipes are ignored, since no page listener
 * would move the tab strip along with them.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Not intercepting leaves touches to the page's own views, such as the lists and the
		// frequency wheel.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Refusing the down event means no drag ever reaches the pager.
		return false;
	}
}
