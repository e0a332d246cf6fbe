// Stand-in for Google Play services' analytics entry point: the analytics service is not rebuilt.
// Trackers it makes log their hits instead of sending them.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /** A tracker whose id is the ga_trackingId string of the given XML configuration. */
    public Tracker newTracker(int xmlRes) {
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            while (parser.next() != XmlResourceParser.END_DOCUMENT) {
                // Only ga_trackingId is taken; the library also applies the file's other settings,
                // such as ga_reportUncaughtExceptions and ga_sessionTimeout.
                if ("ga_trackingId".equals(parser.getAttributeValue(null, "name")) && parser.next() == XmlResourceParser.TEXT) {
                    trackingId = parser.getText();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Bad tracker configuration " + xmlRes, e);
        }
        return newTracker(trackingId);
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
