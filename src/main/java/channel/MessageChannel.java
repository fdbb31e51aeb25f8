/*
 * Binds a channel name to a BinaryMessenger: setMessageHandler registers a handler under that
 * name, and invokeMethod sends a two-item list of method name then arguments, e.g.
 * ["Messaging#onMessage", map], with a callback for the answer.
 */
package channel;

import io.flutter.plugin.common.BinaryMessenger;
import java.util.ArrayList;
import java.util.Arrays;

public record MessageChannel(BinaryMessenger messenger, String name) {
  public interface MessageHandler {
    void onMethodCall(Object message, Reply reply);
  }

  public interface ResponseHandler {
    void accept(Object reply);
  }

  public void setMessageHandler(MessageHandler handler) {
    messenger.setMessageHandler(name, handler);
  }

  public void invokeMethod(String method, Object arguments, ResponseHandler callback) {
    messenger.send(name, new ArrayList<>(Arrays.asList(method, arguments)), callback);
  }
}
