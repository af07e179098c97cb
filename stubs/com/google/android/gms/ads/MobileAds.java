// Stand-in for the ad SDK, which no registry serves: initialisation that reaches no ad service.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    private MobileAds() {
    }

    /** Hands the listener a status once, as the SDK does when it is ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back before returning, while the SDK calls back asynchronously.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
