/* Stand-in for the mobile ads SDK (an ad service that cannot be had here): fetches and credits nothing. */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A banner placeholder: a grey strip once an ad is loaded. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only tints the view; the SDK fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }
}
