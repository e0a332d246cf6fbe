// Stand-in for Google Play services' analytics parameter names: the analytics service is not rebuilt.
package com.google.android.gms.analytics;

public class aa {

    /** Custom metric parameter name. */
    public static String k(int index) {
        return "cm" + index;
    }

    /** Custom dimension parameter name. */
    public static String j(int index) {
        return "cd" + index;
    }
}
