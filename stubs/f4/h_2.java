// Stand-in for the transport runtime's schema manager (outside code; a library that is not served): opens the event store's SQLite database and creates its tables from the schema the app ships.
package f4;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class h_2 extends SQLiteOpenHelper {
    public h_2(Context context, String databaseName, int schemaVersion) {
        super(context, databaseName, null, schemaVersion);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        db.setForeignKeyConstraintsEnabled(true);
    }

    /** Creates the tables of the event store's schema, which ships with the app as transport_schema.sql. */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = h_2.class.getClassLoader().getResourceAsStream("transport_schema.sql")) {
            for (String statement : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
                if (!statement.isBlank()) db.execSQL(statement);
            }
        } catch (IOException e) {
            throw new IllegalStateException("transport_schema.sql unreadable", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A newer schema starts over with empty tables.
        db.execSQL("DROP TABLE IF EXISTS event_metadata");
        db.execSQL("DROP TABLE IF EXISTS events");
        db.execSQL("DROP TABLE IF EXISTS transport_contexts");
        db.execSQL("DROP TABLE IF EXISTS log_event_dropped");
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
