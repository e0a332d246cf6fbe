// Stand-in for Google Play services' tracker configuration builder: the analytics service is not rebuilt.
package com.google.android.gms.b;

public class vu {
    private String trackingId;
    private boolean trackScreenViews;
    private boolean collectAdIdentifiers;

    public vu(vs base) {
        trackingId = base.d();
        trackScreenViews = base.b();
        collectAdIdentifiers = base.c();
    }

    public vu a(String trackingId) {
        this.trackingId = trackingId;
        return this;
    }

    public vu a(boolean trackScreenViews) {
        this.trackScreenViews = trackScreenViews;
        return this;
    }

    public vu b(boolean collectAdIdentifiers) {
        this.collectAdIdentifiers = collectAdIdentifiers;
        return this;
    }

    public vs a() {
        return new vs(trackingId, trackScreenViews, collectAdIdentifiers);
    }
}
