// Stand-in for Google Play services' hit parameters printer: the analytics service is not rebuilt.
package com.google.android.gms.tracking;

import java.util.Map;
import java.util.TreeMap;

public class ty {

    /** The map as text, keys in order. */
    public static String a(Map map) {
        return new TreeMap<Object, Object>(map).toString();
    }
}
