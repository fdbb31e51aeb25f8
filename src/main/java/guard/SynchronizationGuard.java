/*
 * Runs a critical section and returns its result; SqlEventStore runs it inside a transaction.
 */
package guard;

public interface SynchronizationGuard {
  interface CriticalSection {
    Object execute();
  }

  Object runCriticalSection(CriticalSection section);
}
