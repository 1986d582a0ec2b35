/*
 * Stand-in for the ads service's banner view (not rebuilt here). It takes up no room and loads
 * and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing; the real view requests and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
