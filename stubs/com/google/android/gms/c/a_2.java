// Stand-in for Google Play services' analytics configuration source: the analytics service is not rebuilt.
package com.google.android.gms.c;

import java.util.Map;

public class a_2 {
    private final Map<String, Object> values;

    public a_2(Map<String, Object> values) {
        this.values = values;
    }

    /** True when it holds nothing. */
    public boolean b() {
        return values.isEmpty();
    }

    public String b(String key) {
        return (String) values.get(key);
    }

    public boolean a(String key) {
        return Boolean.TRUE.equals(values.get(key));
    }
}
