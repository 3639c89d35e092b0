// Stand-in for the shrunk transport's SQLite event store: q its clock.
package j2;

import android.database.sqlite.SQLiteDatabase;

public final class p_2 {

    public final Clock q;

    public p_2(Clock clock) {
        q = clock;
    }

    public static void createSchema(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, events_dropped_count INTEGER)");
        db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
        db.execSQL("INSERT INTO global_log_event_state VALUES (0)");
    }

    public interface Clock {
        long a();
    }

    public interface b_2 {
        Object a(Object arg);
    }

    /** A metadata entry; the third constructor argument is unused. */
    public static final class c_2 {
        public final String key;
        public final String value;

        public c_2(String key, String value, Object unused) {
            this.key = key;
            this.value = value;
        }
    }
}
