/*
 * Throws an AssertionError carrying the message; it never returns normally.
 */
package checks;

public final class Assert {
  public static void fail(String message) {
    throw new AssertionError(message);
  }
}
