/*
 * Single-method observer that accepts one changed value of any type.
 */
package lifecycle;

public interface ChangeObserver {
  void accept(Object value);
}
