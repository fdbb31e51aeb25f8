/*
 * Callback receiving one result; same shape as CompletionCallback but a distinct type.
 */
package app.callback;

public interface ResultCallback {
  void complete(Object result);
}
