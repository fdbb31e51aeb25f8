/*
 * Single-method callback that receives one completion result of any type.
 */
package app.callback;

public interface CompletionCallback {
  void complete(Object result);
}
