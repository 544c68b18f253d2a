// Stand-in for the ads SDK's banner view: a plain empty view; loading ends with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The unit ID and size are ignored; nothing loads.
     */
    public void setAdUnitId(String id) {
    }

    public void setAdSize(AdSize size) {
    }

    /** No fill: nothing is shown. */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
