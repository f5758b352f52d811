// Stand-in for the transport runtime's SQLiteEventStore under an obfuscated name (outside code; not served).
// Clocks V and W, configuration Y, the database helper X (it owns the schema) and the package-name provider Z.
// Tables read and written here: transport_contexts(_id, backend_name, priority, extras),
// events(_id, context_id, transport_name, timestamp_ms, uptime_ms, payload, code),
// event_metadata(event_id, name, value) and log_event_dropped(log_source, reason, events_dropped_count).
package f4;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class f_2 {
    public final Object V;
    public final Object W;
    public final a_2 Y;
    public final h_2 X;
    public final Object Z;

    public f_2(Object wallClock, Object uptimeClock, a_2 config, h_2 schemaManager, Object packageName) {
        this.V = wallClock;
        this.W = uptimeClock;
        this.Y = config;
        this.X = schemaManager;
        this.Z = packageName;
    }

    // getDb
    public SQLiteDatabase b() {
        return X.getWritableDatabase();
    }

    // toIdList: "(4,7,9)" from the events' row ids
    public static String r(Iterable events) {
        StringBuilder ids = new StringBuilder("(");
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            ids.append(((b_2) iterator.next()).a);
            if (iterator.hasNext()) {
                ids.append(',');
            }
        }
        ids.append(')');
        return ids.toString();
    }

    // loadEvents: up to limit events of one context, oldest first, without metadata
    public ArrayList k(SQLiteDatabase db, y3.i_2 transportContext, int limit) {
        ArrayList events = new ArrayList();
        Long contextId = contextId(db, transportContext);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.query("events",
                new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload", "code"},
                "context_id = ?", new String[]{contextId.toString()}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                Integer code = cursor.isNull(5) ? null : cursor.getInt(5);
                y3.h_2 event = new y3.h_2(cursor.getString(1), code, cursor.getBlob(4), cursor.getLong(2),
                        cursor.getLong(3), Collections.emptyMap());
                events.add(new b_2(cursor.getLong(0), transportContext, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    private static Long contextId(SQLiteDatabase db, y3.i_2 transportContext) {
        String selection = "backend_name = ? and priority = ?";
        String[] args;
        if (transportContext.b == null) {
            selection = selection + " and extras is null";
            args = new String[]{transportContext.a, String.valueOf(transportContext.c.ordinal())};
        } else {
            selection = selection + " and extras = ?";
            args = new String[]{transportContext.a, String.valueOf(transportContext.c.ordinal()),
                    Base64.encodeToString(transportContext.b, Base64.DEFAULT)};
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection, args, null, null, null);
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    // recordLogEventDropped: adds count to the row of this source and reason, creating it when missing
    public void l(long count, b4.c_2 reason, String logSource) {
        SQLiteDatabase db = b();
        db.beginTransaction();
        try {
            String[] key = new String[]{logSource, String.valueOf(reason.V)};
            Cursor cursor = db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
            boolean exists;
            try {
                exists = cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
            if (exists) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{count, logSource, reason.V});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.V);
                values.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
