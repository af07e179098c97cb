// Stand-in for the ad SDK, which no registry serves: a banner view that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request and, with no ad service here, makes no network call and shows nothing. */
    public void loadAd(AdRequest request) {
    }
}
