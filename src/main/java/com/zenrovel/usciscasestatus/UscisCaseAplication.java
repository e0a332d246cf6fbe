package com.zenrovel.usciscasestatus;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.u;

/**
 * Holds one application-wide tracker, created on first use, and sends exception details to it.
 */
public class UscisCaseAplication extends Application {

  private static final String TAG = UscisCaseAplication.class.getName();

  private Tracker tracker = null;

  /**
   * Synchronized so that calls from the UI thread and from UpdateTask's background thread create
   * only one tracker.
   */
  synchronized public Tracker getTracker() {
    if (tracker == null) {
      tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.app_tracker);
      tracker.c(true);
      tracker.b(true);
      tracker.a(true);
    }
    return tracker;
  }

  public void reportException(Exception ex) {
    // Reports the exception as non-fatal.
    reportException(ex, false);
  }

  public void reportException(Exception ex, Boolean fatal) {
    u exceptionParser = new u(this, null);
    // A null message still adds the text "null " in front of the parser output.
    String description = ex.getMessage() + " ";
    description += exceptionParser.a(Thread.currentThread().getName(), ex);
    getTracker().a(new com.google.android.gms.analytics.q()
                    .a(description)
                    .a(fatal)
                    .a()
    );
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }


}
