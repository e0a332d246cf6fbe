// Stand-in for Google Play services' exception parser: the analytics service is not rebuilt.
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.Collection;

public class u {

    public u(Context context, Collection<String> packages) {
    }

    /** The exception's class, where it was thrown and the thread, e.g. "IOException (@Foo:bar:12) {main}". */
    public String a(String threadName, Throwable throwable) {
        // Top frame only; the library uses the root cause and packages.
        StackTraceElement[] trace = throwable.getStackTrace();
        String where = trace.length == 0 ? "" : " (@" + trace[0].getClassName() + ":" + trace[0].getMethodName() + ":" + trace[0].getLineNumber() + ")";
        return throwable.getClass().getSimpleName() + where + " {" + threadName + "}";
    }
}
