package unnamed;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the app's banner ad helper (an ad service, not rebuilt here): it shows no ad and
 * only records the container it was handed.
 */
public class pt5 {

    private static final pt5 helper = new pt5();

    public LinearLayout container;

    public static pt5 a() {
        return helper;
    }

    public void a(Activity activity, LinearLayout container) {
        this.container = container;
    }
}
