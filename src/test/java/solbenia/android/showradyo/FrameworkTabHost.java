package solbenia.android.showradyo;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Takes the place of Robolectric's own TabHost and TabSpec shadows, which keep tabs apart from
 * the TabWidget and call the tab listener even for a tab index that does not exist; with no method
 * of their own they let the framework's TabHost run as on a device.
 */
@Implements(TabHost.class)
public class FrameworkTabHost extends ShadowViewGroup {

	/**
	 * Has no methods, so every TabSpec call runs the framework's own code.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class FrameworkTabSpec {
	}
}
