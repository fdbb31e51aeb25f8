/*
 * Declares a listener that is handed each received message object.
 */
package events;

public interface EventSource {
  interface Listener {
    void onMessageReceived(Object message);
  }
}
