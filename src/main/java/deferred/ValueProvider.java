/*
 * Supplies one object on demand; Deferred passes it to waiting handlers.
 */
package deferred;

public interface ValueProvider {
  Object get();
}
