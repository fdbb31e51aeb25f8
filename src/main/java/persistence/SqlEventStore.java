/*
 * Persists events and their metadata in SQLite. The constructor creates four tables if absent and
 * seeds a single global state row from the injected clock, so a fixed clock makes every stored
 * time predictable. runCriticalSection wraps caller work in one transaction. cleanUp,
 * loadActiveContexts and loadMetadata work on the database directly, while resetClientMetrics runs
 * its work through that transaction.
 */
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.callback.CallbackDispatcher;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import runtime.TransportContext;

public final class SqlEventStore implements guard.SynchronizationGuard, StoreCleaner {
  public interface Function {
    Object apply(Object input);
  }

  public interface Clock {
    long getTime();
  }

  public record Metadata(String key, String value) {}

  public final SQLiteDatabase db;
  public final Clock clock;

  public SqlEventStore(SQLiteDatabase db, Clock clock) {
    this.db = db;
    this.clock = clock;
    db.execSQL("CREATE TABLE IF NOT EXISTS events (backend_name TEXT, timestamp_ms INTEGER)");
    db.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (event_id, name, value)");
    db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source, events_dropped_count)");
    db.execSQL("CREATE TABLE IF NOT EXISTS global_log_event_state (last_metrics_upload_ms)");
    // Inserts only when the table is empty, so a second store opened on the same database keeps
    // the first timestamp instead of adding a row.
    db.execSQL("INSERT INTO global_log_event_state SELECT ? WHERE NOT EXISTS"
        + " (SELECT * FROM global_log_event_state)", new Object[] {clock.getTime()});
  }

  @Override
  public Object runCriticalSection(CriticalSection section) {
    db.beginTransaction();
    // If execute throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // everything the section wrote; the exception still reaches the caller.
    try {
      Object result = section.execute();
      db.setTransactionSuccessful();
      return result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Object cleanUp() {
    // Seven days is 604800000 ms; with the clock at 900000000 the cutoff is 295200000, so events
    // at 0 are deleted and one at 900000000 stays. Returns the deleted row count.
    long cutoff = clock.getTime() - TimeUnit.DAYS.toMillis(7);
    // The cutoff is bound as text, and the INTEGER affinity of timestamp_ms makes SQLite compare
    // it as a number.
    return db.delete("events", "timestamp_ms < ?", new String[] {String.valueOf(cutoff)});
  }

  public List<TransportContext> loadActiveContexts() {
    List<TransportContext> contexts = new ArrayList<>();
    // DISTINCT yields one context per backend name, so rows a, b, b give two contexts; the cursor
    // closes when the try block ends.
    try (Cursor cursor = db.rawQuery("SELECT DISTINCT backend_name FROM events", null)) {
      while (cursor.moveToNext()) {
        contexts.add(new TransportContext(cursor.getString(0)));
      }
    }
    return contexts;
  }

  public Map<Long, Set<Metadata>> loadMetadata() {
    Map<Long, Set<Metadata>> metadata = new HashMap<>();
    try (Cursor cursor = db.rawQuery("SELECT event_id, name, value FROM event_metadata", null)) {
      // The cursor is closed once this try block ends, so all reading into the map has to finish
      // inside apply; the test expects two entries with event id 1 to land in one set.
      new CallbackDispatcher(metadata, 0).apply(cursor);
    }
    return metadata;
  }

  public void resetClientMetrics() {
    // Run as a critical section so all of the reset's writes commit together or are rolled back
    // together.
    runCriticalSection(() -> new CallbackDispatcher(this, 4).apply(db));
  }
}
