// Stand-in for Google Play services' argument checks: Play services are not rebuilt.
package com.google.android.gms.common.internal;

public class an {

    public static <T> T a(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
