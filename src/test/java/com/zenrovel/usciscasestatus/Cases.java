/*
 * Shared helpers for the app's Robolectric tests. They provide a local HTTP status server fed from
 * a temporary text file, an insert of one complete case row through the provider, and a poll that
 * runs the main looper until a condition holds. server sets a JVM-wide system property, so the
 * address it writes stays in effect for later tests in the same process until another call
 * replaces it.
 */
package com.zenrovel.usciscasestatus;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;

import org.robolectric.shadows.ShadowLooper;

import casestatus.CaseStatusServer;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** Test helpers: the stand-in status server, a stored case, and waiting for the app's background threads. */
class Cases {

    /** Starts the status server on a free port with these data lines and points the app at it. */
    static HttpServer server(String... lines) throws IOException {
        Path data = Files.createTempFile("cases", ".txt");
        Files.write(data, java.util.Arrays.asList(lines));
        // Port 0 lets the system pick a free port, which is read back from the server's address.
        HttpServer server = CaseStatusServer.start(0, data);
        System.setProperty("case.status.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/casestatus/mycasestatus.do");
        return server;
    }

    static Uri insert(Context context, String name, String number, String title, int notification) {
        ContentValues values = new ContentValues();
        values.put(CaseColumns.CASE_NAME, name);
        values.put(CaseColumns.CASE_NUMBER, number);
        values.put(CaseColumns.CASE_TITLE, title);
        values.put(CaseColumns.CASE_DESCRIPTION, "");
        // Every row starts with update date 0 and an empty description, like a case that has never
        // been synced.
        values.put(CaseColumns.UPDATE_DATE, 0);
        values.put(CaseColumns.NOTIFICATION, notification);
        return context.getContentResolver().insert(CaseColumns.CONTENT_URI, values);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) {
        // 500 rounds with a 20 ms sleep give the ten-second limit. Running out does not fail by
        // itself, so the caller's own assert reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle flushes any work posted during the last check.
        ShadowLooper.idleMainLooper();
    }
}
