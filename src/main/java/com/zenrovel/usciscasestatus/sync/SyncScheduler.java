/*
 * Wraps AlarmManager and Context.startService so that SyncService runs either on a roughly hourly
 * inexact schedule or once on demand. Both paths build the same explicit intent for SyncService.
 */
package com.zenrovel.usciscasestatus.sync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Background updates of all cases, run by SyncService.
 */
public class SyncScheduler {

    /**
     * Sets the repeating update. The alarm's intent is always the same, so a later call replaces the
     * schedule instead of adding one.
     */
    public static void initialize(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent sync = PendingIntent.getService(context, 0, new Intent(context, SyncService.class), 0);
        // ELAPSED_REALTIME counts from boot and does not wake the device, so a due run may wait
        // until the device is next awake. The first run comes an hour from now, not at once.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, sync);
    }

    /**
     * Runs one update now, off the main thread.
     */
    public static void requestSync(Context context) {
        context.startService(new Intent(context, SyncService.class));
    }
}
