/*
 * Namespace for a one-argument callback interface that accepts any value.
 */
package dispatch;

public interface Dispatcher {
  interface Callback {
    void accept(Object value);
  }
}
