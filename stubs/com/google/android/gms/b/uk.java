// Stand-in for Google Play services' uncaught exception handler type: Play services are not rebuilt.
package com.google.android.gms.b;

public interface uk extends Thread.UncaughtExceptionHandler {
}
