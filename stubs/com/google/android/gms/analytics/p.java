// Stand-in for Google Play services' event hit builder: the analytics service is not rebuilt.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class p {
    private final Map<String, String> hit = new HashMap<>();

    public p() {
        hit.put("&t", "event");
    }

    /** Category. */
    public p a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** Action. */
    public p b(String action) {
        hit.put("&ea", action);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
