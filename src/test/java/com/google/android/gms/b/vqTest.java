/*
 * Robolectric tests for vq's static mergeConfig and for what vq's constructor does to the default
 * uncaught-exception handler. The handler in place when the test object is built is kept and
 * restored after each test. Otherwise a handler installed by one test would stay in force for
 * later tests.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.c.a_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class vqTest {
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void mergeConfigLaysANonEmptySourceOverTheConfig() {
        vs config = new vs("UA-1", false, false);
        // A null source and a source over an empty map both return the very same config object,
        // not a copy.
        assertSame(config, vq.mergeConfig(null, config));
        assertSame(config, vq.mergeConfig(new a_2(new HashMap<>()), config));

        Map<String, Object> source = new HashMap<>();
        source.put("trackingId", "UA-2");
        source.put("trackScreenViews", true);
        // The source map sets trackingId and trackScreenViews. The third constructor value has no
        // key in the map and is expected to stay false.
        vs merged = vq.mergeConfig(new a_2(source), config);
        assertEquals("UA-2", merged.d());
        assertTrue(merged.b());
        assertEquals(false, merged.c());
    }

    @Test
    public void enabledConfigReportsUncaughtExceptionsToItsTracker() {
        new vq(RuntimeEnvironment.getApplication(), null, new vs("", true, false));
        new vq(RuntimeEnvironment.getApplication(), null, new vs("UA-3", false, false));
        // Neither an empty id with the second flag true nor a real id with that flag false is
        // expected to replace the handler.
        assertSame(original, Thread.getDefaultUncaughtExceptionHandler());

        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> { });
        vq tracked = new vq(RuntimeEnvironment.getApplication(), null, new vs("UA-3", true, true));
        assertEquals("UA-3", tracked.getConfig().d());
        // Invoking the installed handler directly simulates a crash on a thread named worker. The
        // logged hit must carry the id, the exception class in exd, the thread name in braces and
        // exf=1.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker"), new IllegalStateException("boom"));

        String hit = ShadowLog.getLogsForTag("Tracker").get(0).msg;
        assertTrue(hit, hit.startsWith("UA-3 ") && hit.contains("&exd=IllegalStateException") && hit.contains("{worker}") && hit.contains("&exf=1"));
    }
}
