// Stand-in for Google Play services' tracker configuration: the analytics service is not rebuilt.
package com.google.android.gms.b;

public class vs {
    private final String trackingId;
    private final boolean trackScreenViews;
    private final boolean collectAdIdentifiers;

    vs(String trackingId, boolean trackScreenViews, boolean collectAdIdentifiers) {
        this.trackingId = trackingId;
        this.trackScreenViews = trackScreenViews;
        this.collectAdIdentifiers = collectAdIdentifiers;
    }

    /** What a builder starts from. */
    public vs a() {
        return this;
    }

    public boolean b() {
        return trackScreenViews;
    }

    public boolean c() {
        return collectAdIdentifiers;
    }

    public String d() {
        return trackingId;
    }
}
