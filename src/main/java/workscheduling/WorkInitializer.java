/*
 * Holds the store and scheduler and runs its scheduling work as one critical section of the store,
 * so that work happens within a single database transaction.
 */
package workscheduling;

import persistence.SqlEventStore;

public final class WorkInitializer {
  public final SqlEventStore store;
  public final WorkScheduler scheduler;

  public WorkInitializer(SqlEventStore store, WorkScheduler scheduler) {
    this.store = store;
    this.scheduler = scheduler;
  }

  public void ensureContextsScheduled() {
    store.runCriticalSection(new app.callback.CallbackDispatcher(this, 0));
  }
}
