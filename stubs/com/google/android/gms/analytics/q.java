// Stand-in for Google Play services' exception hit builder: the analytics service is not rebuilt.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class q {
    private final Map<String, String> hit = new HashMap<>();

    public q() {
        hit.put("&t", "exception");
    }

    /** Description. */
    public q a(String description) {
        hit.put("&exd", description);
        return this;
    }

    /** Fatal or not. */
    public q a(boolean fatal) {
        hit.put("&exf", fatal ? "1" : "0");
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
