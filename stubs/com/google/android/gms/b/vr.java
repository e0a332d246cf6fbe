// Stand-in for Google Play services' handler that reports uncaught exceptions to a tracker: the
// analytics service is not rebuilt.
package com.google.android.gms.b;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.q;
import com.google.android.gms.analytics.u;

class vr implements uk {
    private final Tracker tracker;

    vr(Tracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        tracker.a(new q().a(new u(null, null).a(thread.getName(), throwable)).a(true).a());
    }
}
