/*
 * Builds a settings object and sets up a tracker from it at construction time. mergeConfig starts
 * from the given vs, applies the source's "trackingId", "trackScreenViews" and
 * "collectAdIdentifiers" values through a vu, and returns the result. initTracker then uses the
 * merged object. A tracker and an exception handler are installed only when config.b() holds and
 * config.d() is non-empty.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.internal.an;

class vq {
 private final Context context;
 private final vs config;

 public vq(final Context context, final com.google.android.gms.c.a_2 configSource, vs config) {
  this.context = context;
  // this.config has to be assigned before initTracker runs, because initTracker reads it.
  this.config = mergeConfig(configSource, config);
  initTracker();
 }

 static vs mergeConfig(com.google.android.gms.c.a_2 source, vs config) {
  // When there is no source, or source.b() is true, the caller's vs is returned unchanged.
  if (source == null || source.b()) {
   return config;
  }

  vu mixed = new vu(config.a());

  mixed
    .a(source.b("trackingId"))
    .a(source.a("trackScreenViews"))
    .b(source.a("collectAdIdentifiers"));

  return mixed.a();
 }

 private void initTracker() {
  // Either condition alone skips the tracker and the exception handler.
  if (!this.config.b() || TextUtils.isEmpty(this.config.d())) {
   return;
  }

  Tracker tracker = getTracker(this.config.d());
  tracker.c(this.config.c());

  // The vr is given the tracker just created for the id from config.d().
  setExceptionHandler(new vr(tracker));
 }

 Tracker getTracker(String trackingId) {
  return GoogleAnalytics.getInstance(this.context).newTracker(trackingId);
 }

 public vs getConfig() {
  return this.config;
 }

 void setExceptionHandler(uk handler) {
  an.a(handler);

  uj reporter = uj.a(this.context);
  reporter.a(true);
  reporter.a(handler);
 }
}
