/*
 * Static helpers for the case list. updateAllCases walks every stored case through the content
 * provider and fetches each receipt number's status page with Jsoup. It writes the new title,
 * description and timestamp back, and calls showUpdateNotification when a case with notifications
 * on changes. formatDate renders stored millisecond timestamps, and toIntExact narrows row ids
 * into notification ids. caseExists and isNetworkAvailable are standalone checks against the
 * provider and the connectivity service, and no method keeps state between calls.
 */
package com.zenrovel.usciscasestatus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.format.DateFormat;

import com.zenrovel.usciscasestatus.com.zenrovel.usciscasestatus.data.CaseColumns;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CaseUtils {
    /**
     * Narrows a long to int only when it fits: row id 42 returns 42, while 2147483648 throws
     * IllegalArgumentException instead of wrapping to a negative value.
     */
    public static int toIntExact(long longValue) {
        if (longValue < Integer.MIN_VALUE || longValue > Integer.MAX_VALUE)
            throw new IllegalArgumentException(longValue + " cannot be cast to int without changing its value.");
        return (int) longValue;
    }

    public static String formatDate(long dateLong, Context context){
        // Takes the locale's short date pattern from the system date format and appends a 24-hour
        // time, so a pattern of M/d/yy becomes M/d/yy HH:mm:ss; the cast relies on getDateFormat
        // returning a SimpleDateFormat.
        String dateFormat = ((SimpleDateFormat)DateFormat.getDateFormat(context)).toLocalizedPattern()+" HH:mm:ss";
        SimpleDateFormat sdfTime = new SimpleDateFormat(dateFormat);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateLong);
        return sdfTime.format(cal.getTime());
    }

    /**
     * The id doubles as the notification id, so a second update for the same case replaces the
     * earlier notification instead of adding another.
     */
    public static void showUpdateNotification(Context context, String name, Integer id, String updateTitle){
        NotificationCompat.Builder mBuilder =
            new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(updateTitle))
                    .setContentTitle(name + " has been updated")
                    .setContentText(updateTitle)
                    .setDefaults(Notification.DEFAULT_ALL);
        Intent caseIntent = new Intent(context, CaseListActivity.class);
        // Building the stack from the parent stack of CaseListActivity gives the tapped
        // notification normal back navigation; request code 0 with FLAG_UPDATE_CURRENT makes every
        // notification share one PendingIntent that is refreshed in place.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(CaseListActivity.class);
        stackBuilder.addNextIntent(caseIntent);
        PendingIntent caseActivityPendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(caseActivityPendingIntent);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(id, mBuilder.build());
    }

    /**
     * Returns true only when every row was processed; an IOException or a receipt number the site
     * rejects closes the cursor and returns false at once, so later rows are not refreshed in this
     * pass.
     */
    public static boolean updateAllCases(Context context) {
        Cursor caseCursor = context.getContentResolver().query(CaseColumns.CONTENT_URI, null, null, null, null);
        caseCursor.moveToPosition(-1);
        while (caseCursor.moveToNext()) {
            Long id = caseCursor.getLong(caseCursor.getColumnIndex(CaseColumns._ID));
            String name = caseCursor.getString(caseCursor.getColumnIndex(CaseColumns.CASE_NAME));
            String currentTitle = caseCursor.getString(caseCursor.getColumnIndex(CaseColumns.CASE_TITLE));
            String currentDescription = caseCursor.getString(caseCursor.getColumnIndex(CaseColumns.CASE_DESCRIPTION));
            String caseNumber = caseCursor.getString(caseCursor.getColumnIndex(CaseColumns.CASE_NUMBER));
            // Stored as an integer; any value above zero turns notifications on for this case.
            Boolean notification = caseCursor.getInt(caseCursor.getColumnIndex(CaseColumns.NOTIFICATION)) > 0;
            try {
                // Fetch the case status page for this receipt number; its h1 holds the status title
                Document doc = Jsoup.connect(System.getProperty("case.status.url", "https://egov.uscis.gov/casestatus/mycasestatus.do")).timeout(7000).data("appReceiptNum", caseNumber).userAgent("Mozilla").get();
                // The title comparison ignores case, so a heading differing only in capitalisation
                // counts as unchanged; the new description is the first paragraph found under the
                // heading's ancestors.
                if (!doc.select("h1").text().isEmpty() && !(doc.select("h1").text().equalsIgnoreCase(currentTitle))) {
                    ContentValues values = new ContentValues();
                    values.put(CaseColumns._ID, id);
                    values.put(CaseColumns.CASE_NAME, name);
                    values.put(CaseColumns.CASE_NUMBER, caseNumber);
                    values.put(CaseColumns.CASE_TITLE, doc.select("h1").text());
                    values.put(CaseColumns.CASE_DESCRIPTION, doc.select("h1").parents().select("p").eq(0).text());
                    values.put(CaseColumns.UPDATE_DATE, System.currentTimeMillis());
                    values.put(CaseColumns.NOTIFICATION, (notification ? 1 : 0));
                    context.getContentResolver().update(CaseColumns.CONTENT_URI, values, CaseColumns._ID + "=?", new String[]{Long.toString(id)});
                    if(notification){
                        // toIntExact throws for ids beyond the int range, and that exception is
                        // not caught by the IOException handler below.
                        showUpdateNotification(context, name, toIntExact(id), doc.select("h1").text());
                    }
                } else if (doc.select("h1").text().equalsIgnoreCase(currentTitle)){
                    ContentValues values = new ContentValues();
                    values.put(CaseColumns._ID, id);
                    values.put(CaseColumns.CASE_NAME, name);
                    values.put(CaseColumns.CASE_NUMBER, caseNumber);
                    values.put(CaseColumns.CASE_TITLE, currentTitle);
                    values.put(CaseColumns.CASE_DESCRIPTION, currentDescription);
                    values.put(CaseColumns.UPDATE_DATE, System.currentTimeMillis());
                    values.put(CaseColumns.NOTIFICATION, notification);
                    context.getContentResolver().update(CaseColumns.CONTENT_URI, values, CaseColumns._ID + "=?", new String[]{Long.toString(id)});
                } else if(doc.select("div#formErrorMessages > ul").select("li").eq(0).text().contains("The application receipt number entered is invalid")) {
                    ContentValues values = new ContentValues();
                    values.put(CaseColumns._ID, id);
                    values.put(CaseColumns.CASE_NAME, name);
                    values.put(CaseColumns.CASE_NUMBER, caseNumber);
                    values.put(CaseColumns.CASE_TITLE, context.getString(R.string.queryError));
                    values.put(CaseColumns.CASE_DESCRIPTION, "");
                    values.put(CaseColumns.UPDATE_DATE, System.currentTimeMillis());
                    values.put(CaseColumns.NOTIFICATION, notification);
                    context.getContentResolver().update(CaseColumns.CONTENT_URI, values, CaseColumns._ID + "=?", new String[]{Long.toString(id)});
                    caseCursor.close();
                    return false;
                }
            } catch (IOException e) {
                ((UscisCaseAplication) context.getApplicationContext()).reportException(e);
                caseCursor.close();
                return false;
            }
        }
        caseCursor.close();
        return true;
    }
    public static boolean caseExists(Context context, String caseNumber){
        // Exact match on the stored number through the directory URI; any count above zero means
        // the number is already taken.
        Cursor caseCursor = context.getContentResolver().query(CaseColumns.CONTENT_URI, null, CaseColumns.CASE_NUMBER + " = ?", new String[]{caseNumber}, null);
        if (caseCursor.getCount() > 0 ){
            caseCursor.close();
            return true;
        } else {
            caseCursor.close();
            return false;
        }
    }
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts; a null result means the system reports no active network.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }
}
