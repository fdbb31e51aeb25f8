/*
 * Removes stale stored data and returns a result, such as a deleted-row count.
 */
package persistence;

public interface StoreCleaner {
  Object cleanUp();
}
