package unnamed;

import android.content.Context;

/**
 * Stand-in for the ads SDK's interstitial ad (an ad service, not rebuilt here): it shows no ad and
 * only records what it was asked.
 */
public class b60 {

    public String unitId;
    public y50 request;
    public boolean shown;

    public b60(Context context) {
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(y50 request) {
        this.request = request;
    }

    /** Loaded once a request was given. */
    public boolean a() {
        // True at once; a real interstitial loads only once its ad arrives.
        return request != null;
    }

    public void a_4() {
        shown = true;
    }
}
