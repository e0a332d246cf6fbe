// Stand-in for Google Play services' uncaught exception reporter: Play services are not rebuilt.
// Installed, it passes each uncaught exception to its handler while on, then to the handler before it.
package com.google.android.gms.b;

import android.content.Context;

class uj implements Thread.UncaughtExceptionHandler {
    private static uj instance;
    private boolean enabled;
    private uk handler;
    private Thread.UncaughtExceptionHandler previous;

    static synchronized uj a(Context context) {
        if (instance == null) {
            instance = new uj();
        }
        return instance;
    }

    void a(boolean enabled) {
        this.enabled = enabled;
    }

    void a(uk handler) {
        this.handler = handler;
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (enabled && handler != null) {
            handler.uncaughtException(thread, throwable);
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
