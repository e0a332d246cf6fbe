/*
 * Checks that the application object hands out one shared tracker and that reportException logs
 * one tracker hit per call. Each hit carries the exception's message, class and throwing location
 * in exd, and the second argument in exf.
 */
package com.zenrovel.usciscasestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void applicationTrackerReportsExceptions() {
        UscisCaseAplication app = (UscisCaseAplication) RuntimeEnvironment.getApplication();
        assertSame(app.getTracker(), app.getTracker());

        // The one-argument form is expected to give exf=0, and the form with true gives exf=1.
        app.reportException(new IOException("timed out"));
        app.reportException(new IllegalStateException(), true);

        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Tracker");
        assertEquals(2, hits.size());
        assertTrue(hits.get(0).msg, hits.get(0).msg.startsWith("UA-00000000-1 "));
        assertTrue(hits.get(0).msg, hits.get(0).msg.contains("&exd=timed out IOException (@com.zenrovel.usciscasestatus.AnalyticsTest:"));
        assertTrue(hits.get(0).msg.contains("&exf=0"));
        // A null message prints as the word null ahead of the class name.
        assertTrue(hits.get(1).msg, hits.get(1).msg.contains("&exd=null IllegalStateException"));
        assertTrue(hits.get(1).msg.contains("&exf=1"));
    }
}
