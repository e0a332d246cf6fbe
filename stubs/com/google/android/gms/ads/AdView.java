// Stand-in for Google Play services' banner view: the ad service is not rebuilt. It shows as the plain
// block its layout gives it, and logs each request that it is asked to load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner request. */
    public void a(d_2 request) {
        // Only logs; the library's AdView fetches and shows an ad.
        Log.i("AdView", "load " + request);
    }
}
