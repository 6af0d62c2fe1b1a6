/*
 * Writes reminder events into a calendar the app owns in the system calendar provider. insertEvent
 * finds the app's calendar by account name and type, creating it as a sync adapter if it is
 * absent. It then inserts a zero-length event at the start time with an alarm, and adds a reminder
 * row for that event. replaceEvent deletes the earlier event before inserting. Every failure path
 * returns -1, and callers need the read and write calendar permissions that hasCalendarPermission
 * checks.
 */
package app.schedule;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import app.log.Logger;

import java.util.TimeZone;

public class CalendarHelper {
    public static String calendarsUri = "content://com.android.calendar/calendars";
    public static String eventsUri = "content://com.android.calendar/events";
    public static String remindersUri = "content://com.android.calendar/reminders";
    /**
     * The account name and type are the lookup key for the app's calendar; if they change, the
     * existing calendar is no longer found and a new one is created.
     */
    public static String calendarName = "examplecorp";
    public static String accountName = "examplecorp";
    public static String accountType = "com.examplecorp.app";
    public static String displayName = "ExampleCal";

    public static final String[] calendarPermissions = new String[]{
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
    };

    public static long addEvent(Context context, String title, long startTime) {
        // Uses an empty description and a 0-minute reminder, which alerts at the start time
        // itself.
        return insertEvent(context, title, "", startTime, 0);
    }

    /**
     * The new event's id is returned and should be kept for the next replace; if lastEventId is
     * not a number, the delete is only logged and the insert still happens.
     */
    public static long replaceEvent(Context context, String title, long startTime, String lastEventId) {
        deleteEvent(context, lastEventId);
        return insertEvent(context, title, "", startTime, 0);
    }

    public static long insertEvent(Context context, String title, String description, long startTime, int minutes) {
        if (context == null) {
            return -1;
        }
        // A negative id means the calendar could neither be found nor created.
        int id = getOrCreateCalendarId(context);
        if (id < 0) {
            return -1;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, id);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startTime);
        // The end time equals the start, so the event has no length.
        event.put(CalendarContract.Events.DTEND, startTime);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // 1 is the provider's value for a confirmed event.
        event.put(CalendarContract.Events.STATUS, 1);
        // The calendar provider requires a time zone on events that are not all-day.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        ContentResolver cr = context.getContentResolver();
        Uri uri = cr.insert(Uri.parse(eventsUri), event);
        if (uri != null) {
            // The new event's id is the last path segment of the returned URI.
            long eventId = ContentUris.parseId(uri);
            ContentValues reminders = new ContentValues();
            reminders.put(CalendarContract.Reminders.EVENT_ID, eventId);
            // The alert fires this many minutes before the start time.
            reminders.put(CalendarContract.Reminders.MINUTES, minutes);
            reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // The event id is returned whatever this insert's result is.
            cr.insert(Uri.parse(remindersUri), reminders);
            return eventId;
        } else {
            return -1;
        }
    }

    public static int getOrCreateCalendarId(Context context) {
        int id = queryCalendarId(context);
        if (id >= 0) {
            return id;
        } else {
            // On success the method queries again, rather than using the returned long, so the id
            // comes back as the int stored in the provider. It returns -1 if either step fails.
            long newCalendarId = createCalendar(context);
            if (newCalendarId >= 0) {
                return queryCalendarId(context);
            }
        }
        return -1;
    }

    public static long createCalendar(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, calendarName);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, accountType);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, displayName);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        // Owner access lets the app write events into this calendar.
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
        Uri calendarUri = Uri.parse(calendarsUri);
        // The provider lets only a sync adapter insert into the calendars table, so the URI marks
        // the caller as one for this account name and type.
        calendarUri = calendarUri.buildUpon().appendQueryParameter("caller_is_syncadapter", "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, accountType)
                .build();
        Uri result = context.getContentResolver().insert(calendarUri, value);

        return result == null ? -1 : ContentUris.parseId(result);
    }

    public static int queryCalendarId(Context context) {
        // Stays -1 when no calendar matches.
        int calId = -1;
        Uri uri = Uri.parse(calendarsUri);
        ContentResolver contentResolver = context.getContentResolver();
        // Reads the first calendar with this class's account name and type.
        String selection = CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND "
                + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?";
        String[] selectionArgs = new String[]{accountName, accountType};
        // try-with-resources closes the cursor on every path; a null cursor means the query
        // failed, and the method returns -1.
        try (Cursor cursor = contentResolver.query(uri, null, selection, selectionArgs, null)) {
            if (cursor == null) {
                return -1;
            }

            int count = cursor.getCount();

            // 存在现有账户，取第一个账户的id返回
            if (count > 0) {
                // If several calendars match, the first row wins.
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(CalendarContract.Calendars._ID);
                calId = cursor.getInt(index);
            }
        }

        return calId;
    }

    public static boolean hasCalendarPermission(Context context) {
        // True only if both calendar permissions are held.
        return permissions.dispatcher.PermissionUtils.hasSelfPermissions(context, CalendarHelper.calendarPermissions);
    }


    public static void deleteEvent(Context context, String eventId) {
        try {
            // A null or non-numeric id throws NumberFormatException, which is only logged.
            long id = Long.parseLong(eventId);
            // Zero and negative ids are skipped, so -1 returned by a failed insert never reaches
            // the provider.
            if (id > 0) {
                ContentResolver cr = context.getContentResolver();
                Uri deleteUri = ContentUris.withAppendedId(Uri.parse(eventsUri), id);
                cr.delete(deleteUri, null, null);
            }
        } catch (NumberFormatException e) {
            Logger.error(e.toString());
        }
    }
}
