// Stand-in for Google Play services' banner request builder: the ad service is not rebuilt.
package com.google.android.gms.ads;

public class d_2 {

    /** Builds the request. */
    public d_2 a() {
        return this;
    }
}
